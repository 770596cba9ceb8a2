// Stand-in for QuickScroll (com.andraskindler:quickscroll:0.9.0), NOT the real library: a bar
// beside a ListView; dragging along it jumps the list to the matching item (through the
// adapter's Scrollable) and shows that item's indicator (e.g. its first letter) in a bubble.
package com.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class QuickScroll extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView list;
    private Scrollable scrollable;
    // The real library's look variants; this stand-in draws one look for every type and style.
    private int type;
    private int style;
    private int fixedSize;
    private float textSize;
    private String indicator;

    public QuickScroll(Context context) {
        this(context, null);
    }

    public QuickScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, getResources().getDisplayMetrics());
    }

    public void init(int type, ListView list, Scrollable scrollable, int style) {
        this.type = type;
        this.style = style;
        this.list = list;
        this.scrollable = scrollable;
        list.getViewTreeObserver().addOnScrollChangedListener(this::invalidate);
    }

    /** The bubble is as wide as this many characters (0: as wide as its text). */
    public void setFixedSize(int characters) {
        fixedSize = characters;
    }

    public void setTextSize(int unit, float size) {
        textSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list == null || scrollable == null || list.getCount() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                int child = Math.min(list.getCount() - 1, (int) (fraction * list.getCount()));
                indicator = scrollable.getIndicatorForPosition(child, 0);
                list.setSelection(scrollable.getScrollPosition(child, 0));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator = null;
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (list == null || list.getCount() == 0) return;
        float barWidth = getResources().getDisplayMetrics().density * 4f;
        float x = getWidth() - barWidth;
        int visible = Math.max(1, list.getLastVisiblePosition() - list.getFirstVisiblePosition() + 1);
        float fraction = list.getCount() <= visible ? 0f : list.getFirstVisiblePosition() / (float) (list.getCount() - visible);
        float handle = Math.max(barWidth * 4f, getHeight() * visible / (float) list.getCount());
        float top = fraction * (getHeight() - handle);
        paint.setColor(Color.GRAY);
        canvas.drawRect(x, top, getWidth(), top + handle, paint);
        if (indicator == null || indicator.isEmpty()) return;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float width = fixedSize > 0 ? paint.measureText("W") * fixedSize : paint.measureText(indicator);
        float radius = Math.max(width, textSize) * 0.75f;
        float cx = Math.min(x - radius, Math.max(radius, getWidth() / 2f)), cy = Math.max(radius, Math.min(getHeight() - radius, top + handle / 2f));
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(indicator, cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
