/*
 * Continuation for SettingsActivity.updateTransliterationLabel that keeps a TextView and Resources
 * across a suspension. When resumed, it stores the incoming result and calls that same function
 * again, passing itself.
 */
package app.reader;

import android.content.res.Resources;
import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.apps101.presentation.SettingsActivity;

public final class SettingsLoader extends ContinuationImpl {
    public final SettingsActivity activity;
    public Object result;
    public int label;
    public TextView textView;
    public Resources resources;

    public SettingsLoader(SettingsActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the continuation as resuming, so the function picks up its saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return SettingsActivity.updateTransliterationLabel(this.activity, this);
    }
}
