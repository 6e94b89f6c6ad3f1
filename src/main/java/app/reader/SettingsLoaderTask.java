package app.reader;

import app.callback.ResultCallback;
import app.continuation.ResumeHandle;
import app.fonts.FontInfo;
import app.suspend.SuspendStep;
import uz.apps101.presentation.SettingsActivity;

public final class SettingsLoaderTask extends SuspendStep {
    public final SettingsActivity activity;
    public Object result;
    public int label;
    public SettingsActivity settings;
    public ResultCallback callback;
    public FontInfo fontInfo;

    public SettingsLoaderTask(SettingsActivity activity, ResumeHandle completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumed call; showTransliterationDialog then continues from the
        // state kept in the fields above.
        this.label |= Integer.MIN_VALUE;
        return SettingsActivity.showTransliterationDialog(this.activity, null, this);
    }
}
