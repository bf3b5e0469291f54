/*
 * Button callbacks for AlertDialog; DialogUtils dismisses the dialog before calling either one.
 */
package com.common.interfaces;

public interface OnDialogClickListener {
    void confirm();

    void cancel();
}
