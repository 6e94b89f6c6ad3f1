/*
 * Action that starts the intent built by BookIntents.create for the held book's id, launched from
 * the held activity.
 */
package app.reader;

import android.app.Activity;

import app.books.SimpleBookItem;
import app.navigation.BookIntents;

public final class ShareAction implements Action {
    public final Activity activity;
    public final SimpleBookItem book;

    public ShareAction(Activity activity, SimpleBookItem book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final void run() {
        this.activity.startActivity(BookIntents.create(this.activity, this.book.getId()));
    }
}
