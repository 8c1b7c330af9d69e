/*
 * Checks that the launcher intent names MainActivity in the Frontech application, and that the
 * started main screen shows its toolbar, help panel and add button.
 */
package com.zalvedex.imagetopdf

import android.view.View
import com.zalvedex.imagetopdf.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensMainScreen() {
        Host.prepare()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Frontech)
        // The intent comes from the manifest's launcher entry, so the test fails if that entry
        // names another activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().binding.mainContent
        assertEquals(View.VISIBLE, main.toolbar.visibility)
        assertEquals(View.VISIBLE, main.content.llHelp.help.visibility)
        assertEquals(View.VISIBLE, main.content.idFABAdd.visibility)
    }
}
