package com.raldarel.browser.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.easy.browser.R;

public class ApplicationUtils {

    /**
     * Shows a dialog with Continue and Cancel. It can't be dismissed otherwise, so one of the two
     * listeners always runs.
     */
    public static void showContinueCancelDialog(Context context, int icon, String title,
            String message, DialogInterface.OnClickListener onContinue,
            DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.Commons_Continue, onContinue)
                .setNegativeButton(R.string.Commons_Cancel, onCancel)
                .show();
    }
}
