/*
 * "Mine" tab page. It shows the logged-in user's name and student number, read from DataLoader's
 * user info under the keys xm and xh, when the page is created and each time it becomes visible
 * again. onPersonPageClick maps the tapped row's id to an activity to open. For logout it instead
 * clears stored preferences, logs out of the IM center and sends message 1 through EventManager.
 */
package com.elmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseFragment;
import com.common.http.DataLoader;
import com.elmevia.model.EventManager;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.finalScore_module.ScoreQueryActivity;
import com.module.im_module.ConversationActivity;
import com.module.im_module.IMCenter;
import com.module.leave_module.ESLeaveSchoolActivity;
import com.module.leave_module.LeaveSchoolActivity;
import com.zc.hsxy.R;

/**
 * @describe 我的：当前用户的姓名、学号和功能入口；各行的点击经 FrameActivity.onPersonPageClick 到这里
 */
public class FragmentPersonPage extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_person_page);
        showUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 退出后换账号登录再回到本页时，显示新用户
        if (!hidden) {
            showUserInfo();
        }
    }

    /**
     * Both values are read fresh on each call, so the page reflects whichever account is current.
     */
    private void showUserInfo() {
        ((TextView) mMainLayout.findViewById(R.id.textview_name)).setText(DataLoader.getInstance().getUsetInfoKey("xm"));
        ((TextView) mMainLayout.findViewById(R.id.textview_number)).setText(DataLoader.getInstance().getUsetInfoKey("xh"));
    }

    /**
     * Ids that match no branch do nothing.
     */
    public void onPersonPageClick(View view) {
        int id = view.getId();
        if (id == R.id.group_class_group) {
            startActivity(new Intent(mActivity, ConversationActivity.class));
        } else if (id == R.id.group_score_query) {
            startActivity(new Intent(mActivity, ScoreQueryActivity.class));
        } else if (id == R.id.group_es_leave_school) {
            startActivity(new Intent(mActivity, ESLeaveSchoolActivity.class));
        } else if (id == R.id.group_leave_school) {
            startActivity(new Intent(mActivity, LeaveSchoolActivity.class));
        } else if (id == R.id.group_logout) {
            // A failure while clearing preferences is only logged, so the IM logout and the tab
            // switch still run.
            try {
                SharedPreferenceHandler.removeAllSharedPreference(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            IMCenter.getInstance().logout();
            EventManager.getInstance().sendMessage(1, null);// 回到第一个tab
        }
    }
}
