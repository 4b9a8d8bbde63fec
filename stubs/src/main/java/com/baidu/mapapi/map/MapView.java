// Stand-in for the Baidu Map SDK: a map view that draws a plain placeholder (grid, shapes, markers, own location,
// info window, centre coordinates) from its BaiduMap; taps go to the info window, markers or the map listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setClickable(true);
    }

    public BaiduMap getMap() { return map; }

    /**
     * Does nothing in this stub, whereas the SDK's MapView resumes its map rendering here.
     */
    public void onResume() {
    }

    /**
     * Does nothing in this stub, whereas the SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    /**
     * Only removes the overlays here, while the SDK's onDestroy also releases the map view's
     * resources.
     */
    public void onDestroy() { map.clear(); }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }

    /**
     * Only a lifted finger counts, as a tap at that point; unlike the SDK's map, dragging or
     * pinching never pans or zooms.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override public boolean performClick() { return super.performClick(); }

    @Override protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xFFE8EEE0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFD0D8C8);
        for (int x = 0; x < w; x += 80) canvas.drawLine(x, 0, x, h, paint);
        for (int y = 0; y < h; y += 80) canvas.drawLine(0, y, w, y, paint);
        for (Overlay o : map.overlays) {
            if (!(o instanceof ShapeOverlay) || ((ShapeOverlay) o).points.isEmpty()) continue;
            ShapeOverlay s = (ShapeOverlay) o;
            Path path = new Path();
            for (int i = 0; i < s.points.size(); i++) {
                float[] p = map.toScreen(s.points.get(i));
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
            }
            if (s.closed) {
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(s.fillColor);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.width);
            paint.setColor(s.color);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) dot(canvas, ((Marker) o).position, 14, 0xFFE53935);
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            dot(canvas, new LatLng(map.myLocation.latitude, map.myLocation.longitude), 10, 0xFF1E88E5);
        }
        if (map.infoWindow != null) {
            float[] p = map.toScreen(map.infoWindow.position);
            float y = p[1] + map.infoWindow.yOffset;
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(p[0] - 80, y - 30, p[0] + 80, y + 30, paint);
        }
        paint.setColor(0xFF606860);
        paint.setTextSize(24);
        LatLng c = map.status.target;
        canvas.drawText(String.format(java.util.Locale.ROOT, "map %.5f, %.5f  zoom %.0f", c.latitude, c.longitude,
                map.status.zoom), 16, h - 16, paint);
    }

    private void dot(Canvas canvas, LatLng position, float radius, int color) {
        float[] p = map.toScreen(position);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(p[0], p[1], radius + 3, paint);
        paint.setColor(color);
        canvas.drawCircle(p[0], p[1], radius, paint);
    }
}
