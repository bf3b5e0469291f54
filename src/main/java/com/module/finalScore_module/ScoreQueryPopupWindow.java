/*
 * Popup listing one exam record per JSONObject in the given array. Each inflated row fills four
 * label/value cells and shows a pass or fail icon. The rows stack in a vertical layout inside a
 * ScrollView. The window spans the full width on a white background and closes on an outside
 * touch.
 */
package com.module.finalScore_module;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.util.Utils;
import com.zc.hsxy.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一组考试的成绩列表弹窗
 */
public class ScoreQueryPopupWindow extends PopupWindow {

    public ScoreQueryPopupWindow(Context context, JSONArray approvals) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < approvals.length(); i++) {
            JSONObject approve = approvals.optJSONObject(i);
            // Entries that are not objects are skipped, so there can be fewer rows than
            // approvals.length().
            if (approve == null) continue;
            View item = View.inflate(context, R.layout.popupwindow_score_query_list_item, null);
            setCell(item, R.id.ll_score_query_item_course, "课程:", approve.optString("examApplyName"));
            setCell(item, R.id.ll_score_query_item_id, "准考证号:", approve.optString("zkzh"));
            // optInt gives 0 for a missing score, which shows as "0", and the empty-string prefix
            // turns the int into text.
            setCell(item, R.id.ll_score_query_item_score, "成绩:", "" + approve.optInt("totalScore"));
            // examDate is read as a long, 0 when absent, and formatted by Utils.getAlmostTimeDay.
            setCell(item, R.id.ll_score_query_item_date, "时间:", Utils.getAlmostTimeDay(context, approve.optLong("examDate")));
            ((ImageView) item.findViewById(R.id.iv_score_query_item_icon)).setImageDrawable(ContextCompat.getDrawable(context,
                    approve.optInt("isPass") == 1 ? R.drawable.icon_jige : R.drawable.icon_bujige));
            content.addView(item);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable and setFocusable below, this lets touches outside the
        // popup and the Back key close it.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Each cell holds a name TextView and a value TextView with fixed ids. They are looked up
     * inside the given cell, so the four cells in a row do not clash.
     */
    private void setCell(View item, int cellId, String name, String value) {
        View cell = item.findViewById(cellId);
        ((TextView) cell.findViewById(R.id.tv_score_query_content_name)).setText(name);
        ((TextView) cell.findViewById(R.id.tv_score_query_content_value)).setText(value);
    }
}
