/*
 * Binds each item of a picker list to a TextView row, taking the label from the callback. The row
 * at index selected gets the selected state, a different background and focus. ListAdapter uses
 * the supplied DiffUtil callback to work out changes between submitted lists.
 */
package androidx.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jsy.xpgbox.R;

/**
 * The items of a SelectDialog, the selected one marked.
 */
public class SelectAdapter<T> extends ListAdapter<T, SelectAdapter.Holder> {
    public interface Callback<T> {
        void onItemClick(T item, int position);

        String getLabel(T item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public final Callback<T> callback;
    /**
     * This is an index into the submitted list, not an item. Assigning it does not rebind any rows
     * by itself.
     */
    public int selected;

    public SelectAdapter(Callback<T> callback, DiffUtil.ItemCallback<T> diff, int selected) {
        super(diff);
        this.callback = callback;
        this.selected = selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = getItem(position);
        // The item layout's root view must itself be a TextView, or this cast fails.
        TextView label = (TextView) holder.itemView;
        label.setText(callback.getLabel(item));
        label.setSelected(position == selected);
        label.setBackgroundResource(position == selected ? R.drawable.bg_input_1 : R.drawable.bg_focus);
        // The click reads the holder's current position rather than the bound one, so it stays
        // right after items move. It is NO_POSITION (-1) if the row has left the adapter.
        label.setOnClickListener(v -> callback.onItemClick(item, holder.getAdapterPosition()));
        // The selected row takes focus when it is bound, so the list opens with focus on the
        // current choice.
        if (position == selected) {
            label.requestFocus();
        }
    }
}
