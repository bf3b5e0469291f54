/*
 * Horizontal tab bar whose child views come from a TabBarAdapter. selectItem rebuilds each slot,
 * asking for the selected view at the chosen index and the unselected view elsewhere, and passes
 * the current child so it can be reused. A tap first asks the before-listener whether to cancel,
 * then selects that position. setAdapter clears the children, so selectItem must follow it to
 * build the bar, and both listeners must be set before any selection.
 */
package com.elmevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部菜单栏：每项等宽，选中项用getSeletedView绘制，其余用getNOSeletedView
 */
public class TabBarView extends LinearLayout {

    public interface TabBarAdapter {
        View getSeletedView(int index, View convertView);

        View getNOSeletedView(int index, View convertView);

        int getCount();
    }

    /**
     * 返回true时取消这次点击的选中
     */
    public interface onItemSelectedBeforeListeners {
        boolean onItemSelectedBefore(int position);
    }

    public interface OnItemSelectedListeners {
        void onItemSelected(int index, boolean fromUser);
    }

    private TabBarAdapter mAdapter;
    private onItemSelectedBeforeListeners mOnItemSelectedBeforeListeners;
    private OnItemSelectedListeners mOnItemSelectedListener;

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabBarAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
    }

    public void setOnItemSelectedBeforeListeners(onItemSelectedBeforeListeners listener) {
        mOnItemSelectedBeforeListeners = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListeners listener) {
        mOnItemSelectedListener = listener;
    }

    public void selectItem(int index, boolean fromUser) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View old = getChildAt(i);
            View item = i == index ? mAdapter.getSeletedView(i, old) : mAdapter.getNOSeletedView(i, old);
            // A returned view identical to the current child is kept as it is. Otherwise the old
            // child is replaced at the same index, and the new view gets a fresh click listener.
            if (item != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                final int position = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap reaches selectItem only when the before-listener answers false.
                        if (!mOnItemSelectedBeforeListeners.onItemSelectedBefore(position)) {
                            selectItem(position, false);
                        }
                    }
                });
                // A width of 0 with weight 1 gives every tab an equal share of the bar's width.
                addView(item, i, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        // Fires once per call after all slots are rebuilt, even when the index was already
        // selected.
        mOnItemSelectedListener.onItemSelected(index, fromUser);
    }
}
