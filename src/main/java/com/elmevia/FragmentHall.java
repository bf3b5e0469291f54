/*
 * Hall tab page that inflates the plain page layout and shows entry index 1 of the
 * channel_name_unlinkage string array as its text.
 */
package com.elmevia;

import android.os.Bundle;
import android.widget.TextView;

import com.common.base.BaseFragment;
import com.zc.hsxy.R;

/**
 * @describe 大厅
 */
public class FragmentHall extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_plain_page);
        ((TextView) mMainLayout.findViewById(R.id.textview_plain)).setText(getResources().getStringArray(R.array.channel_name_unlinkage)[1]);
    }
}
