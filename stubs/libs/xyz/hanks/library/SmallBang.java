// Stand-in for SmallBang (xyz.hanks:smallbang:1.2.2), NOT the real library: a view laid over the
// activity's window that draws a burst around a tapped view (a growing, fading circle in the
// given colours and dots flying out) and then tells the listener it has ended.
package xyz.hanks.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class SmallBang extends View {
    private static final long DURATION = 400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int[] colors = {0xFFFFC107, 0xFFE91E63};
    private int dotNumber = 16;
    private float centerX, centerY, radius, progress = -1f;

    public SmallBang(Context context) {
        super(context);
    }

    /** Lays a new burst view over the whole window of the activity. */
    public static SmallBang attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        SmallBang bang = new SmallBang(activity);
        root.addView(bang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bang;
    }

    /** At least one colour; the circle goes from the first to the last. */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDotNumber(int dotNumber) {
        this.dotNumber = dotNumber;
    }

    public void bang(View view) {
        bang(view, Math.max(view.getWidth(), view.getHeight()), null);
    }

    /** Bursts to radius px around the view's centre. */
    public void bang(View view, float radius, final SmallBangListener listener) {
        int[] target = new int[2], own = new int[2];
        view.getLocationOnScreen(target);
        getLocationOnScreen(own);
        centerX = target[0] - own[0] + view.getWidth() / 2f;
        centerY = target[1] - own[1] + view.getHeight() / 2f;
        this.radius = radius;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progress = -1f;
                invalidate();
                if (listener != null) listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0f || colors.length == 0) return;
        int color = (Integer) evaluator.evaluate(progress, colors[0], colors[colors.length - 1]);
        paint.setColor(color);
        paint.setAlpha((int) (Color.alpha(color) * (1f - progress)));
        canvas.drawCircle(centerX, centerY, radius * progress, paint);
        float dot = radius / 20f * (1f - progress);
        for (int i = 0; i < dotNumber; i++) {
            paint.setColor(colors[i % colors.length]);
            double angle = 2 * Math.PI * i / dotNumber;
            canvas.drawCircle(centerX + (float) Math.cos(angle) * radius * progress,
                    centerY + (float) Math.sin(angle) * radius * progress, dot, paint);
        }
    }
}
