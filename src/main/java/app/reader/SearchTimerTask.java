package app.reader;

import android.app.Activity;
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
        Activity hostActivity = this.activity;
        Editable text = this.editable;
        // TimerTask runs on the timer's thread, so the work is posted to the UI thread.
        hostActivity.runOnUiThread(new IndexedRunnable(hostActivity, 25, text));
    }
}
