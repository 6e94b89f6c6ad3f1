package app.reader

import uz.apps101.presentation.Main2Activity

/** Kind 0 creates the font settings, kind 1 closes the activity, any other kind creates the read position store. */
class MainActivityFactoryLambda(private val activity: Main2Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> FontPrefs(activity)
            // Closing still returns Unit because every kind must produce a value.
            1 -> {
                activity.finish()
                Unit
            }
            else -> ReadPositionsStore(activity)
        }
    }
}
