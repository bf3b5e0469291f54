/*
 * TextView showing a list item's view count, prefixed by a friendly publish time when the item has
 * a positive createDate.
 */
package com.elmevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common.util.Utils;

import org.json.JSONObject;

/**
 * 列表条目底部信息：发布时间（有时）和浏览量
 */
public class HomePageTypeBar extends TextView {

    public HomePageTypeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(JSONObject item) {
        // For example, pageView 12 with createDate 0 gives "12浏览", and a missing pageView shows as
        // 0.
        String text = item.optInt("pageView") + "浏览";
        if (item.optLong("createDate") > 0) {
            text = Utils.friendlyTime(getContext(), item.optLong("createDate")) + "    " + text;
        }
        setText(text);
    }
}
