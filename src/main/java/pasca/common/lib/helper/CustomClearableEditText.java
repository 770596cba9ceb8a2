package pasca.common.lib.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clearable field of the dynamic form screens; it behaves as CustomClearableEditTextTwo.
 */
public class CustomClearableEditText extends CustomClearableEditTextTwo {

    public CustomClearableEditText(Context context) {
        super(context);
    }

    public CustomClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
