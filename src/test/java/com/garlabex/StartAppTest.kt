package com.garlabex

import android.graphics.Bitmap
import android.graphics.Canvas
import com.garlabex.onboarding.OnBoardingActivity
import com.garlabex.test.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README) and jobs S1–S4: App starts its services, MainActivity logs in with the device id and
 * routes a fresh install to onboarding. Prints what is on screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {
    @Test
    fun freshInstallLogsInWithTheDeviceIdAndOpensOnboarding() {
        val main = launchApp()
        val screen = followStartedActivity(main, 30000)
        settle(1500)
        println("activity on screen: ${screen.javaClass.name}")
        fragments(screen).forEach { println("  fragment: ${it.javaClass.name}${if (it.isVisible) "" else " (hidden)"}") }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("basedir"), "target/start-screenshot.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")

        assertTrue(screen is OnBoardingActivity)
        assertTrue("the stand-in holds a device account", server.state.deviceAccounts.isNotEmpty())
    }
}
