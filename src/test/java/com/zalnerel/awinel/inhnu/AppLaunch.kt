/*
 * Runs the app end to end under Robolectric on a 360x640 dp xhdpi screen with native graphics, so
 * views render real pixels. It starts the launcher activity, waits for the privacy dialog,
 * photographs it and agrees, follows the launched activities to MainActivity, then switches the
 * pager to each of two tabs and photographs them, writing PNGs to target/screens.
 */
package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.launchApp
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.LauncherActivity
import com.zalnerel.awinel.inhnu.activity.MainActivity
import com.qmuiteam.qmui.widget.QMUIViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): opens the app as a phone's launcher does, under Robolectric, with the
 * stand-in server running, and writes a picture of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLaunch {
    private val dir = File("target/screens").apply { mkdirs() }

    private fun shoot(view: View, name: String) {
        // The bitmap takes the view's laid-out size, so the view must have been measured and laid
        // out first.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }

    private fun shoot(activity: Activity, name: String) = shoot(activity.window.decorView, name)

    @Test
    fun run() {
        TestSupport.server
        println("stand-in server on ${TestSupport.url}")
        val start = launchApp().get()
        println("started ${start.javaClass.simpleName} through the manifest's launcher intent")
        // The privacy dialog may appear after launch, so the test polls for it before taking its
        // picture.
        waitUntil { dialog() != null }
        shoot(dialog()!!.window!!.decorView, "1-privacy-dialog")
        clickInDialog("同意")
        println("agreed to the privacy dialog")
        // Follows the activity started by the launch activity, then the one started from there,
        // expecting LauncherActivity and then MainActivity.
        val main = follow<MainActivity>(follow<LauncherActivity>(start))
        val pager = main.findViewById<QMUIViewPager>(R.id.viewPager)!!
        for ((page, name) in listOf(0 to "2-home-tab", 1 to "3-mine-tab")) {
            pager.setCurrentItem(page, false)
            // Lets the pager's page switch settle before the screen is drawn.
            idle()
            shoot(main, name)
            println("opened tab ${pager.adapter!!.getPageTitle(page)}")
        }
        println("pictures in ${dir.absolutePath}")
    }
}
