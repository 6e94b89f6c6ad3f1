package app.ui

import android.content.DialogInterface

/** The OK button of the settings info dialogs: closes the dialog. */
class DialogAction(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
