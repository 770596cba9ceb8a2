package com.apps.givb_lib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A new message replaces the one still on screen instead of queueing behind it.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
