/*
 * Builds the page for one leave-school step from a JSON item, filling the step's name and content
 * into a freshly inflated layout on each getView call.
 */
package com.module.leave_module.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zc.hsxy.R;

import org.json.JSONObject;

/**
 * 离校手续中一个步骤的页面：步骤名称与办理内容
 */
public class LeaveSchoolItemView {

    private Context mContext;
    private JSONObject mItem;

    public LeaveSchoolItemView(Context context, JSONObject item) {
        mContext = context;
        mItem = item;
    }

    public View getView() {
        // Nothing is cached, so each call inflates again and returns a different view.
        View view = View.inflate(mContext, R.layout.view_leave_school_item, null);
        // With a null item, the inflated texts stay as the layout defines them.
        if (mItem != null) {
            ((TextView) view.findViewById(R.id.tv_leave_item_name)).setText(mItem.optString("name"));
            ((TextView) view.findViewById(R.id.tv_leave_item_content)).setText(mItem.optString("content"));
        }
        return view;
    }
}
