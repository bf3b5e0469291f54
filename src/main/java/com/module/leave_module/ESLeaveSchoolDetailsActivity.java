/*
 * Shows one leave-school procedure from a JSON string passed in the "js" extra. It shows the name,
 * then a finished or unfinished status line in grey or red, then one text row for each remaining
 * string field. Everything happens once in onCreate and nothing is reloaded later.
 */
package com.module.leave_module;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离校手续详情：名称、办理状态及其余文字信息
 */
public class ESLeaveSchoolDetailsActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esleave_school_details);
        titleText(R.string.leave_school_details_title);
        JSONObject json;
        try {
            // The whole screen depends on this parse; the procedure arrives as JSON text, not as a
            // parcel.
            json = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
            // If parsing fails, the screen keeps only its title and empty views.
            return;
        }
        ((TextView) findViewById(R.id.tv_details_name)).setText(json.optString("proceduresName"));
        TextView tvStatus = findViewById(R.id.tv_details_status);
        // A missing status counts as unfinished because of the false default.
        if (json.optBoolean("status", false)) {
            tvStatus.setText(getString(R.string.leaveschool_finished));
            tvStatus.setTextColor(Color.parseColor("#cccccc"));
        } else {
            tvStatus.setText(getString(R.string.leaveschool_nofinish));
            tvStatus.setTextColor(Color.parseColor("#DB393D"));
        }
        // 其余文字字段依次列出
        LinearLayout fields = findViewById(R.id.ll_details_fields);
        // Rows appear in the order that keys() yields the fields.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // The name is already shown and logoimg is skipped. Non-string values such as the
            // boolean status or numbers are dropped as well, so {"status":true,"room":"A2"} adds
            // just one row, "A2".
            if (key.equals("proceduresName") || key.equals("logoimg") || !(value instanceof String)) continue;
            // Inflating against fields without attaching gives the cell that container's layout
            // params. The cell layout's root must be a TextView for the cast.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.listcell_leave_school_detail, fields, false);
            tv.setText((String) value);
            fields.addView(tv);
        }
    }
}
