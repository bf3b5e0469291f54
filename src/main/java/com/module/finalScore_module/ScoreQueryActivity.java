/*
 * Shows the signed-in student's exam scores as an expandable list: each group is one entry of the
 * loaded "items" array, and its children come from that entry's "applyList". onCreate fills the
 * name and number header from DataLoader's user info and starts the score request behind dialog
 * 1001. taskFinished then stores the reply in mListArray and refreshes the adapter. Expansion
 * state lives in a "checked" flag written into each group JSONObject, and the row checkbox, the
 * list's expand and collapse listeners and updateChecked all read and write it, so the flag and
 * the real expansion stay in step. Popup windows holding a group's records are cached per group
 * position.
 */
package com.module.finalScore_module;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.DensityUtil;
import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.Utils;
import com.module.finalScore_module.adapter.ScoreQueryAdapter;
import com.zc.hsxy.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成绩查询
 */

public class ScoreQueryActivity extends NavbarActivity {

    private static String TAG = ScoreQueryActivity.class.getSimpleName();

    private TextView studentIdTextView;
    private TextView studentNameTextView;
    private ExpandableListView mListView;
    /**
     * Assigned inline in the setAdapter call inside initView, so it is null until initView runs;
     * taskFinished checks it before notifying.
     */
    private ScoreQueryAdapter mListAdapter;
    /**
     * Raw group array from the last non-empty reply; null until then, which getGroupCount treats
     * as zero groups. Each element gains a "checked" boolean as the list is used.
     */
    private JSONArray mListArray;

    /**
     * Popups keyed by the group position as a string, for example "0" for the first group; an
     * entry is made once and reused on later calls for that position.
     */
    HashMap<String, ScoreQueryPopupWindow> popupWindows = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText("成绩查询");
        setContentView(R.layout.activity_score_query);

        // initView must run before initData, since initData writes to the text views that initView
        // looks up.
        initView();
        initData();

