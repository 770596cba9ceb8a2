package pasca.common.lib.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.util.Locale;

import pasca.common.lib.R;

/**
 * Text checks, date parsing and formatting, and the plain alert and confirm dialogs shared by the
 * screens.
 */
public class BaseHelper {

    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    public static boolean isEmpty(EditText input) {
        return isEmpty(input.getText().toString());
    }

    /**
     * Parses in the device time zone with English month and day names, e.g.
     * ("2020-01-31 13:05:00", "yyyy-MM-dd HH:mm:ss"). Returns null when the text is null or does
     * not match the format, so callers must check.
     */
    public static DateTime parseDateTime(String date, String format) {
        if (date == null || format == null) {
            return null;
        }
        try {
            return DateTimeFormat.forPattern(format).withLocale(Locale.ENGLISH).parseDateTime(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * English month and day names whatever the device language. A null date gives "".
     */
    public static String formatDateTime(DateTime dateTime, String format) {
        if (dateTime == null) {
            return "";
        }
        return DateTimeFormat.forPattern(format).withLocale(Locale.ENGLISH).print(dateTime);
    }

    /**
     * Re-formats date text, e.g. ("2020-01-31 13:05:00", "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")
     * gives "31 Jan 2020". Text that does not match inputFormat gives "".
     */
    public static String formatDateTime(String date, String inputFormat, String outputFormat) {
        return formatDateTime(parseDateTime(date, inputFormat), outputFormat);
    }

    /**
     * Not cancelable, so only the OK button closes it; without a listener OK only dismisses. The
     * message is centred. Returns null only when the dialog could not be shown (for example after
     * the activity has gone).
     */
    public static AlertDialog showAlert(Context context, String title, String message, DialogInterface.OnClickListener alertListener) {
        if (alertListener == null) {
            alertListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
        }

        AlertDialog dialog = null;
        try {
            dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setTitle(title)
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, alertListener)
                    .show();

            TextView textView = dialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static AlertDialog showAlert(Context context, String title, String message) {
        return showAlert(context, title, message, null);
    }

    public static AlertDialog showAlert(Context context, String message) {
        return showAlert(context, null, message, null);
    }

    /**
     * A missing resource shows the alert with no message rather than throwing.
     */
    public static AlertDialog showAlert(Context context, int messageResourceId) {
        return showAlert(context, null, getString(context, messageResourceId), null);
    }

    /**
     * For answers that could not be read: a plain alert with the unknown-error text.
     */
    public static AlertDialog showUnknownResponseError(Context context) {
        return showAlert(context, null, getString(context, R.string.unknown_error), null);
    }

    /**
     * Not cancelable. The positive button runs listener.onYes(). With a cancelListener the
     * negative button says "cancel" and runs onNo(); without one it says "no" and only dismisses.
     */
    public static AlertDialog confirm(Context context, String title, String message, final ConfirmListener listener, final CancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);

        if (cancelListener != null) {
            builder.setNegativeButton(getString(context, R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    cancelListener.onNo();
                }
            });
        } else {
            builder.setNegativeButton(getString(context, R.string.no), null);
        }

        builder.setPositiveButton(getString(context, R.string.yes_), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    listener.onYes();
                }
            }
        });

        AlertDialog dialog = null;
        try {
            dialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static AlertDialog confirm(Context context, String title, String message, ConfirmListener listener) {
        return confirm(context, title, message, listener, null);
    }

    public static AlertDialog confirm(Context context, String message, ConfirmListener listener) {
        return confirm(context, null, message, listener, null);
    }

    public static AlertDialog confirm(Context context, int messageResourceId, ConfirmListener listener) {
        return confirm(context, null, getString(context, messageResourceId), listener, null);
    }

    /**
     * Null instead of an exception when the resource is missing.
     */
    private static String getString(Context context, int resourceId) {
        try {
            return context.getString(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface ConfirmListener {
        void onYes();
    }

    public interface CancelListener {
        void onNo();
    }
}
