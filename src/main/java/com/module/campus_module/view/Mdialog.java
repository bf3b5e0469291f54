/*
 * Report dialog. The constructor adds one radio button per report_reasons entry and checks the
 * first one. The submit button sends the type, the id and the checked reason's text as a report
 * task, with the dialog as listener. taskFinished shows the server message and closes the dialog
 * on a JSONObject result. Otherwise it shows an error toast and the dialog stays open.
 */
package com.module.campus_module.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.http.DataLoader;
import com.common.http.TaskListener;
import com.common.http.TaskType;
import com.common.util.ToastUtils;
import com.zc.hsxy.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 举报对话框：选一个理由，提交给后台
 */
public class Mdialog extends Dialog implements TaskListener {
    private String mType;
    private String mId;
    private RadioGroup mReasonGroup;

    public Mdialog(Context context, String type, String id) {
        super(context);
        mType = type;
        mId = id;
        setContentView(R.layout.mdialog_report);
        mReasonGroup = findViewById(R.id.report_reason_group);
        for (String reason : context.getResources().getStringArray(R.array.report_reasons)) {
            RadioButton button = new RadioButton(context);
            // Generated ids let the RadioGroup track the checked button and let submit look it up
            // again.
            button.setId(View.generateViewId());
            button.setText(reason);
            mReasonGroup.addView(button);
        }
        // Checking the first reason up front means submit always finds a checked button, which
        // requires report_reasons to be non-empty.
        mReasonGroup.check(mReasonGroup.getChildAt(0).getId());
        findViewById(R.id.report_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        RadioButton checked = findViewById(mReasonGroup.getCheckedRadioButtonId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", mType);
        params.put("id", mId);
        // The visible text of the reason is sent, not its position.
        params.put("reason", checked.getText().toString());
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Report, params, this);
    }

    @Override
    public void taskStarted(TaskType type) {

    }

    @Override
    public void taskIsCanceled(TaskType type) {

    }

    @Override
    public void taskFinished(TaskType type, Object result, boolean isSuccess) {
        if (result instanceof JSONObject) {
            ToastUtils.showShort(((JSONObject) result).optString("message"));
            dismiss();
        } else if (result instanceof Error) {
            ToastUtils.showShort(((Error) result).getMessage());
        } else {
            // A null or any other result type falls back to a fixed message, and the dialog stays
            // open for another try.
            ToastUtils.showShort("举报失败，请稍后再试");
        }
    }
}
