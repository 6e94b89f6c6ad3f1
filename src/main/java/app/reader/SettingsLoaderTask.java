/*
 * Continuation for SettingsActivity.showTransliterationDialog that saves the activity, a
 * DialogConfigurator and a Script across a suspension. When resumed, it stores the result and
 * re-enters that function with itself.
 */
package app.reader;

import app.books.Script;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.apps101.presentation.SettingsActivity;

public final class SettingsLoaderTask extends ContinuationImpl {
    public final SettingsActivity activity;
    public Object result;
    public int label;
    public SettingsActivity settings;
    public DialogConfigurator callback;
    public Script script;

    public SettingsLoaderTask(SettingsActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The top bit of label has just been set, and null is passed as the middle argument on
        // resumption.
        return SettingsActivity.showTransliterationDialog(this.activity, null, this);
    }
}
