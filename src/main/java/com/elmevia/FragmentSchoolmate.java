/*
 * Shows a tabbed pager of four child pages: the layout's TabLayout is bound to a ViewPager whose
 * adapter pairs each fragment with a title from a string array.
 */
package com.elmevia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.common.base.BaseFragment;
import com.common.http.TaskType;
import com.common.view.recyclerviewAdapter.BaseViewPagerAdapter;
import com.elmevia.model.Configs;
import com.google.android.material.tabs.TabLayout;
import com.module.campus_module.FragmentSchoolFellow;
import com.module.campus_module.FragmentSchoolmateCommunity;
import com.module.campus_module.FragmentSchoolmateHomepage;
import com.module.campus_module.MyClassmateHobbyGroupFragment;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 校园
 */

public class FragmentSchoolmate extends BaseFragment {
    private TabLayout mTabSchoolMate;
    private ViewPager mVpContent;

    /**
     * Filled once by initFragmentList during onCreate. Its order is the page order the adapter and
     * tabs use.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_unlinkage_schoolmate);
        mTabSchoolMate = mMainLayout.findViewById(R.id.tab_schoolmate);
        mVpContent = mMainLayout.findViewById(R.id.layout_schoolmate_content);

        // The tab bar background is tinted grey only when Configs.IsMemorialDay is exactly 1.
        if (Configs.IsMemorialDay == 1)
            mMainLayout.findViewById(R.id.tab_schoolnarbar).setBackgroundColor(getResources()
                    .getColor(R.color.aeaeae));

        // Titles are matched to fragments by position, so the array order must follow the order in
        // initFragmentList.
        String[] mTabTitle = getResources().getStringArray(R.array.unlinkage_schoolmate);
        // The child manager is used because these pages live inside this fragment, not the
        // activity.
        FragmentManager mFm = getChildFragmentManager();
        //初始化Fragment集合
        initFragmentList();
        //初始化适配器
        BaseViewPagerAdapter mAdapter = new BaseViewPagerAdapter(mFm, mFragmentList, Arrays.asList(mTabTitle));
        mVpContent.setAdapter(mAdapter);

        mTabSchoolMate.setupWithViewPager(mVpContent);
        // The limit equals the page count (4), so every page stays alive while the user switches
        // tabs.
        mVpContent.setOffscreenPageLimit(mFragmentList.size());
    }

    private void initFragmentList() {
        mFragmentList.add(new FragmentSchoolmateHomepage());
        mFragmentList.add(new MyClassmateHobbyGroupFragment());
        mFragmentList.add(new FragmentSchoolmateCommunity());
        mFragmentList.add(new FragmentSchoolFellow());

    }

    @Override
    public void taskFinished(TaskType taskType, Object result, boolean isSucess) {
        super.taskFinished(taskType, result, isSucess);

    }
}
