package app.reader

import uz.apps101.presentation.SettingsActivity

internal suspend fun settingsSaveCoroutine(activity: SettingsActivity) {
    // Kind 2 of SettingsActivityLambda is what is passed as the callback here.
    activity.selectTransliteration(SettingsActivityLambda(activity, 2))
}
