/*
 * Drives the Settings screen under Robolectric the way a user would. Each test reaches the screen
 * through the main screen's drawer entry, clicks its views, and then checks the widgets, the
 * dialog or toast it shows, and the shared preferences it writes. Preferences are read back under
 * the same name the screen uses, so a save or a reset can be checked directly. Dialog and toast
 * text comes from Robolectric's latest-shown records, so each check has to follow the click that
 * showed it.
 */
package com.zalvedex.imagetopdf

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import com.zalvedex.imagetopdf.activity.Settings
import com.zalvedex.imagetopdf.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** Settings as the drawer's entry opens it. */
    private fun open(): Settings {
        val main = Host.start()
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the shadow and replayed, giving Settings whatever the drawer put in it.
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(R.id.nav_setting))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(Settings::class.java, intent).setup().get()
    }

    /**
     * Mode 0 is MODE_PRIVATE, and the name is the screen's own preferences name, so values read
     * here are what Save or Reset stored.
     */
    private fun prefs(settings: Settings) = settings.getSharedPreferences(Preferences.MyPREFERENCES, 0)

    /**
     * Reads only the most recent AlertDialog, so each call must come right after the click that
     * raised the dialog being checked.
     */
    private fun lastMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun showsDefaultsAndThePasswordCardFollowsTheBox() {
        val settings = open()
        assertEquals("100", settings.etMaxImages!!.text.toString())
        assertFalse(settings.cbPasswordProtection!!.isChecked)
        assertEquals(View.GONE, settings.llPasswordLayout!!.visibility)
        assertEquals(R.id.radioNoCompression, settings.rgImageCompression!!.checkedRadioButtonId)

        // Checking the box reveals the password card, and unchecking it below hides the card again
        // and clears the typed password.
        settings.cbPasswordProtection!!.performClick()
        assertEquals(View.VISIBLE, settings.llPasswordLayout!!.visibility)
        settings.etPassword!!.setText("abc")
        assertTrue(settings.etPassword!!.transformationMethod is PasswordTransformationMethod)
        // The show button toggles between masked text (PasswordTransformationMethod) and plain
        // text (no transformation).
        settings.ibShowPassword!!.performClick()
        assertNull(settings.etPassword!!.transformationMethod)
        settings.ibShowPassword!!.performClick()
        assertTrue(settings.etPassword!!.transformationMethod is PasswordTransformationMethod)
        settings.cbPasswordProtection!!.performClick()
        assertEquals(View.GONE, settings.llPasswordLayout!!.visibility)
        assertEquals("", settings.etPassword!!.text.toString())
    }

    @Test
    fun saveRefusesEmptyValuesAndStoresTheRest() {
        val settings = open()
        settings.etMaxImages!!.setText("")
        settings.bSave!!.performClick()
        assertEquals("Please enter valid no of images", lastMessage())
        // An 11-digit count is larger than Int's maximum of 2147483647, and it is refused with the
        // same message as an empty field.
        settings.etMaxImages!!.setText("99999999999")
        settings.bSave!!.performClick()
        assertEquals("Please enter valid no of images", lastMessage())
        settings.etMaxImages!!.setText("20")
        // The box is checked by setting isChecked, and the still-empty password must then block
        // the save.
        settings.cbPasswordProtection!!.isChecked = true
        settings.bSave!!.performClick()
        assertEquals("Please enter valid password", lastMessage())
        // Nothing is stored while any field is refused, not even the valid count of 20.
        assertFalse(prefs(settings).contains(Preferences.MAX_IMAGES))

        settings.etPassword!!.setText("pw")
        settings.rgImageCompression!!.check(R.id.radioLowCompression)
        settings.bSave!!.performClick()
        assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast())
        val prefs = prefs(settings)
        assertEquals(20, prefs.getInt(Preferences.MAX_IMAGES, 0))
        assertTrue(prefs.getBoolean(Preferences.PASS_PROTECTION_ENABLED, false))
        assertEquals("pw", prefs.getString(Preferences.PASSWORD, null))
        // The compression choice is stored as the checked RadioButton's view id, not as an index.
        assertEquals(R.id.radioLowCompression, prefs.getInt(Preferences.COMPRESSION_LEVEL, 0))
    }

    @Test
    fun resetAsksThenStoresAndShowsTheDefaults() {
        val settings = open()
        // Non-default values are committed synchronously first, so the reset's effect on every key
        // can be seen.
        prefs(settings).edit().putInt(Preferences.MAX_IMAGES, 7).putBoolean(Preferences.PASS_PROTECTION_ENABLED, true)
            .putString(Preferences.PASSWORD, "pw").putInt(Preferences.COMPRESSION_LEVEL, R.id.radioHighCompression).commit()
        settings.bReset!!.performClick()
        assertEquals("Reset All Settings?", lastMessage())
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset's results are checked only after Host.idle, once the click on the confirm
        // button has been handled.
        Host.idle()
        assertEquals("100", settings.etMaxImages!!.text.toString())
        assertEquals(R.id.radioNoCompression, settings.rgImageCompression!!.checkedRadioButtonId)
        val prefs = prefs(settings)
        assertEquals(100, prefs.getInt(Preferences.MAX_IMAGES, 0))
        // The fallback is true here, so the assertion passes only if false was actually stored.
        assertFalse(prefs.getBoolean(Preferences.PASS_PROTECTION_ENABLED, true))
        assertEquals(R.id.radioNoCompression, prefs.getInt(Preferences.COMPRESSION_LEVEL, 0))
    }

    @Test
    fun aSavedChoiceIsWhatThePdfDialogShowsNext() {
        val settings = open()
        settings.cbPasswordProtection!!.isChecked = true
        settings.etPassword!!.setText("topsecret")
        settings.rgImageCompression!!.check(R.id.radioHighCompression)
        settings.bSave!!.performClick()
        // A new main screen with one picked image opens the convert dialog, which must show the
        // choices just saved.
        val main = Host.start()
        Host.pick(main, Host.image("one.jpg", 30, 30))
        main.binding.mainContent.actionConvertPdf.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.findViewById<CheckBox>(R.id.passwordCheck).isChecked)
        assertEquals("topsecret", dialog.findViewById<EditText>(R.id.passwordText).text.toString())
        assertEquals(R.id.radioHighCompression, dialog.findViewById<RadioGroup>(R.id.radioCompression).checkedRadioButtonId)
    }

    @Test
    fun upArrowClosesTheScreen() {
        val settings = open()
        // android.R.id.home is the item id that the up arrow delivers.
        settings.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(settings.isFinishing)
    }
}
