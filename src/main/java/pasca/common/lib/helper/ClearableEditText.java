package pasca.common.lib.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * EditText with a clear icon on the right (see CustomClearableEditTextTwo), whose text listener
 * can also be told which view changed.
 */
public class ClearableEditText extends CustomClearableEditTextTwo {

    public interface OnClearListener {
        void onClear();
    }

    public interface AfterTextListener {
        void afterTextChange(String string);
    }

    public interface OnTextListener {
        void ontextChange(String string);
    }

    public interface OnTextListener2 {
        void ontextChange(View view, String string);
    }

    private OnTextListener2 onTextListener2;

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextListener2(OnTextListener2 listener) {
        this.onTextListener2 = listener;
    }

    @Override
    public void checkTextChange(String string) {
        super.checkTextChange(string);
        if (onTextListener2 != null) {
            onTextListener2.ontextChange(this, string);
        }
    }
}
