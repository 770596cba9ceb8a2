package pasca.common.lib.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;

/**
 * A drop-down field with a spinner arrow on the right. clearState takes the arrow and any error
 * away, so a read-only field shows only its value.
 */
public class ClearableAutoCompleteTextViewAsDropDown extends AutoCompleteTextViewAsDropDown {

    private int imgSpinner = android.R.drawable.arrow_down_float;
    private Integer color;
    private boolean enoughToFilter = true;

    public ClearableAutoCompleteTextViewAsDropDown(Context context) {
        super(context);
        showSpinner();
    }

    public ClearableAutoCompleteTextViewAsDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSpinner();
    }

    public ClearableAutoCompleteTextViewAsDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showSpinner();
    }

    public void setImgSpinner(int drawableResource) {
        imgSpinner = drawableResource;
        showSpinner();
    }

    /**
     * Tints the arrow.
     */
    public void setColor(int color) {
        this.color = color;
        showSpinner();
    }

    public void clearState() {
        setError(null);
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * With false the list opens only once the threshold of typed characters is reached.
     */
    public void setEnoughToFilter(boolean enoughToFilter) {
        this.enoughToFilter = enoughToFilter;
    }

    @Override
    public boolean enoughToFilter() {
        return enoughToFilter ? super.enoughToFilter() : getText().length() >= getThreshold();
    }

    private void showSpinner() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), imgSpinner);
        if (drawable != null && color != null) {
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
