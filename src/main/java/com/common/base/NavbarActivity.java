/*
 * Screen with a title bar above a content area. onCreate installs the shared navbar layout, and
 * the overridden setContentView puts a subclass layout inside the content container rather than
 * replacing the whole window. The back button finishes the activity. One lazily built,
 * non-cancelable loading dialog is shown by showDialogCustom and dismissed by removeDialogCustom.
 */
package com.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hsxy.R;

/**
 * 带标题栏（返回、标题、右侧图标）的界面，setContentView 填充标题栏下的内容区
 */
public class NavbarActivity extends BaseActivity {
    private ViewGroup mContentLayout;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls super.setContentView explicitly because this class overrides setContentView.
        // Subclasses must call setContentView only after super.onCreate, since mContentLayout is
        // null before then.
        super.setContentView(R.layout.activity_navbar);
        mContentLayout = findViewById(R.id.navbar_content);
        findViewById(R.id.navbar_back).setOnClickListener(v -> finish());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Earlier content is cleared, so a second call swaps the layout instead of stacking two.
        mContentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mContentLayout, true);
    }

    public void titleText(String title) {
        ((TextView) findViewById(R.id.navbar_title)).setText(title);
    }

    public void titleText(int resId) {
        titleText(getString(resId));
    }

    /**
     * 加载中对话框
     */
    public void showDialogCustom(int id) {
        // The dialog is created on first use and then reused; the id argument does not change
        // which dialog appears.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void removeDialogCustom() {
        // This does nothing if the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
