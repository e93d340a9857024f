/*
 * Walks the mini onboarding for a user created without gender or birthday. The steps are gender
 * and birthday, a confirm dialog, then interests, bio and preview, each moved on by next(). The
 * first test starts with an avatarUrl and goes from the birthday straight to interests. The second
 * starts with an empty profile and gets MiniOnboardingAvatarFragment first. The saved result is
 * read back from the server through user(id).
 */
package com.garlabex.me

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.GenderAgeCheckDialog
import com.garlabex.chat.minionboarding.MiniOnboardingAvatarFragment
import com.garlabex.chat.minionboarding.MiniOnboardingBioFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.minionboarding.MiniOnboardingInterestsFragment
import com.garlabex.chat.minionboarding.MiniOnboardingPreviewFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.test.MeTest
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M14: a user without gender and birthday is taken through the mini onboarding, which saves the profile. */
@RunWith(RobolectricTestRunner::class)
class MiniOnboardingTest : MeTest() {
    /**
     * Each onboarding screen moves forward through the right button of its common action bar.
     */
    private fun next(f: androidx.fragment.app.Fragment) = tap(f.v<CommonActionBar>(R.id.common_actionbar).rightButton)

    /** Picks girl and 02/14/2000 on the first screen and confirms them. */
    private fun genderAndBirthday(home: android.app.Activity) {
        val first = await<MiniOnboardingFragment>(home)
        tap(first.v(R.id.tv_girl))
        // The eight digit boxes run in MM DD YYYY order. "02142000" fills them as 02, 14 and 2000,
        // which is why the later check expects birthday year 2000.
        val boxes = listOf(R.id.tv_m1, R.id.tv_m2, R.id.tv_d1, R.id.tv_d2, R.id.tv_y1, R.id.tv_y2, R.id.tv_y3, R.id.tv_y4)
        "02142000".forEachIndexed { i, c -> first.v<EditText>(boxes[i]).setText(c.toString()) }
        settle(300)
        next(first)
        tap(await<GenderAgeCheckDialog>(home).v(R.id.btn_yes))
    }

    @Test
    fun m14_miniOnboardingSavesGenderBirthdayInterestsAndBio() {
        // The avatarUrl points at a file on the stub server. With an avatar present, this run
        // expects the interests screen right after the birthday, unlike the test without one.
        val (home, id) = home("Tess", JsonObject().apply { addProperty("avatarUrl", "${server.baseUrl}/files/seed-avatar-amy.png") })
        genderAndBirthday(home)
        val interests = await<MiniOnboardingInterestsFragment>(home)
        val chips = interests.v<RecyclerView>(R.id.rv_interest_selector)
        waitFor("interests listed") { (chips.adapter?.itemCount ?: 0) >= 2 }
        // the chips layout manager lays out only with a measured size, again after each change
        fun chip(i: Int): View {
            chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            chips.layout(0, 0, 1080, 1200)
            return chips.getChildAt(i).findViewById(R.id.tv_interest)
        }
        // Two chips are tapped, so the server must later hold exactly 2 interests.
        tap(chip(0))
        tap(chip(1))
        next(interests)
        val bio = await<MiniOnboardingBioFragment>(home)
        bio.v<EditText>(R.id.et_about_me).setText("I like books")
        next(bio)
        next(await<MiniOnboardingPreviewFragment>(home))
        waitFor("onboarding saved on the server") { user(id)["miniOnboarding"]?.asBoolean == true }
        val u = user(id)
        assertEquals("female", u["gender"].asString)
        assertEquals(2000, u.getAsJsonObject("birthday")["year"].asInt)
        assertEquals(2, u.getAsJsonArray("interests").size())
        assertEquals("I like books", u["profileMessage"].asString)
    }

    @Test
    fun m14_miniOnboardingWithoutAvatarMakesOneThenGoesOn() {
        val (home, _) = home("Tess", JsonObject())
        genderAndBirthday(home)
        val avatar = await<MiniOnboardingAvatarFragment>(home)
        // Nothing in the panel is picked before Next; the test only needs the interests screen to
        // follow.
        waitFor("the avatar's parts listed") { avatar.v<RecyclerView>(R.id.rv_panel).adapter?.itemCount == 9 }
        next(avatar)
        await<MiniOnboardingInterestsFragment>(home)
    }
}
