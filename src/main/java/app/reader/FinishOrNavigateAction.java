/*
 * Runs one of three screen actions, chosen by the integer type given at construction. The context
 * must be the activity class that the type expects. Type 0 closes a Main2Activity, type 1 opens
 * SearchActivity from a MainActivity, and every other value ends a SettingsActivity.
 */
package app.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import uz.apps101.presentation.Main2Activity;
import uz.apps101.presentation.MainActivity;
import uz.apps101.presentation.SearchActivity;
import uz.apps101.presentation.SettingsActivity;

public final class FinishOrNavigateAction implements Action {
    public final int type;
    public final AppCompatActivity context;

    public FinishOrNavigateAction(AppCompatActivity context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        // A context of the wrong class for its type fails with ClassCastException at the cast.
        switch (this.type) {
         case 0:
            ((Main2Activity)this.context).finish();
            break;
         case 1:
             Context mainContext = (MainActivity)this.context;
             Intent intent = new Intent(mainContext, SearchActivity.class);
             // Search opens on top of the main screen, which stays open underneath.
             mainContext.startActivity(intent);
             break;
         // Any other type returns the settings flags as RESULT_OK, then closes.
         default:
             SettingsActivity settings = (SettingsActivity)this.context;
             intent = new Intent();
             intent.putExtra("transliteration_changed_extra", settings.isTransliterationChanged);
             intent.putExtra("font_changed_extra", settings.isFontChanged);
             intent.putExtra("show_last_read_position_home_changed_extra", settings.isShowLastReadChanged);
             // The result must be set before finish so that the calling activity receives the
             // three change flags.
             settings.setResult(Activity.RESULT_OK, intent);
             settings.finish();
      }

   }
}
