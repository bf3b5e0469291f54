/*
 * Immutable set of options for a confirm/cancel prompt, filled in through the nested Builder and
 * read by DialogUtils.show. The builder starts with outside-touch cancel enabled and default
 * button labels, so a caller needs only a context and usually a message. build copies every
 * builder field into the final instance.
 */
package com.common.entity;

import android.content.Context;

import com.common.interfaces.OnDialogClickListener;

/**
 * 对话框的内容，由 DialogUtils.show 显示
 */
public class DialogEntity {
    public final Context context;
    public final String message;
    public final boolean confirmOnly;
    public final boolean outSideCancelable;
    public final String confirmStr;
    public final String cancleStr;
    public final OnDialogClickListener mOnDialogClickListener;

    /**
     * The constructor is private, so instances come only from Builder.build, which fixes the
     * values at that moment; later changes to the builder do not affect an entity already built.
     */
    private DialogEntity(Builder builder) {
        context = builder.context;
        message = builder.message;
        confirmOnly = builder.confirmOnly;
        outSideCancelable = builder.outSideCancelable;
        confirmStr = builder.confirmStr;
        cancleStr = builder.cancleStr;
        mOnDialogClickListener = builder.mOnDialogClickListener;
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean confirmOnly;
        /**
         * This defaults to true; DialogUtils uses this one flag both for touches outside the
         * dialog and for the back key.
         */
        private boolean outSideCancelable = true;
        /**
         * These are the default confirm and cancel labels; the cancel label is ignored when
         * confirmOnly is true.
         */
        private String confirmStr = "确定";
        private String cancleStr = "取消";
        /**
         * This may stay null; DialogUtils still dismisses the dialog on either button and skips
         * only the callback.
         */
        private OnDialogClickListener mOnDialogClickListener;

        /**
         * The context is required and cannot be changed; every other option is optional.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder confirmOnly(boolean confirmOnly) {
            this.confirmOnly = confirmOnly;
            return this;
        }

        public Builder outSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder confirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        public Builder cancleStr(String cancleStr) {
            this.cancleStr = cancleStr;
            return this;
        }

        public Builder mOnDialogClickListener(OnDialogClickListener listener) {
            this.mOnDialogClickListener = listener;
            return this;
        }

        public DialogEntity build() {
            return new DialogEntity(this);
        }
    }
}
