/*
 * Single-layout RecyclerView adapter. The constructor registers one delegate that claims every
 * item and forwards binding to the subclass's convert. As a result, every item gets view type 0
 * and is inflated from the same layoutId.
 */
package com.common.view.recyclerviewAdapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;

import java.util.List;

/**
 * 只有一种条目布局的列表适配器
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this claims every item, any delegate added later is never chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * This is called on each bind with the holder, the item and its position.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
