/*
 * Older leave-school screen that shows each procedure as a ViewPager page, with a row of dots
 * above it. Each dot reflects whether its item's status equals 1. onCreate hides the content and
 * starts the load. taskFinished either shows an empty state or builds the dots, the prebuilt page
 * views and the pager adapter, styles the dots, then reveals the content. The items array and the
 * page-view list are shared by all these steps and indexed by the same position, and every page
 * change restyles the dots.
 */
package com.module.leave_module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.elmevia.model.DefineHandler;
import com.module.leave_module.view.LeaveSchoolItemView;
import com.module.qualitycredit_module.PointView;
import com.module.service_module.OnlineConsultActivity;
import com.zc.hsxy.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveSchoolActivity extends NavbarActivity {
    private ViewPager pager = null;

    /**
     * Filled by initViewItem with one view per item, in array order; instantiateItem reads it by
     * position.
     */
    private ArrayList<View> viewContainter = new ArrayList<View>();
    private JSONArray leave_schoole_jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school);
        titleText(R.string.leave_school_title);
        findViewById(R.id.layout_leave_school_all).setVisibility(View.GONE);
        showDialogCustom(1001);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_LeaveSchoolActivity, null, this);
        pager = findViewById(R.id.view_pager);
        // Leaves a 50-pixel gap between neighbouring pages.
        pager.setPageMargin(50);
    }


    /**
     * 初始化顶部导航view
     */
    private void inintTopView() {
        // Each dot's view id is its index, so later code can find it with findViewById(i).
        // Weight-1 spacers go between dots but not after the last, which spreads them evenly;
        // three items give dot, spacer, dot, spacer, dot.
        LinearLayout topView = findViewById(R.id.layout_topView);
        for (int i = 0; i < leave_schoole_jsonArray.length(); i++) {
            PointView pv = new PointView(this);
            pv.setId(i);
            View spacer = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            spacer.setLayoutParams(params);
            topView.addView(pv);
            if (i != leave_schoole_jsonArray.length() - 1) {
                topView.addView(spacer);
            }
        }
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {

        pager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // The array must be set before the adapter is attached; taskFinished ensures this.
                return leave_schoole_jsonArray.length();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached here; it stays in viewContainter and is added back
                // when the page returns.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages reuse the prebuilt views by position. A LeaveSchoolItemView is built here
                // only when that slot holds null.
                View view = viewContainter.get(position);
                if (view == null) {
                    view = new LeaveSchoolItemView(LeaveSchoolActivity.this, leave_schoole_jsonArray.optJSONObject(position)).getView();
                }
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so identity is the whole match.
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {

                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return null;
            }

        });


        // On each selection, every dot is first reset with a second argument of false, then the
        // selected page's dot is styled again with true. The first argument is true when that
        // item's status equals 1.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initTopPointer();
                if (leave_schoole_jsonArray.optJSONObject(position) != null) {
                    if (leave_schoole_jsonArray.optJSONObject(position).optInt("status") == 1) {
                        LinearLayout topView = findViewById(R.id.layout_topView);
                        PointView pv = topView.findViewById(position);
                        pv.selete(true, true);
                    } else {
                        LinearLayout topView = findViewById(R.id.layout_topView);
                        PointView pv = topView.findViewById(position);
                        pv.selete(false, true);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 顶部点的状态选择
     */
    private void initTopPointer() {
        // Nothing to style without items; this also keeps the loop from touching dots that were
        // never created.
        if (leave_schoole_jsonArray == null || leave_schoole_jsonArray.length() == 0) {
            return;
        }
        for (int i = 0; i < leave_schoole_jsonArray.length(); i++) {
            if (leave_schoole_jsonArray.optJSONObject(i) != null) {
                // Non-object entries are skipped and keep their current style.
                if (leave_schoole_jsonArray.optJSONObject(i).optInt("status") == 1) {
                    LinearLayout topView = findViewById(R.id.layout_topView);
                    PointView pv = topView.findViewById(i);
                    pv.selete(true, false);
                } else {
                    LinearLayout topView = findViewById(R.id.layout_topView);
                    PointView pv = topView.findViewById(i);
                    pv.selete(false, false);
                }
            }
        }

    }

    /**
     * 在线咨询
     */
    public void online_consult_Click(View v) {
        // Sends the same consult extras as the online-consult button on the newer leave-school
        // screen.
        Intent intentTo = new Intent(this, OnlineConsultActivity.class);
        intentTo.putExtra("resourceType", 13);
        intentTo.putExtra("typeNum", DefineHandler.QAType_LXBL);
        intentTo.putExtra("fromLxbl_Rxbl", true);
        startActivity(intentTo);

    }

    @Override
    public void taskFinished(TaskType taskType, Object data, boolean isSuccess) {
        super.taskFinished(taskType, data, isSuccess);
        removeDialogCustom();
        // No data shows the empty state on a white background.
        if (data == null) {
            findViewById(R.id.leave_schoole_bg).setBackgroundColor(Color.WHITE);
            findViewById(R.id.layout_leave_school_all).setVisibility(View.GONE);
            findViewById(R.id.leaveSchool_empty_data).setVisibility(View.VISIBLE);
            return;
        }

        // An Error result is shown as a toast, and the content stays hidden as set in onCreate.
        if (data instanceof Error) {
            Toast.makeText(this, ((Error) data).getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (taskType) {
            case TaskOrMethod_LeaveSchoolActivity: {
                // The response must be a JSON object with an "items" key. If the key is missing or
                // the array is empty, the empty state is shown.
                if (data instanceof JSONObject && ((JSONObject) data).has("items")) {
                    leave_schoole_jsonArray = ((JSONObject) data).optJSONArray("items");
                    if (leave_schoole_jsonArray == null || leave_schoole_jsonArray.length() == 0) {
                        findViewById(R.id.leave_schoole_bg).setBackgroundColor(Color.WHITE);
                        findViewById(R.id.layout_leave_school_all).setVisibility(View.GONE);
                        findViewById(R.id.leaveSchool_empty_data).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.leave_schoole_bg).setBackgroundColor(Color.WHITE);
                    findViewById(R.id.layout_leave_school_all).setVisibility(View.GONE);
                    findViewById(R.id.leaveSchool_empty_data).setVisibility(View.VISIBLE);
                }
                // The order matters. Dots come first so they can be found by id, page views come
                // next because instantiateItem reads them, then the adapter, then the dot styles.
                // The first page's dot is styled here because the page-change listener only acts
                // on later selection changes.
                if (leave_schoole_jsonArray != null && leave_schoole_jsonArray.length() > 0) {
                    inintTopView();
                    initViewItem();
                    initViewPager();
                    initTopPointer();
                    //判断第一条是否已办理。初始化第一条的状态
                    if (leave_schoole_jsonArray.optJSONObject(0) != null) {
                        if (leave_schoole_jsonArray.optJSONObject(0).optInt("status") == 1) {
                            LinearLayout topView = findViewById(R.id.layout_topView);
                            PointView pv = topView.findViewById(0);
                            pv.selete(true, true);
                        } else {
                            LinearLayout topView = findViewById(R.id.layout_topView);
                            PointView pv = topView.findViewById(0);
                            pv.selete(false, true);
                        }
                    }
                    // The content is revealed only after all parts are built.
                    findViewById(R.id.layout_leave_school_all).setVisibility(View.VISIBLE);

                }
            }
            break;

        }
    }

    /**
     * 初始化viewitem视图
     */
    private void initViewItem() {

        // One view is created for each item, and each entry is passed as it is, even when it is
        // not a JSON object.
        for (int n = 0; n < leave_schoole_jsonArray.length(); n++) {
            JSONObject jsonObject = leave_schoole_jsonArray.optJSONObject(n);
            viewContainter.add(new LeaveSchoolItemView(this, jsonObject).getView());
        }

    }


}
