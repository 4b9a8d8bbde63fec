// Stand-in for the PhotoView library (package photoview), written for this app: an ImageView that
// fits its image in the centre and zooms (pinch, double tap) and pans while zoomed; taps and long
// presses still reach the click listeners, and a zoomed image tells a ViewPager it can scroll.
package photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    /**
     * Double tap here toggles between the fitted size and 2.5 times, and pinch stops at 4 times;
     * the library's PhotoView steps a double tap through its medium and maximum scales instead,
     * 1.75 and 3 by default, and lets both be changed.
     */
    private static final float MAX_SCALE = 4f, DOUBLE_TAP_SCALE = 2.5f;
    private final Matrix base = new Matrix(), user = new Matrix(), shown = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                user.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1.01f) user.reset();
                else user.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= 1.01f) return false;
                user.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /** Always MATRIX: the view places the image itself. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // This stub ignores the argument, so the image always fits centred; the library's
        // PhotoView applies a requested scale type such as CENTER_CROP to how the image is placed.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Current zoom, 1 when the image just fits. */
    public float getScale() {
        user.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void reset() {
        if (scaleDetector == null) return; // called from the ImageView constructor
        user.reset();
        base.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0)
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private boolean displayRect() {
        Drawable d = getDrawable();
        if (d == null) return false;
        shown.set(base);
        shown.postConcat(user);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(rect);
        return true;
    }

    /** Keeps the image on screen: centred along an axis where it is smaller, edge to edge otherwise. */
    private void apply() {
        if (displayRect()) {
            int vw = getWidth() - getPaddingLeft() - getPaddingRight(), vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
            user.postTranslate(dx, dy);
            shown.set(base);
            shown.postConcat(user);
        }
        setImageMatrix(shown);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getScale() <= 1.01f || !displayRect()) return false;
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() - getPaddingLeft() - getPaddingRight() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
