// Part of the stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), NOT the
// real library (see GoogleMap): the plain view a map fragment shows. It fills its area (200dp high
// where the layout leaves the height open) with one colour, draws the map's polygons, lines and
// markers where the camera puts them, and hands a tap to the map.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

@SuppressLint("ViewConstructor")
final class MapSurface extends View {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapSurface(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
        setBackgroundColor(0xffd8ecd0);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Where the layout leaves its height open (wrap_content), the map takes 200dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (200 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Polygon polygon : map.getPolygons()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path(polygon.getPoints()), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff1565c0);
        for (Polyline polyline : map.getPolylines()) {
            canvas.drawPath(path(polyline.getPoints()), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffd32f2f);
        for (Marker marker : map.getMarkers()) {
            PointF at = map.screenPoint(marker.getPosition());
            canvas.drawCircle(at.x, at.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private Path path(List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF at = map.screenPoint(points.get(i));
            if (i == 0) path.moveTo(at.x, at.y);
            else path.lineTo(at.x, at.y);
        }
        return path;
    }

    /** A touch that ends on the map is a tap on the point under it. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.click(event.getX(), event.getY());
        }
        return true;
    }
}
