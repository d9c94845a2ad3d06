/*
 * Builds and shows an AlertDialog with a title, a message and two buttons, and keeps the last one
 * shown so that closeDialog() can dismiss it.
 */
package com.milatec.childrenmallshop.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.zero.android.common.util.StringUtils;

/**
 * Confirm dialog: cancel closes it; sure calls onSure and leaves it open until closeDialog().
 */
public class DialogUtil {

    private AlertDialog dialog;

    public void showDialog(Context context, String title, String message, String sureText, String cancelText, View.OnClickListener onSure) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(sureText, null)
                .setNegativeButton(StringUtils.isEmpty(cancelText) ? "取消" : cancelText, null)
                .show();
        // Set on the button itself after show(): AlertDialog's own button handler would dismiss
        // the dialog on every click, and this listener replaces that handler.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onSure);
    }

    public void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
