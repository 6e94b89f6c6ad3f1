package app.navigation

import android.content.Context
import android.content.Intent
import uz.apps101.presentation.Main2Activity

object BookIntents {
    /** The intent that opens Main2Activity for the entry [id]. */
    @JvmStatic
    fun create(context: Context, id: Int): Intent =
        Intent(context, Main2Activity::class.java).putExtra(Main2Activity.EXTRA_ID, id)
}
