/*
 * Suspending wrapper that calls AppUtils' requestInAppReview extension on the held activity.
 */
package app.reader

import android.app.Activity

import app.ui.AppUtils

class ActivityCoroutine(val ac:Activity)
{
    suspend fun run()
    {
    with(AppUtils) { ac.requestInAppReview() }
    }
}
