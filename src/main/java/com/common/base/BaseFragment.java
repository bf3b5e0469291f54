/*
 * Base fragment whose view is built ahead of time. A subclass calls setContentView during
 * onCreate, which inflates the layout into mMainLayout using the activity captured there.
 * onCreateView later hands back that same view object. Empty TaskListener callbacks let subclasses
 * receive DataLoader results.
 */
package com.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.http.TaskListener;
import com.common.http.TaskType;

/**
 * 子类在 onCreate 中 setContentView，界面为 mMainLayout
 */
public class BaseFragment extends Fragment implements TaskListener {
    protected View mMainLayout;
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    protected void setContentView(int layoutResID) {
        // mActivity must already be set, so this works only from onCreate onwards; with a null
        // root, the layout params of the XML root are not applied against any container.
        mMainLayout = LayoutInflater.from(mActivity).inflate(layoutResID, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view object is returned each time the fragment view is recreated. If it is
        // still attached to an old container, it is detached first, because a view that has a
        // parent cannot be added again.
        if (mMainLayout != null && mMainLayout.getParent() != null) {
            ((ViewGroup) mMainLayout.getParent()).removeView(mMainLayout);
        }
        // This is null if the subclass never called setContentView, which gives a fragment without
        // UI.
        return mMainLayout;
    }

    @Override
    public void taskStarted(TaskType type) {
    }

    @Override
    public void taskIsCanceled(TaskType type) {
    }

    @Override
    public void taskFinished(TaskType type, Object result, boolean isSuccess) {
    }
}
