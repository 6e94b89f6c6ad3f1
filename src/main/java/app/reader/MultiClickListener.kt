package app.reader

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import uz.apps101.presentation.InfoActivity
import uz.apps101.presentation.MainActivity

import app.books.AppAd
import app.books.SimpleBookItem
import app.navigation.BookIntents
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * instance and holder change type with mode: 1 expects MainActivity with SearchValue, and 0
 * InfoActivity with AppAd. 2 expects BottomSheetDialog with a callback, and any other mode
 * ImageItemAdapter with SimpleBookItem.
 */
class MultiClickListener(val instance:Any?, val mode:Int, val holder:Any?): View.OnClickListener {
    override fun onClick(v: View?)
    {
        when(mode)
        {
            1->{
                val item=holder as SearchValue
                (instance as MainActivity).startActivity(BookIntents.create((instance),item.id))
            }
            0->{
                val ap = holder as AppAd
                val packageName = ap.packageName

                // The market: link opens the store app. When no activity handles it, the web store
                // page opens instead.
                try {

                    (instance as InfoActivity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))

                } catch (e: ActivityNotFoundException) {

                    (instance as InfoActivity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))

                }
            }
            2 ->{
                (instance as BottomSheetDialog).dismiss()
                (holder as () -> Unit)()
            }
            else->{
                val item=holder as SimpleBookItem
                val activity = (instance as ImageItemAdapter).context as Activity

                val ad = InterstitialAdManager.ad
                val openEntry = ShareAction(activity, item)

                // With a loaded ad, opening waits until the ad is dismissed, when
                // InterstitialAdListener runs and clears pendingCallback. Without one, the entry
                // opens at once.
                if (ad != null) {
                    ad.show(activity)
                    InterstitialAdManager.pendingCallback = openEntry
                } else {
                    openEntry.run()
                }

            }
        }
    }
}
