/*
 * BaseAdapter whose item and item id are both just the position, so subclasses need only supply
 * getCount and getView.
 */
package com.common.view.adapter;

import android.widget.BaseAdapter;

/**
 * 列表适配器基类：数量与视图由子类提供
 */
public abstract class ContentAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
