/*
 * Builds the settings screen and keeps its labels, preview and switches in step with several
 * stored preference sources. onCreate inflates the layout, checks that each required view exists,
 * and packs them into ActivitySettingsBinding. It then fills the screen from stored values and
 * routes each row's clicks to SettingsClickListener or CheckedChangeListener, told apart by an
 * integer index. Transliteration work runs in suspend functions, launched from lifecycleScope or
 * reached through the static companion forwards. The three change flags are public JVM fields that
 * nothing in this class reads or writes.
 */
package uz.apps101.presentation

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.radiobutton.MaterialRadioButton
import app.reader.CheckedChangeListener
import app.reader.FinishOrNavigateAction
import app.reader.FontPrefs
import app.reader.ReadPositionsStore
import app.reader.SettingsClickListener
import app.reader.TransliterationPrefs
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import listeners.TransliterationClickListener
import org.koin.android.ext.android.get
import app.reader.DialogConfigurator
import app.books.Script
import app.books.Preferences
import app.ui.AppUtils
import uz.apps101.duolar_kitobi.R
import uz.apps101.duolar_kitobi.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned once in onCreate; updateDarkModeLabel and both transliteration functions touch it,
     * so they must not run before onCreate has built it.
     */
    lateinit var binding: ActivitySettingsBinding
    /**
     * Handle to the "theme_prefs_key" file; updateDarkModeLabel opens the same file again rather
     * than using this field.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Preview text size in sp; the 18 here is replaced by the stored value in onCreate.
     */
    var textFontSize = 18f
    /**
     * Each store is built on first access from the application.
     */
    val fontPrefs by lazy { FontPrefs(application) }
    val transliterationPrefs by lazy { TransliterationPrefs(application) }
    val readPositionsStore by lazy { ReadPositionsStore(application) }
    /**
     * Resolved from Koin on first access; synchronized so concurrent first reads share one
     * instance.
     */
    private val readerSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Preferences>() }
    @JvmField var isTransliterationChanged = false
    @JvmField var isFontChanged = false
    @JvmField var isShowLastReadChanged = false

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views, failing on the first missing one
        val rootView = layoutInflater.inflate(R.layout.activity_settings, null, false)

        // Looks the id up under the inflated root and throws on null; a missing tvDarkMode, for
        // example, yields a message ending in ":id/tvDarkMode", since getResourceName returns the
        // package:type/entry form.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // This view and the two row layouts below are only checked for presence; the binding
        // constructor takes no argument for them, so their results are dropped.
        requireView<AppBarLayout>(R.id.appbar)
        val imgInfoSaveReadPosition = requireView<ImageView>(R.id.imgInfoSaveReadPosition)
        val imgShowLastReadPositionHome = requireView<ImageView>(R.id.imgShowLastReadPositionHome)
        val llChangeTextSize = requireView<LinearLayout>(R.id.llChangeTextSize)
        val llDarkMode = requireView<LinearLayout>(R.id.llDarkMode)
        requireView<LinearLayout>(R.id.llSaveReadPosition)
        val llSelectFont = requireView<LinearLayout>(R.id.llSelectFont)
        requireView<LinearLayout>(R.id.llShowLastReadPositionHome)
        val llTransliteration = requireView<LinearLayout>(R.id.llTransliteration)
        val switchSaveReadPosition = requireView<SwitchCompat>(R.id.switchSaveReadPosition)
        val switchShowLastReadPositionInHome =
            requireView<SwitchCompat>(R.id.switchShowLastReadPositionInHome)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        val tvDarkMode = requireView<TextView>(R.id.tvDarkMode)
        val tvExampleChangeText = requireView<TextView>(R.id.tvExampleChangeText)
        val tvSelectedFont = requireView<TextView>(R.id.tvSelectedFont)
        val tvTransliteration = requireView<TextView>(R.id.tvTransliteration)

        // The root must be a ConstraintLayout or this cast throws. The arguments are positional,
        // so their order must match the ActivitySettingsBinding constructor.
        binding = ActivitySettingsBinding(
            rootView as ConstraintLayout,
            imgInfoSaveReadPosition,
            imgShowLastReadPositionHome,
            llChangeTextSize,
            llDarkMode,
            llSelectFont,
            llTransliteration,
            switchSaveReadPosition,
            switchShowLastReadPositionInHome,
            toolbar,
            tvDarkMode,
            tvExampleChangeText,
            tvSelectedFont,
            tvTransliteration
        )
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.title = getString(R.string.settings)

        // Done after the up arrow is enabled; the safe call leaves a toolbar without a navigation
        // icon untouched.
        binding.toolbar.navigationIcon?.setTint(
            with(AppUtils) { resolveThemeColor(R.attr.text_color_primary) }
        )

        // Enabled from the start, so system back runs FinishOrNavigateAction instead of the
        // default finish.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                FinishOrNavigateAction(this@SettingsActivity, 2).run()
            }
        }
        onBackPressedDispatcher.addCallback(backCallback)

        // Reuses the back callback so the toolbar arrow and system back take the same path.
        binding.toolbar.setNavigationOnClickListener { backCallback.handleOnBackPressed() }
        // Each row gets this activity plus its own index; the SettingsClickListener indexes run 0
        // to 5.
        binding.llDarkMode.setOnClickListener(SettingsClickListener(this, 0))

        prefs = getSharedPreferences("theme_prefs_key", MODE_PRIVATE)
        // Restore saved font size (default 18sp)
        textFontSize = prefs.getFloat("text_font_size", 18f)

        // Apply font size to the preview TextView
        binding.tvExampleChangeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize)

        // Restore saved dark mode label
        updateDarkModeLabel()

        binding.llChangeTextSize.setOnClickListener(SettingsClickListener(this, 1))

        binding.imgInfoSaveReadPosition.setOnClickListener(SettingsClickListener(this, 2))
        binding.imgShowLastReadPositionHome.setOnClickListener(SettingsClickListener(this, 3))


        val selectedFont = fontPrefs.getFont()
        binding.tvSelectedFont.text = selectedFont.label

        binding.llSelectFont.setOnClickListener(SettingsClickListener(this, 4))


        // Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed
        // first; binding is already set at this point.
        lifecycleScope.launch {
            updateTransliterationLabel()
        }

        binding.llTransliteration.setOnClickListener(SettingsClickListener(this, 5))

        // A missing key counts as true, so both switches start on for a fresh install.
        val isShowLastReadPositionHome =
            readPositionsStore.prefs.getBoolean("show_last_read_position_in_home", true)
        // The restored state is set before the listener is attached, so loading it does not fire
        // CheckedChangeListener.
        binding.switchShowLastReadPositionInHome.isChecked = isShowLastReadPositionHome

        binding.switchShowLastReadPositionInHome.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        val isSaveLastReadPosition =
            readPositionsStore.prefs.getBoolean("save_read_position", true)
        binding.switchSaveReadPosition.isChecked = isSaveLastReadPosition

        binding.switchSaveReadPosition.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // The row is hidden when transliterate is false, though its click listener stays attached.
        binding.llTransliteration.visibility =
            if (readerSettings.transliterate) View.VISIBLE else View.GONE

    }

    /**
     * Shows the label resource of whichever script transliterationPrefs currently holds.
     */
    suspend fun updateTransliterationLabel() {
        binding.tvTransliteration.text =
            resources.getString(transliterationPrefs.getScript().labelRes)
    }

    /**
     * Builds a new bottom sheet on every call; configurator may be null and is only passed on to
     * the click listener.
     */
    suspend fun showTransliterationDialog(configurator: DialogConfigurator?) {
        val dialog = BottomSheetDialog(
            this@SettingsActivity,
            R.style.AppBottomSheetDialogTheme
        )
        // Window features must be requested before setContentView, hence this order; the
        // transparent window background leaves only the layout's own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.bottom_sheet_transliteration)

        // The radio button for the stored script is checked and the other one gets the blue600
        // tint; a stored KIRILL checks rbtnKiril and tints rbtnLotin, and any other script takes
        // the Lotin branch.
        val initialScript = transliterationPrefs.getScript()
        if (initialScript == Script.KIRILL) {
            dialog.findViewById<MaterialRadioButton>(R.id.rbtnKiril)?.isChecked = true
            dialog.findViewById<MaterialRadioButton>(R.id.rbtnLotin)?.buttonTintList =
                ColorStateList.valueOf(
                    with(AppUtils) { this@SettingsActivity.resolveThemeColor(R.attr.blue600) }
                )
        } else {
            dialog.findViewById<MaterialRadioButton>(R.id.rbtnLotin)?.isChecked = true
            dialog.findViewById<MaterialRadioButton>(R.id.rbtnKiril)?.buttonTintList =
                ColorStateList.valueOf(
                    with(AppUtils) { this@SettingsActivity.resolveThemeColor(R.attr.blue600) }
                )
        }

        // One listener serves both rows and receives the script as it was when the dialog opened.
        val listener = TransliterationClickListener(
            dialog,
            initialScript,
            configurator,
            this@SettingsActivity
        )

        dialog.findViewById<View>(R.id.llKiril)?.setOnClickListener(listener)
        dialog.findViewById<View>(R.id.llLotin)?.setOnClickListener(listener)

        dialog.show()
    }

    /**
     * A null or absent "ui_mode" becomes "" and shows the system label; only the exact,
     * case-sensitive values "Dark" and "Light" pick the dark or light label.
     */
    fun updateDarkModeLabel() {
        val prefs = getSharedPreferences(
            "theme_prefs_key",
            MODE_PRIVATE
        )
        when (prefs.getString("ui_mode", "") ?: "") {
            "Dark" -> binding.tvDarkMode.text = "Темная"
            "Light" -> binding.tvDarkMode.text = "Светлая"
            else -> binding.tvDarkMode.text = "Системная"
        }
    }

    /**
     * Both functions only forward to the instance method of the given activity.
     */
    companion object {
        // Static forms for the Java continuations SettingsLoader and SettingsLoaderTask.
        @JvmStatic
        suspend fun updateTransliterationLabel(activity: SettingsActivity) = activity.updateTransliterationLabel()

        @JvmStatic
        suspend fun showTransliterationDialog(activity: SettingsActivity, configurator: DialogConfigurator?) =
            activity.showTransliterationDialog(configurator)
    }
}
