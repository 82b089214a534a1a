/*
 * Shows a list of bills in a RecyclerView. Each row is inflated from the layout id passed in, and
 * each bind copies one bill's name, price, time and order number into four TextViews looked up by
 * id. The adapter keeps the list it was given, not a copy, so whoever changes that list must call
 * the notify methods.
 */
package androidx.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jsy.xpgbox.R;

import java.util.List;

/**
 * Shows each bill in the given row layout.
 */
public class BillAdapter<T extends BillItem> extends RecyclerView.Adapter<BillAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final int layout;
    public final List<T> items;

    public BillAdapter(Context context, int layout, List<T> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The row layout must contain all four ids, or findViewById returns null and setText
        // throws.
        T bill = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_bill_name)).setText(bill.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_bill_price)).setText(bill.price);
        ((TextView) holder.itemView.findViewById(R.id.tv_bill_time)).setText(bill.time);
        ((TextView) holder.itemView.findViewById(R.id.tv_bill_orderno)).setText(bill.orderno);
    }

    @Override
    public int getItemCount() {
        // The list's own size, so an empty list shows no rows.
        return items.size();
    }
}
