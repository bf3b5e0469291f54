/*
 * Shows whether every leave-school procedure is done, choosing both the icon and the message from
 * the boolean "status" extra.
 */
package com.module.leave_module;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.base.NavbarActivity;
import com.zc.hsxy.R;

/**
 * 离校状态：是否已办完全部离校手续
 */
public class ESLeaveSchoolStatusActivity extends NavbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esleave_school_status);
        titleText(R.string.leave_school_status_title);
        // A caller that omits the extra gets the unfinished icon and text.
        boolean status = getIntent().getBooleanExtra("status", false);
        ((ImageView) findViewById(R.id.iv_leave_status)).setImageResource(status ? R.drawable.ico_accomplish : R.drawable.ico_unfinished);
        ((TextView) findViewById(R.id.tv_leave_status)).setText(status ? R.string.leave_school_status_done : R.string.leave_school_status_undone);
    }
}
