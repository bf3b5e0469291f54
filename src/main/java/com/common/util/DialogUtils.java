/*
 * Turns a DialogEntity into a shown AlertDialog. It copies the text and cancel options, and it
 * wraps the caller's listener so both buttons close the dialog first. It returns the dialog so
 * callers can also dismiss it themselves.
 */
package com.common.util;

import android.content.Context;

import com.common.entity.DialogEntity;
import com.common.interfaces.OnDialogClickListener;
import com.common.view.AlertDialog;

public class DialogUtils {

    /**
     * 显示对话框；点击任一按钮先关闭对话框，再通知监听
     */
    public static AlertDialog show(DialogEntity entity) {
        AlertDialog dialog = new AlertDialog(entity.context);
        dialog.setMessage(entity.message);
        dialog.setConfimStr(entity.confirmStr);
        // Passing null hides the cancel button in AlertDialog, which gives a single-button prompt.
        dialog.setCancelStr(entity.confirmOnly ? null : entity.cancleStr);
        dialog.setCanceledOnTouchOutside(entity.outSideCancelable);
        // Both outside touch and the back key follow the same flag; cancelling that way calls
        // neither confirm nor cancel.
        dialog.setCancelable(entity.outSideCancelable);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
                if (entity.mOnDialogClickListener != null) entity.mOnDialogClickListener.confirm();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                if (entity.mOnDialogClickListener != null) entity.mOnDialogClickListener.cancel();
            }
        });
        dialog.show();
        return dialog;
    }

    public static AlertDialog showEmptyDataDialog(Context context) {
        // This builds a one-button notice with the default confirm label; closing it triggers
        // nothing else.
        return show(new DialogEntity.Builder(context).message("暂无数据").confirmOnly(true).build());
    }
}
