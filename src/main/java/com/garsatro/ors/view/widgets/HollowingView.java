/*
 * Draws an overlay across the whole view in backgroundColor with a rounded-rectangle hole cut out
 * of it, and reports taps as inside or outside that hole. The hole's box comes from
 * frameLeft/Top/Right/Bottom, which are copied into frameRect when the size changes. Each draw
 * rebuilds the path from frameRect and cornerRadius and stores its area in clipRegion. When click
 * interception is on and a listener is set, the gesture detector turns a tap into a call that says
 * whether it hit that stored region.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import shared.app.core.ui.widget.ActivityCallback;

/**
 * 蒙版布局
 * */
public class HollowingView extends View {

    public int backgroundColor;

    public Paint strokePaint;
    public Paint clearPaint;
    public Rect frameRect;
    public OnViewClickListener clickListener;
    public final GestureDetector gestureDetector;
    public int frameLeft;
    public int frameTop;
    public int frameRight;
    public int frameBottom;
    public Path path;
    public int cornerRadius;

    public boolean interceptClicks = false;
    public Region clipRegion;

    public HollowingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundColor = Color.TRANSPARENT;
        clipRegion = new Region();
        // The software layer keeps the erasing by the CLEAR paint within this view's own drawing
        // buffer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.0f);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        frameRect = new Rect();
        path = new Path();
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = frameRect.left;
        int top = frameRect.top;
        int right = frameRect.right;
        int bottom = frameRect.bottom;
        float startX = left;
        float startY = top;
        float radiusX = cornerRadius;
        float radiusY = cornerRadius;
        // 构造圆角矩形路径，并用 CLEAR 模式挖空该区域
        path.reset();
        // w and h are the straight runs between the corner curves. For example, frameRect
        // (10,20)-(110,80) with radius 10 gives w = 80 and h = 40. The path starts at (10,30),
        // curves to (20,20), runs to (100,20), curves to (110,30), and continues clockwise back to
        // (10,30).
        float w = right - startX - radiusX * 2;
        float h = bottom - startY - radiusY * 2;
        path.moveTo(startX, startY + radiusY);
        path.rQuadTo(0, -radiusY, radiusX, -radiusY);
        path.rLineTo(w, 0);
        path.rQuadTo(radiusX, 0, radiusX, radiusY);
        path.rLineTo(0, h);
        path.rQuadTo(0, radiusY, -radiusX, radiusY);
        path.rLineTo(-w, 0);
        path.rQuadTo(-radiusX, 0, -radiusX, -radiusY);
        path.rLineTo(0, -h);
        path.close();
        // The overlay is filled first and the clear pass comes after it; in the other order the
        // fill would cover the hole again.
        canvas.drawColor(backgroundColor);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, clearPaint);
        if (clipRegion != null) {
            // The region is the interior of the path clipped to the frame box. It is refreshed
            // only on draw, so hit tests use the shape from the last frame drawn.
            Region bounds = new Region(left, top, right, bottom);
            clipRegion.setPath(path, bounds);
        }
    }

    /**
     * Returns a copy, so callers cannot change the box this view draws from.
     */
    public Rect getFrameRect() {
        return new Rect(frameRect);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // frameRect takes the frame fields only here, so changing them has an effect only after
        // the next size change.
        frameRect.left = frameLeft;
        frameRect.top = frameTop;
        frameRect.right = frameRight;
        frameRect.bottom = frameBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.interceptClicks) {
            if (gestureDetector == null) return super.onTouchEvent(event);
            if (clickListener == null) return super.onTouchEvent(event);
            if (clipRegion == null) return super.onTouchEvent(event);
            // The detector decides whether the event is consumed. Its onDown returns true, so the
            // rest of the gesture, including the tap-up, keeps arriving here.
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Coordinates are truncated to whole pixels for the region test, and with no region
            // every tap counts as outside. The listener is cast to ActivityCallback, and its host
            // receives onHollowClick.
            if (clickListener != null) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                boolean inside = false;
                if (clipRegion != null) {
                    inside = clipRegion.contains(x, y);
                }
                ((ActivityCallback) clickListener).host.onHollowClick(inside);
            }
            return super.onSingleTapUp(e);
        }
    }

    public void setInterceptClicks(boolean interceptClicks) {
        this.interceptClicks = interceptClicks;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        clickListener = onViewClickListener;
    }

    /**
     * The new rounding takes effect on the next draw, which invalidate requests.
     */
    public void setRound(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public interface OnViewClickListener {
    }
}
