/*
 * Timer task that switches to the SearchActivity's UI thread and runs an IndexedRunnable with the
 * value 25 and the held text.
 */
package app.reader;

import android.text.Editable;

import java.util.TimerTask;

import app.tasks.IndexedRunnable;
import uz.apps101.presentation.SearchActivity;

public final class SearchTimerTask extends TimerTask {
    public static final int DELAY = 0;
    public final SearchActivity activity;
    public final Editable editable;

    public SearchTimerTask(SearchActivity activity, Editable editable) {
        this.activity = activity;
        this.editable = editable;
    }

    @Override
    public final void run() {
        // Timer runs tasks on its own background thread, so activity work must go through
        // runOnUiThread.
        this.activity.runOnUiThread(new IndexedRunnable(this.activity, 25, this.editable));
    }
}
