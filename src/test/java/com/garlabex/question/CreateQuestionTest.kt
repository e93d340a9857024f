package com.garlabex.question

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultQAFragment
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateQuestionTest : FeedTest() {
    @Test
    fun q5_createAQuestionFromTheQAHome() {
        installSnapchat() // the question is created as it is shared
        val home = qaHome()
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        waitFor("the + button") { rowWith(qaList, R.id.btn_add) != null }
        tap(rowWith(qaList, R.id.btn_add)!!)
        val create = await<CreatePostQuestionFragment>(home)
        tap(create.v(R.id.btn_share))
        waitFor("question on the server") { table("questions").values.any { it["userId"].asString == me && it["title"].asString.isNotEmpty() } }
    }
}
