/*
 * Sends two friend requests by handle through CommonRepository while signed in: one to a handle
 * the server knows and one to a handle it does not. It then checks that only the known handle
 * produces a pending request row with the right sender and recipient.
 */
package com.garlabex.onboarding

import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.repository.MyResponse
import com.garlabex.test.AppTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendRequestTest : AppTest() {
    @Test
    fun s22_friendRequestByHandleReachesTheServerAndAnUnknownHandleFails() {
        val me = signIn("Fay")
        // The extra JSON gives the new user the handle "finn99", which the first request names.
        val finn = server.state.createUser("Finn", JsonParser.parseString("""{"handle":"finn99"}""").asJsonObject)["id"].asString
        var ok: MyResponse<Void>? = null
        var bad: MyResponse<Void>? = null
        // observeForever needs no lifecycle owner, and each callback stores the response in its
        // own variable. Both requests are in flight at the same time.
        CommonRepository.sendFriendRequestByHandle("finn99").observeForever { ok = it }
        CommonRepository.sendFriendRequestByHandle("nobody").observeForever { bad = it }
        waitFor("answers") { ok != null && bad != null }
        assertTrue(ok!!.isSuccess)
        assertFalse(bad!!.isSuccess)
        // single() also proves that the failed request with the unknown handle left no row behind.
        val r = synchronized(server.state) { server.state.table("friendRequests").values.single() }
        assertEquals(listOf(me, finn, "pending"), listOf("senderId", "recipientId", "status").map { r[it].asString })
    }
}
