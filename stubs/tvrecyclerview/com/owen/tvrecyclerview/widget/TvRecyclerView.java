/*
 * Stand-in for the TV RecyclerView library, which no registry here serves: a RecyclerView with
 * the library's GridLayoutManager, item spacing and centring of the focused item.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    public boolean selectedItemAtCentered;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1));
    }

    /**
     * Spaces the items: vertical and horizontal gaps in pixels.
     */
    public void setSpacingWithMargins(int verticalSpacing, int horizontalSpacing) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
            }
        });
    }

    public void setSelectedItemAtCentered(boolean centered) {
        selectedItemAtCentered = centered;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (selectedItemAtCentered) {
            smoothScrollBy(0, (child.getTop() + child.getBottom() - getHeight()) / 2);
        }
    }
}
