/*
 * Stand-in for the TV RecyclerView library's GridLayoutManager (see TvRecyclerView).
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int columns) {
        super(context, columns);
    }

    public void setNumColumns(int columns) {
        setSpanCount(columns);
    }
}
