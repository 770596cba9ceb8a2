package com.obnomex.givb.helper;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * Myanmar text for devices whose font is Zawgyi: UniTozg turns Unicode-encoded Myanmar text into
 * Zawgyi (visual order, Zawgyi code points); the prepare methods do that to the text of views when
 * the device cannot shape Unicode Myanmar. Text without Myanmar letters is left as it is.
 */
public class MMTextUtils {
    private static MMTextUtils instance;
    private static final String C = "[\u1000-\u1021\u1025\u1027\u1029\u103F]";
    // consonants that stack under another one, and their Zawgyi subscript forms
    private static final String STACKED = "\u1000\u1001\u1002\u1003\u1005\u1006\u1007\u1008\u100B\u100C\u100F\u1010\u1011\u1012\u1013\u1014\u1015\u1016\u1017\u1018\u1019\u101C";
    private static final String SUBSCRIPT = "\u1060\u1061\u1062\u1063\u1065\u1066\u1068\u1069\u106C\u106D\u1070\u1071\u1073\u1076\u1077\u1078\u1079\u107A\u107B\u107C\u107D\u1085";
    private final boolean unicodeDevice;

    private MMTextUtils(Context context) {
        // A font that shapes Unicode Myanmar draws a stacked pair as wide as its first letter.
        Paint paint = new Paint();
        unicodeDevice = paint.measureText("\u1000\u1039\u1000") <= paint.measureText("\u1000");
    }

    public static synchronized MMTextUtils getInstance(Context context) {
        if (instance == null) instance = new MMTextUtils(context);
        return instance;
    }

    public String UniTozg(String text) {
        if (text == null) return null;
        String s = text.replaceAll("\u1004\u103A\u1039(" + C + ")", "$1\u1064");
        s = s.replaceAll("(" + C + ")(\u1064)?(\u1039" + C + ")?(\u103B)?(\u103C)?(\u103D)?(\u103E)?(\u1031)?", "$8$5$1$2$3$4$6$7");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int k = i + 1 < s.length() ? STACKED.indexOf(s.charAt(i + 1)) : -1;
            if (ch == '\u1039' && k >= 0) {
                out.append(SUBSCRIPT.charAt(k));
                i++;
            } else if (ch == '\u103D' && i + 1 < s.length() && s.charAt(i + 1) == '\u103E') {
                out.append('\u108A');
                i++;
            } else if (ch >= '\u103A' && ch <= '\u103E') {
                out.append((char) (ch - 1));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    public void prepareSingleView(View view) {
        if (!unicodeDevice && view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(UniTozg(tv.getText().toString()));
        }
    }

    public void prepareMultipleViews(View... views) {
        for (View view : views) prepareSingleView(view);
    }
}
