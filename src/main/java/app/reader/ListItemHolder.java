/*
 * RecyclerView holder that keeps its item's view binding, whose root becomes the holder's item
 * view.
 */
package app.reader;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ListItemBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ListItemHolder(ListItemBinding binding) {
        // The cast requires the binding root to be a LinearLayout.
        super((LinearLayout)binding.root);
        this.binding = binding;
    }
}
