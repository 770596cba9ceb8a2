package pasca.common.lib.helper.blurdialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that blurs the screen behind it while it is shown: the activity's content
 * (with the action bar or without, see isActionBarBlurred) is drawn into a bitmap scaled down by
 * getDownScaleFactor, blurred with getBlurRadius, and laid over the content until the dialog
 * goes away. The dialog's own dimming of the screen is kept only when isDimmingEnable says so.
 */
public class SupportBlurDialogFragment extends DialogFragment {

    private static final String TAG = "SupportBlurDialog";

    private ImageView blurredView;

    protected boolean isDebugEnable() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isDimmingEnable() && getDialog() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (blurredView == null && getActivity() != null) {
            long start = System.currentTimeMillis();
            View decor = getActivity().getWindow().getDecorView();
            View source = isActionBarBlurred() ? decor : decor.findViewById(android.R.id.content);
            if (source != null && source.getWidth() > 0 && source.getHeight() > 0) {
                float scale = 1f / Math.max(1f, getDownScaleFactor());
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (source.getWidth() * scale)), Math.max(1, (int) (source.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale);
                source.draw(canvas);
                boxBlur(bitmap, Math.max(1, getBlurRadius()));
                blurredView = new ImageView(getActivity());
                blurredView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurredView.setImageBitmap(bitmap);
                ((ViewGroup) source).addView(blurredView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (isDebugEnable()) {
                Log.d(TAG, "blurred in " + (System.currentTimeMillis() - start) + " ms");
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlur();
    }

    @Override
    public void onDestroyView() {
        removeBlur();
        super.onDestroyView();
    }

    private void removeBlur() {
        if (blurredView != null && blurredView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurredView.getParent()).removeView(blurredView);
        }
        blurredView = null;
    }

    /**
     * Two passes (rows, then columns) of a box blur of the given radius.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blurLines(pixels, out, w, h, 1, w, radius);
        blurLines(out, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Blurs `lines` lines of `length` pixels; `step` moves along a line, `lineStep` to the next.
     */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
