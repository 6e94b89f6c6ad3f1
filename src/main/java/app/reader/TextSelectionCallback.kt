/*
 * Replaces the text selection menu of a TextView with two actions, copy and share. Both take the
 * selected text and append a store listing URL built from the app's package name. Copy puts the
 * result on the clipboard as plain text. Share sends it through a system chooser. Either action
 * then closes the selection mode.
 */
package app.reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.max

class TextSelectionCallback(
    private val textView: TextView,
    private val copyTitle: String,
    private val shareTitle: String
) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return true
    }

    /**
     * The default items are cleared each time the menu is prepared, so only the two custom entries
     * show. Their ids, 100 and 200, are the ones matched in onActionItemClicked.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        try {
            menu?.clear()
            menu?.add(0, 100, 0, copyTitle)
            menu?.add(0, 200, 1, shareTitle)
        } catch (e: Exception) {
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            100 -> {
                // A backward selection has its start after its end, so the bounds are ordered. With
                // no selection they are -1; clamping to 0 gives an empty subsequence instead of an
                // exception.
                val min = max(0, minOf(textView.selectionStart, textView.selectionEnd))
                val max = max(0, maxOf(textView.selectionStart, textView.selectionEnd))
                val sel = textView.text.subSequence(min, max)
                val packageName = textView.context.packageName
                val dataToShare = "${sel}\n\n" +
                        "https://play.google.com/store/apps/details?id=$packageName"
                val clipboard = textView.context.getSystemService(
                    Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Скопированный текст", dataToShare)
                clipboard.setPrimaryClip(clip)
                mode?.finish()
                true
            }

            // The selection bounds are ordered and clamped the same way as for copy.
            200 -> {
                val min = max(0, minOf(textView.selectionStart, textView.selectionEnd))
                val max = max(0, maxOf(textView.selectionStart, textView.selectionEnd))
                val sel = textView.text.subSequence(min, max)
                val packageName = textView.context.packageName
                val dataToShare = "${sel}\n\n" +
                        "https://play.google.com/store/apps/details?id=$packageName"

                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, dataToShare)
                    type = "text/plain"
                }

                // A chooser with a null title lets the user pick the target app on every share.
                val shareIntent = Intent.createChooser(intent, null)
                ContextCompat.startActivity(textView.context, shareIntent, null)
                mode?.finish()
                true
            }

            else -> false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

    }
}