        // The progress dialog opened here is closed in taskFinished when this request's result
        // comes back, whether or not the reply held items.
        showDialogCustom(1001);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_AchievementApplyExamList, null, this);
    }

    private void initView() {

        studentIdTextView = findViewById(R.id.tv_score_query_student_id);
        studentNameTextView = findViewById(R.id.tv_score_query_student_name);

        mListView = findViewById(R.id.elv_score_query_listview);

        // Expand and collapse events, whether from a tap on the group row or from expandGroup and
        // collapseGroup, copy the new state into the group's "checked" flag through updateChecked.
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                updateChecked(groupPosition,true);
            }
        });

        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                updateChecked(groupPosition,false);
            }
        });

        mListView.setAdapter(mListAdapter = new ScoreQueryAdapter() {

            @Override
            public int getGroupCount() {
                // A null (not yet loaded) or empty array yields zero groups.
                if (mListArray != null && mListArray.length() > 0) {
                    return mListArray.length();
                }
                return 0;
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                // Children are the entries of the group's "applyList"; a non-object group or a
                // missing or empty list gives zero children.
                JSONObject info = mListArray.optJSONObject(groupPosition);
                if (info != null){

                    JSONArray approvals = info.optJSONArray("applyList");
                    if (approvals != null && approvals.length() > 0) {

                        return approvals.length();

                    }

                }

                return 0;
            }

            @Override
            public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

                GroupViewHolder holder = null;
                // Rows are recycled: a new row is inflated with a fixed 59dp height and its holder
                // is stored in the tag, while a reused row gets its holder back from the tag.
                if (view == null) {
                    view = View.inflate(ScoreQueryActivity.this, R.layout.listcell_score_query, null);
                    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(ScoreQueryActivity.this, 59)));
                    holder = new GroupViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (GroupViewHolder) view.getTag();
                }

                final JSONObject info = mListArray.optJSONObject(groupPosition);
                if (info != null) {

                    // name stays null when the key is absent, which clears the text of a recycled
                    // row instead of leaving the previous group's name.
                    String name = null;
                    if (info.has("name")) {
                        name = info.optString("name");
                    }


                    // The listener is replaced before setChecked below. On a recycled row,
                    // the state change is then written to this row's object and expands or
                    // collapses this group, not the one the view showed before.
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking the box expands the group, which calls back into
                            // updateChecked; updateChecked finds the flag still false, sets it and
                            // refreshes, and the put below then writes the same value again.
                            if (isChecked) {
                                mListView.expandGroup(groupPosition);
                            } else {
                                mListView.collapseGroup(groupPosition);
                            }
                            try {
                                info.put("checked",isChecked);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    holder.nameTextView.setText(name);
                    // Setting the box from the stored flag is what expands or collapses the group
                    // after a data refresh: when the value differs from the view's current state
                    // the listener above fires, and when it matches nothing happens. For example,
                    // after taskFinished marks group 0 checked, its box turns on here and group 0
                    // expands.
                    holder.checkBox.setChecked(info.optBoolean("checked"));

                }

                return view;
            }

            @Override
            public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

                ChildViewHolder holder = null;
                // Child rows are inflated without layout params and recycled through their tag,
                // like group rows.
                if (view == null) {
                    view = View.inflate(ScoreQueryActivity.this, R.layout.popupwindow_score_query_list_item, null);
                    holder = new ChildViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ChildViewHolder) view.getTag();
                }

                JSONObject info = mListArray.optJSONObject(groupPosition);
                if (info != null){

                    JSONArray approvals = info.optJSONArray("applyList");
                    if (approvals != null && approvals.length() > 0) {

                        // Each approval fills four label and value pairs; missing text fields show
                        // as empty, and a missing totalScore shows as 0.
                        JSONObject approve = approvals.optJSONObject(childPosition);
                        if (approve!=null){

                            holder.courseName.setText("课程:");
                            holder.courseValue.setText(approve.optString("examApplyName"));

                            holder.ticketsName.setText("准考证号:");
                            holder.ticketsValue.setText(approve.optString("zkzh"));

                            holder.scoreName.setText("成绩:");
                            holder.scoreValue.setText(""+approve.optInt("totalScore"));

                            holder.dateName.setText("时间:");
                            holder.dateValue.setText(Utils.getAlmostTimeDay(ScoreQueryActivity.this,approve.optLong("examDate")));

                            // Only isPass equal to 1 shows the pass icon; any other value,
                            // including a missing field read as 0, shows the fail icon.
                            int isPass = approve.optInt("isPass");
                            holder.iconImageView.setImageDrawable(ContextCompat.getDrawable(ScoreQueryActivity.this,isPass == 1?R.drawable.icon_jige:R.drawable.icon_bujige));

                            // The detail rows are cleared first because a recycled view still
                            // holds the rows added for the child it showed before.
                            holder.ll_detail.removeAllViews();
                            // moreExam is a string holding a JSON array of extra score parts. An
                            // empty or missing value adds no rows, and text that does not parse as
                            // an array is logged and leaves the detail area empty.
                            String moreExam = approve.optString("moreExam");
                            if (moreExam.length() > 0){

                                try {

                                    JSONArray detail = new JSONArray(moreExam);

                                    for (int k = 0; k < moreExam.length(); k++) {
                                        JSONObject exam = detail.optJSONObject(k);
                                        // Entries that are not objects are skipped rather than
                                        // ending the loop.
                                        if (exam == null)  continue;

                                        //加载单个理论分数
                                        View content_view = View.inflate(ScoreQueryActivity.this, R.layout.popupwindow_score_query_list_content, null);

                                        //类型名称
                                        TextView contentNameLabel = content_view.findViewById(R.id.tv_score_query_content_name);
                                        contentNameLabel.setText(exam.optString("examname"));

                                        //类型分数
                                        TextView contentScoreLabel = content_view.findViewById(R.id.tv_score_query_content_value);
                                        contentScoreLabel.setText(""+exam.optInt("score"));

                                        //将内容添加到父布局
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(ScoreQueryActivity.this, 43));
                                        holder.ll_detail.addView(content_view,params);

                                    }

                                } catch (JSONException e) {

                                    e.printStackTrace();

                                }

                            }

                        }

                    }

                }

                return view;
            }
        });

    }

    /**
     * Writes the expansion state into the group's flag and refreshes the list only when the state
     * changed. The equality check keeps the refresh from repeating when the checkbox listener and
     * the expand listener both report the same change.
     */
    private void updateChecked(int position,boolean isChecked) {
        JSONObject info = mListArray.optJSONObject(position);
        if (info != null && info.optBoolean("checked") != isChecked) {
            try {
                info.put("checked",isChecked);
                mListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the group's records in a drop-down anchored at view. The popup is built from applyList
     * the first time a position is shown and then reused, so it keeps the array it was built with;
     * groups with no records show nothing.
     */
    private void showPopupWindow(int position,View view){

        JSONObject info = mListArray.optJSONObject(position);
        if (info != null){

            JSONArray approvals = info.optJSONArray("applyList");
            if (approvals != null && approvals.length() > 0) {

                ScoreQueryPopupWindow popupWindow = popupWindows.get("" + position);
                if (popupWindow == null) {

                    popupWindow = new ScoreQueryPopupWindow(ScoreQueryActivity.this,approvals);
                    popupWindows.put(""+position,popupWindow);

                }

                popupWindow.showAsDropDown(view);

            }

        }

    }

    /**
     * Dismisses the popup cached for this position if one exists and is showing; the cache entry
     * itself is kept.
     */
    private void hidePopupWindow(int position){

        ScoreQueryPopupWindow popupWindow = popupWindows.get("" + position);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    private void initData() {

        // Keys "xm" and "xh" of the stored user info fill the name and student number header.
        studentNameTextView.setText(DataLoader.getInstance().getUsetInfoKey("xm"));
        studentIdTextView.setText(DataLoader.getInstance().getUsetInfoKey("xh"));

    }

    @Override
    public void taskFinished(TaskType taskType, Object data, boolean isSuccess) {

        super.taskFinished(taskType, data, isSuccess);
        switch (taskType) {

            case TaskOrMethod_AchievementApplyExamList: {
                //成绩查询
                removeDialogCustom();
                // Anything other than a JSONObject, or a reply whose "items" array is missing or
                // empty, leaves the current list as it is; the dialog has already been closed
                // either way.
                if (data != null && data instanceof JSONObject) {

                    JSONObject content = (JSONObject) data;

                    JSONArray items = content.optJSONArray("items");
                    if (items != null && items.length() > 0){

                        mListArray = items;

                        if (mListAdapter!=null) {

                            // Every group gets a fresh flag and only index 0 is true, so after a
                            // load the first group is expanded and the rest are collapsed,
                            // whatever state the old list had. With three items the flags become
                            // true, false, false.
                            for (int i = 0; i < mListArray.length(); i++) {
                                JSONObject object = mListArray.optJSONObject(i);
                                if (object != null){
                                    try {
                                        object.put("checked", i <= 0);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            mListAdapter.notifyDataSetChanged();

                        }

                    }

                }
            }
            break;
        }

    }

    /**
     * Holds the arrow checkbox and the title of a group row, so a recycled row skips the view
     * lookups.
     */
    class GroupViewHolder {

        public CheckBox checkBox;
        public TextView nameTextView;

        public GroupViewHolder(View view) {
            checkBox = view.findViewById(R.id.cb_score_query_listcell_arrow);
            nameTextView = view.findViewById(R.id.tv_score_query_listcell_name);
        }

    }

    class ChildViewHolder {

        public TextView courseName;
        public TextView courseValue;
        public TextView ticketsName;
        public TextView ticketsValue;
        public TextView scoreName;
        public TextView scoreValue;
        public TextView dateName;
        public TextView dateValue;
        public ImageView iconImageView;
        public LinearLayout ll_detail;

        /**
         * The four sub-cells share one inner layout, so the same name and value ids are looked up
         * inside each cell container rather than from the row root; the date cell has its divider
         * hidden.
         */
        public ChildViewHolder(View view) {

            View courseCell = view.findViewById(R.id.ll_score_query_item_course);
            courseName = courseCell.findViewById(R.id.tv_score_query_content_name);
            courseValue = courseCell.findViewById(R.id.tv_score_query_content_value);

            View studentIdCell = view.findViewById(R.id.ll_score_query_item_id);
            ticketsName = studentIdCell.findViewById(R.id.tv_score_query_content_name);
            ticketsValue = studentIdCell.findViewById(R.id.tv_score_query_content_value);

            View scoreCell = view.findViewById(R.id.ll_score_query_item_score);
            scoreName = scoreCell.findViewById(R.id.tv_score_query_content_name);
            scoreValue = scoreCell.findViewById(R.id.tv_score_query_content_value);

            View dateCell = view.findViewById(R.id.ll_score_query_item_date);
            dateName = dateCell.findViewById(R.id.tv_score_query_content_name);
            dateValue = dateCell.findViewById(R.id.tv_score_query_content_value);
            dateCell.findViewById(R.id.v_score_query_content_divider).setVisibility(View.GONE);

            ll_detail = view.findViewById(R.id.ll_list_item_detail);

            iconImageView = view.findViewById(R.id.iv_score_query_item_icon);

        }

    }

}
