/*
 * Fills the reading screen of Main2Activity for one item. It loads the item from the favorites
 * repository and picks title and text in the chosen script. It then sets up the toolbar, the
 * fonts, the plain or HTML text, the stored text size and the selection menus, and may post a
 * scroll restore. Later steps read the fields this writes on the activity, so the order matters.
 */
package app.reader

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.TypedValue
import app.books.Script
import app.ui.AppUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.tasks.IndexedRunnable
import uz.apps101.duolar_kitobi.R
import uz.apps101.presentation.Main2Activity

internal suspend fun mainTextSetupCoroutine(activity: Main2Activity, fragmentHost: AppCompatActivity) {
    val repository = activity.favoritesRepository.value
    activity.item = repository.getItemDetail(activity.itemId)
    activity.run { isFav = item.isFav }
    // A blank category text leaves the toolbar title as it was.
    activity.item.run { if (!catText.isBlank()) activity.binding.toolbar.title = catText }

    val transliterationPrefs = activity.transliterationPrefs.value
    val script = transliterationPrefs.getScript()
    // Any script other than LOTIN falls back to the Kiril fields.
    activity.displayTitle = if (script == Script.LOTIN) activity.item.title else activity.item.titleKiril
    activity.displayText = if (script == Script.LOTIN) activity.item.text else activity.item.textKiril

    activity.setSupportActionBar(activity.binding.toolbar)
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    activity.binding.toolbar.navigationIcon?.setTint(with(AppUtils) { activity.resolveThemeColor(R.attr.text_color_primary) })
    // Up navigation runs kind 0 of FinishOrNavigateAction against the fragment host.
    activity.binding.toolbar.setNavigationOnClickListener { FinishOrNavigateAction(fragmentHost, 0).run() }

    val fontPrefs = activity.fontPrefs
    val binding = activity.binding
    binding.tvTitle.setTypeface(ResourcesCompat.getFont(activity, fontPrefs.value.getFont().boldRes))
    binding.tvText.setTypeface(ResourcesCompat.getFont(activity, fontPrefs.value.getFont().regularRes))

    val sdk = Build.VERSION.SDK_INT
    if (!activity.isHtml) {
        binding.tvTitle.text = activity.displayTitle
        binding.tvText.text = activity.displayText
    } else {
        // From API 24 (N), the fromHtml overload that takes flags is used; older versions use the
        // three-argument form. Both pass an image getter for the activity.
        binding.tvTitle.text = if (sdk >= Build.VERSION_CODES.N) Html.fromHtml(activity.displayTitle, Html.FROM_HTML_MODE_LEGACY, ContextImageGetter(activity), null) else
            Html.fromHtml(activity.displayTitle, ContextImageGetter(activity), null)
        binding.tvText.text = if (sdk >= Build.VERSION_CODES.N) Html.fromHtml(activity.displayText, Html.FROM_HTML_MODE_LEGACY, ContextImageGetter(activity), null) else
            Html.fromHtml(activity.displayText, ContextImageGetter(activity), null)
    }

    activity.prefs = activity.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
    // With no stored value the size defaults to 18, so a fresh install shows both views at 18 sp.
    activity.run { textFontSize = prefs.getFloat("text_font_size", 18f) }
    activity.binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.textFontSize)
    activity.binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.textFontSize)

    activity.binding.tvTitle.customSelectionActionModeCallback = TextSelectionCallback(activity.binding.tvTitle, activity.getString(R.string.copy_text), activity.getString(R.string.share_text))
    activity.binding.tvText.customSelectionActionModeCallback = TextSelectionCallback(activity.binding.tvText, activity.getString(R.string.copy_text), activity.getString(R.string.share_text))

    val readPositions = activity.readPositionsStore.value
    val posPrefs = readPositions.prefs
    // Saving the read position defaults to on. Posting to the scroll view queues the runnable to
    // run after this setup returns.
    if (posPrefs.getBoolean("save_read_position", true)) {
        activity.binding.scrollView.post(IndexedRunnable(activity, 1, null))
    }
}
