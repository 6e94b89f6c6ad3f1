package app.reader

import uz.apps101.presentation.SettingsActivity

internal suspend fun settingsSaveCoroutine(activity: SettingsActivity) {
    // Kind 2 of DialogConfigurator is what is passed as the callback here.
    activity.showTransliterationDialog(DialogConfigurator(activity, 2))
}
