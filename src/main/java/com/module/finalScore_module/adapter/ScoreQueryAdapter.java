/*
 * Base for expandable score lists. It returns the positions themselves as group and child objects
 * and as ids, declares ids unstable and makes every child selectable. Counts and views come from
 * subclasses.
 */
package com.module.finalScore_module.adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * 成绩查询列表的基类：组和子项的数量与视图由子类提供
 */
public abstract class ScoreQueryAdapter extends BaseExpandableListAdapter {

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets child rows receive click callbacks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
