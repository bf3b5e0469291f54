/*
 * Lists the questions and replies for one consult type and lets the user post a new question. The
 * type number from the intent goes with both requests. DataLoader calls back taskFinished, which
 * either fills the list or, after a successful post, clears the input and reloads the list. A
 * dialog is shown before each request and removed when any result comes back.
 */
package com.module.service_module;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.ToastUtils;
import com.common.util.Utils;
import com.common.view.adapter.ContentAdapter;
import com.zc.hsxy.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在线咨询：某一类问题的提问与回复，可提交新问题
 */
public class OnlineConsultActivity extends NavbarActivity {

    /**
     * Consult type from the "typeNum" int extra, 0 when absent; it is sent unchanged with both
     * list and post requests.
     */
    private int mTypeNum;
    /**
     * Null until the first list answer. The adapter reads this field on every call, so replacing
     * it and notifying is enough to refresh.
     */
    private JSONArray mItems;
    private ContentAdapter mListAdapter;
    private EditText mAskEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_consult);
        titleText(R.string.online_consult_title);
        mTypeNum = getIntent().getIntExtra("typeNum", 0);
        mAskEditText = findViewById(R.id.et_online_consult);
        findViewById(R.id.btn_online_consult_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a question made only of spaces counts as empty and is not sent.
                String content = mAskEditText.getText().toString().trim();
                if (Utils.isTextEmpty(content)) {
                    ToastUtils.showShort(getString(R.string.online_consult_empty));
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("typeNum", mTypeNum);
                params.put("content", content);
                // taskFinished removes this dialog before it looks at the result, so the dialog
                // also closes on errors.
                showDialogCustom(1001);
                DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_OnlineConsultAsk, params, OnlineConsultActivity.this);
            }
        });
        ListView listView = findViewById(R.id.lv_online_consult);
        listView.setAdapter(mListAdapter = new ContentAdapter() {
            @Override
            public int getCount() {
                // Zero rows until the list has loaded, or when the answer has no items array.
                return mItems == null ? 0 : mItems.length();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows skip the inflate; their texts are simply set again below.
                if (convertView == null) {
                    convertView = View.inflate(OnlineConsultActivity.this, R.layout.listcell_online_consult, null);
                }
                JSONObject json = mItems.optJSONObject(position);
                if (json != null) {
                    ((TextView) convertView.findViewById(R.id.tv_consult_question)).setText(json.optString("content"));
                    // An empty or missing answer shows the no-answer text instead of a blank line.
                    String answer = json.optString("answer");
                    ((TextView) convertView.findViewById(R.id.tv_consult_answer)).setText(Utils.isTextEmpty(answer) ? getString(R.string.online_consult_no_answer) : answer);
                    ((TextView) convertView.findViewById(R.id.tv_consult_user)).setText(json.optString("userName") + "  "
                            + Utils.friendlyTime(OnlineConsultActivity.this, json.optLong("createDate")));
                }
                return convertView;
            }
        });
        loadData();
    }

    /**
     * Shows the dialog and asks for this type's list; the answer arrives in taskFinished.
     */
    private void loadData() {
        showDialogCustom(1001);
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeNum", mTypeNum);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_OnlineConsultList, params, this);
    }

    @Override
    public void taskFinished(TaskType taskType, Object data, boolean isSuccess) {
        // Base handling runs first, then the dialog is closed for every outcome.
        super.taskFinished(taskType, data, isSuccess);
        removeDialogCustom();
        // An error is only shown as a toast. The list and the input stay as they were, so a failed
        // post keeps the typed text.
        if (data instanceof Error) {
            ToastUtils.showShort(((Error) data).getMessage());
            return;
        }
        // Any other non-JSON result, such as null, is dropped without a message.
        if (!(data instanceof JSONObject)) {
            return;
        }
        switch (taskType) {
            case TaskOrMethod_OnlineConsultList:
                // The items array replaces the old list as a whole. A missing key gives null,
                // which the adapter shows as no rows.
                mItems = ((JSONObject) data).optJSONArray("items");
                mListAdapter.notifyDataSetChanged();
                break;
            case TaskOrMethod_OnlineConsultAsk:
                // The input is cleared only after a successful post; the reload then fetches the
                // list again so the new question can appear.
                mAskEditText.setText("");
                ToastUtils.showShort(getString(R.string.online_consult_sent));
                loadData();
                break;
        }
    }
}
