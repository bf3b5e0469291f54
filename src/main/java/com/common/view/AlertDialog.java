/*
 * Custom dialog built from the dialog_alert layout, with a title, message and two text buttons.
 * The buttons only forward clicks to the listener given to setOnDialogClickListener; they do not
 * close the dialog themselves. The caller must dismiss it, as DialogUtils does.
 */
package com.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.interfaces.OnDialogClickListener;
import com.zc.hsxy.R;

/**
 * 应用的提示框：标题（可无）、内容、取消与确定；取消文字为空时只有确定
 */
public class AlertDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final TextView mConfirm;
    private final TextView mCancel;
    private OnDialogClickListener mListener;

    public AlertDialog(Context context) {
        super(context);
        // Views are looked up right after setContentView, so all four are bound when the
        // constructor returns.
        setContentView(R.layout.dialog_alert);
        mTitle = findViewById(R.id.dialog_title);
        mMessage = findViewById(R.id.dialog_message);
        mConfirm = findViewById(R.id.dialog_confirm);
        mCancel = findViewById(R.id.dialog_cancel);
        // The listener is read at click time, so it can be set or replaced after construction;
        // with no listener set, clicks do nothing.
        mConfirm.setOnClickListener(v -> {
            if (mListener != null) mListener.confirm();
        });
        mCancel.setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        // Only null hides the title; an empty string keeps an empty title row visible.
        mTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setConfimStr(String confirm) {
        mConfirm.setText(confirm);
    }

    public void setCancelStr(String cancel) {
        mCancel.setText(cancel);
        // Only null hides the cancel button, so an empty string still shows a blank button.
        mCancel.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }
}
