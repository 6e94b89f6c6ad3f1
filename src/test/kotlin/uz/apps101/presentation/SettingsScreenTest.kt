/*
 * Checks the settings screen, where each row opens a sheet dialog and a pick there is stored in
 * shared preferences, applied, and shown in the row's label. Some picks also set flags that the
 * screen returns in its result when the user goes back. sheet() waits for the latest dialog to be
 * showing and returns it, so views are looked up in that dialog and not in the activity.
 */
package uz.apps101.presentation

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.ui.NotificationSettingsListener
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.apps101.duolar_kitobi.R

class SettingsScreenTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The default night mode is process-wide, so the dark pick would carry into later tests unless
     * it is reset after each one.
     */
    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun sheet(): Dialog {
        // A sheet may appear after the click returns, so this waits for it. The dialog returned is
        // whichever was shown last.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aThemePickIsAppliedStoredAndLabelled() {
        val settings = open()
        assertEquals("Системная", settings.binding.tvDarkMode.text)
        settings.binding.llDarkMode.performClick()
        // Looked up in the sheet, this id names the sheet's dark option, not the settings row that
        // has the same id.
        sheet().findViewById<View>(R.id.llDarkMode)!!.performClick()
        assertEquals("Dark", app.getSharedPreferences("theme_prefs_key", 0).getString("ui_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Темная", settings.binding.tvDarkMode.text)
    }

    @Test
    fun theSizeSliderStoresTheSizeAndSizesThePreview() {
        val settings = open()
        settings.binding.llChangeTextSize.performClick()
        // Setting the value fires the slider's listener, which stores 22 and resizes the preview
        // text right away.
        sheet().findViewById<Slider>(R.id.slider)!!.value = 22f
        assertEquals(22f, app.getSharedPreferences("theme_prefs_key", 0).getFloat("text_font_size", 0f))
        val sp22 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, app.resources.displayMetrics)
        assertEquals(sp22, settings.binding.tvExampleChangeText.textSize, 0.01f)
    }

    @Test
    fun aFontPickIsStoredAndLabelled() {
        val settings = open()
        settings.binding.llSelectFont.performClick()
        sheet().findViewById<View>(R.id.llFontMontserratItalic)!!.performClick()
        assertEquals("Montserrat Italic", app.getSharedPreferences("font_prefs", 0).getString("font_name", null))
        assertEquals("Montserrat Italic", settings.binding.tvSelectedFont.text)
        assertTrue(settings.isFontChanged)
    }

    @Test
    fun aScriptPickIsStoredLabelledAndReported() {
        val settings = open()
        assertEquals("Lotin", settings.binding.tvTransliteration.text)
        settings.binding.llTransliteration.performClick()
        sheet().findViewById<View>(R.id.llKiril)!!.performClick()
        // The flag may be set after the click returns, so the test waits for it. The stored value
        // is the Script enum name.
        idleUntil { settings.isTransliterationChanged }
        assertEquals("KIRILL", app.getSharedPreferences("prefs_transliteration", 0).getString("transliteration", null))
        assertEquals("Кирилл", settings.binding.tvTransliteration.text)
        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        val result = shadowOf(settings).resultIntent
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails. The result must carry all three flags explicitly.
        assertTrue(result.getBooleanExtra("transliteration_changed_extra", false))
        assertFalse(result.getBooleanExtra("font_changed_extra", true))
        assertFalse(result.getBooleanExtra("show_last_read_position_home_changed_extra", true))
    }

    @Test
    fun theSwitchesStoreTheirKeysAndTheInfoIconsExplainThem() {
        val settings = open()
        // One click each must leave both keys stored as false. Because true is the read default, a
        // key that was never written fails the check.
        settings.binding.switchSaveReadPosition.performClick()
        settings.binding.switchShowLastReadPositionInHome.performClick()
        val prefs = app.getSharedPreferences("save_position_prefs", 0)
        assertFalse(prefs.getBoolean("save_read_position", true))
        assertFalse(prefs.getBoolean("show_last_read_position_in_home", true))
        assertTrue(settings.isShowLastReadChanged)
        settings.binding.imgShowLastReadPositionHome.performClick()
        // The info icon shows a plain AlertDialog whose message is the setting's description, and
        // its positive button dismisses it.
        val dialog = sheet() as AlertDialog
        assertEquals(app.getString(R.string.desc_show_last_position_in_home), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theNotificationHandlerOpensThisAppsDetails() {
        val dialog = AlertDialog.Builder(open()).create()
        // The dialog is built only to pass to onClick. The handler starts the system app-details
        // screen for this package.
        NotificationSettingsListener(app).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.fromParts("package", "uz.apps101.duolar_kitobi", null), started.data)
    }
}
