/*
 * Shows a student's leave-school procedures: a header with the user's details, the leave date and
 * an overall status icon, plus a list of procedure items marked finished or unfinished. onCreate
 * builds the views and starts one DataLoader task behind a loading dialog. taskFinished fills in
 * the date, stores the items array shared with the list adapter, refreshes the list and sets the
 * overall status. Tapping an item opens its details with the item as JSON; tapping the status icon
 * opens the status screen with the current overall flag.
 */
package com.module.leave_module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.DialogUtils;
import com.common.view.adapter.ContentAdapter;
import com.common.widget.photo.ImageLoad;
import com.elmevia.model.DefineHandler;
import com.module.service_module.OnlineConsultActivity;
import com.zc.hsxy.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离校办理
 */
public class ESLeaveSchoolActivity extends NavbarActivity {
    private View mHeaderView;
    /**
     * True only after a load in which every item's status is true. It starts false, so a tap on
     * the status icon before data arrives passes false.
     */
    private boolean mLeaveStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esleave_school);
        initView();
        loadData();
    }

    private void loadData() {
        // Dialog 1001 stays up until taskFinished calls removeDialogCustom.
        showDialogCustom(1001);
        // No parameters are sent; the result comes back to this activity through taskFinished.
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_LeaveSchoolActivity, null, this);
    }

    private void initView() {
        titleText(R.string.leave_school_new_title);
        findViewById(R.id.iv_status).setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLeaveStatus is read at click time, so the status sent is the one from the
                // latest load.
                startActivity(new Intent(ESLeaveSchoolActivity.this, ESLeaveSchoolStatusActivity.class).putExtra("status",mLeaveStatus));
            }
        });
        mHeaderView = findViewById(R.id.header_view);
        // This header variant shows the date and status icon and hides the group_tache view.
        mHeaderView.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
        mHeaderView.findViewById(R.id.iv_status).setVisibility(View.VISIBLE);
        mHeaderView.findViewById(R.id.group_tache).setVisibility(View.GONE);
        initUserInfo();
        initListView();
    }

    BaseAdapter mListAdapter;
    ListView mListView;
    /**
     * Null until the load finishes, so getCount returns zero rows at first.
     */
    JSONArray mItems;
    JSONObject mJsObj;

    private void initListView() {
        mListView = findViewById(R.id.listView);
        mListView.setSelector(R.drawable.bg_white_gray_selector);
        mListView.setAdapter(mListAdapter = new ContentAdapter() {

            @Override
            public int getCount() {
                return mItems == null ? 0 : mItems.length();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(ESLeaveSchoolActivity.this, R.layout.listcell_leaveschool, null);
                }

                JSONObject json = mItems.optJSONObject(position);
                if (json != null) {
                    ((TextView) convertView.findViewById(R.id.tv_address)).setText(json.optString("proceduresName"));
                    final TextView tvStatus = convertView.findViewById(R.id.tv_status);

                    // A missing status counts as unfinished and is shown in red.
                    if (json.optBoolean("status", false)) {
                        tvStatus.setText(getString(R.string.leaveschool_finished));
                        tvStatus.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        tvStatus.setText(getString(R.string.leaveschool_nofinish));
                        tvStatus.setTextColor(Color.parseColor("#DB393D"));
                    }
                    ImageLoad.displayImage(context, json.optString("logoimg"), convertView.findViewById(R.id.icon), ImageLoad.Type.Normal);
                }

                return convertView;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject json = mItems.optJSONObject(position);
                if (json != null) {
                    Intent intent = new Intent(ESLeaveSchoolActivity.this, ESLeaveSchoolDetailsActivity.class);
                    // The whole item goes to the detail screen as a JSON string under "js".
                    intent.putExtra("js", json.toString());
                    startActivity(intent);
                }
            }
        });
    }

    private void initUserInfo() {
        JSONObject userInfo = DataLoader.getInstance().getUserInfoObj();
        // With no user info the header stays unfilled and full_layout is not touched here.
        if (userInfo == null) {
            return;
        }

        ImageLoad.displayImage(context, userInfo.optString("gktx"), mHeaderView.findViewById(R.id.iv_header), ImageLoad.Type.Normal);
        ((TextView) mHeaderView.findViewById(R.id.tv_username)).setText(userInfo.optString("xm"));
        ((TextView) mHeaderView.findViewById(R.id.tv_number)).setText(String.format(getString(R.string.leave_school_xh), userInfo.optString("xh")));
        ((TextView) mHeaderView.findViewById(R.id.tv_profession)).setText(String.format(getString(R.string.leave_school_profession), userInfo.optString("zymc")));
        ((TextView) mHeaderView.findViewById(R.id.tv_grade)).setText(String.format(getString(R.string.leave_school_grade), userInfo.optString("zymc"), userInfo.optString("rxnj")));

        // The content area stays hidden until taskFinished finds a non-empty items array.
        findViewById(R.id.full_layout).setVisibility(View.GONE);
    }

    public void onClick(View v) {
        // Only the online consultation button is handled. It opens the consult screen with
        // resource type 13, the leave-school QA type and the flag marking the request as coming
        // from here.
        if (v.getId() == R.id.btn_online_consultant) {                        // 在线咨询
            Intent intent = new Intent(this, OnlineConsultActivity.class);
            intent.putExtra("resourceType", 13);
            intent.putExtra("typeNum", DefineHandler.QAType_LXBL);
            intent.putExtra("fromLxbl_Rxbl", true);
            startActivity(intent);
        }
    }

    @Override
    public void taskFinished(TaskType taskType, Object data, boolean isSuccess) {
        super.taskFinished(taskType, data, isSuccess);
        // The dialog is removed before the null check so that it also closes when no data comes
        // back.
        removeDialogCustom();
        if (data == null) {
            return;
        }
        switch (taskType) {
            case TaskOrMethod_LeaveSchoolActivity: {
                if (data instanceof JSONObject) {
                    mJsObj = (JSONObject) data;
                    String date = mJsObj.optString("leaveSchoolDate");
                    String dateTime = String.format(getString(R.string.leaveschool_leav), date);
                    ((TextView) mHeaderView.findViewById(R.id.tv_date)).setText(dateTime);
                    mItems = mJsObj.optJSONArray("items");
                    // The list refreshes only after mItems is replaced, so getCount and getView
                    // read the new array.
                    mListAdapter.notifyDataSetChanged();
                    if (mItems != null && mItems.length() > 0) {
                        findViewById(R.id.full_layout).setVisibility(View.VISIBLE);
                        // Walks the items in order. The first unfinished one sets the unfinished
                        // icon and false, then returns. If all are finished, the last pass leaves
                        // the accomplished icon and true. For example, statuses [true, false,
                        // true] stop at index 1 with false, while [true, true] end with true.
                        for (int i = 0; i < mItems.length(); i++) {
                            JSONObject json = mItems.optJSONObject(i);
                            // Every entry must be a JSON object, because the result of
                            // optJSONObject is used without a null check.
                            if (!json.optBoolean("status", false)) {
                                ((ImageView) mHeaderView.findViewById(R.id.iv_status)).setImageDrawable(getResources().getDrawable(R.drawable.ico_unfinished));
                                mLeaveStatus = false;
                                return;
                            } else {
                                ((ImageView) mHeaderView.findViewById(R.id.iv_status)).setImageDrawable(getResources().getDrawable(R.drawable.ico_accomplish));
                                mLeaveStatus = true;
                            }
                        }
                    } else {
                        // A missing or empty items array brings up the empty-data dialog, and the
                        // content area stays hidden.
                        DialogUtils.showEmptyDataDialog(this);
                    }
                }

            }
            break;
        }
    }
}
