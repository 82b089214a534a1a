/*
 * Dialog that shows a vertical RecyclerView list. setup must be called after construction to give
 * the list an adapter. Each call creates a new SelectAdapter and replaces the previous one.
 */
package androidx.base;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jsy.xpgbox.R;

import java.util.List;

/**
 * A picker: a title and a list of items, one of them selected.
 */
public class SelectDialog<T> extends Dialog {
    public RecyclerView list;
    public SelectAdapter<T> adapter;

    public SelectDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setup(SelectAdapter.Callback<T> callback, DiffUtil.ItemCallback<T> diff, List<T> items, int selected) {
        adapter = new SelectAdapter<>(callback, diff, selected);
        list.setAdapter(adapter);
        adapter.submitList(items);
        // Uses the same selected index that the adapter highlights, so the marked row is scrolled
        // into view.
        list.scrollToPosition(selected);
    }
}
