/*
 * Pull-to-refresh container that builds its own vertical RecyclerView as a child filling the
 * layout. It forwards the swipe gesture to the registered OnLoadListener's onRefresh, and callers
 * supply the list adapter through setAdapter.
 */
package com.common.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新的列表：下拉时 onRefresh
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private RecyclerView mRecyclerView;
    private OnLoadListener mOnLoadListener;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener is read when the pull happens, so it may be set after construction, and a
        // null listener is skipped.
        setOnRefreshListener(() -> {
            if (mOnLoadListener != null) mOnLoadListener.onRefresh();
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }
}
