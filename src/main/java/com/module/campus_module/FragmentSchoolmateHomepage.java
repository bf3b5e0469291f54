/*
 * Campus home page that inflates the plain page layout and shows entry index 0 of the
 * unlinkage_schoolmate string array.
 */
package com.module.campus_module;

import android.os.Bundle;
import android.widget.TextView;

import com.common.base.BaseFragment;
import com.zc.hsxy.R;

/**
 * @describe 校园-首页
 */
public class FragmentSchoolmateHomepage extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_plain_page);
        ((TextView) mMainLayout.findViewById(R.id.textview_plain)).setText(getResources().getStringArray(R.array.unlinkage_schoolmate)[0]);
    }
}
