// Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar): a two-thumb range over [min, max].
// The thumbs keep their places along the bar when the range changes, stay at least minInterval
// apart, and are dragged by touch (the nearer thumb moves). The listener hears every change.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {

    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int RANGE_COLOR = 0xFF3F51B5;

    private float min = 0;
    private float max = 100;
    private float minInterval = 0;
    // Thumb places along the bar, 0 (min) to 1 (max).
    private float leftPlace = 0;
    private float rightPlace = 1;
    private DecimalFormat indicatorFormat = new DecimalFormat("0.0");
    private OnRangeChangedListener listener;
    private boolean draggingLeft;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * The attributes only go to View here, while the library reads its rsb_ attributes (range,
     * mode, colours, indicator) from them, so XML settings have no effect on this stub.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setPlaces(leftPlace, rightPlace, false);
    }

    public void setProgress(float leftValue, float rightValue) {
        setPlaces(toPlace(leftValue), toPlace(rightValue), false);
    }

    private float toPlace(float value) {
        return max == min ? 0 : (value - min) / (max - min);
    }

    private float toValue(float place) {
        return min + place * (max - min);
    }

    private void setPlaces(float left, float right, boolean fromUser) {
        float gap = max == min ? 0 : Math.min(1, minInterval / (max - min));
        left = Math.max(0, Math.min(left, 1));
        right = Math.max(0, Math.min(right, 1));
        if (right - left < gap) {
            if (fromUser && draggingLeft) left = Math.max(0, right - gap);
            else right = Math.min(1, left + gap);
            if (right - left < gap) left = Math.max(0, right - gap);
        }
        leftPlace = left;
        rightPlace = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, toValue(leftPlace), toValue(rightPlace), fromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + 16 * density;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (56 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float length = trackEnd() - start;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.65f;
        float leftX = start + leftPlace * length;
        float rightX = start + rightPlace * length;
        paint.setStrokeWidth(4 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(start, y, start + length, y, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawLine(leftX, y, rightX, y, paint);
        canvas.drawCircle(leftX, y, 10 * density, paint);
        canvas.drawCircle(rightX, y, 10 * density, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(indicatorFormat.format(toValue(leftPlace)), leftX, y - 16 * density, paint);
        canvas.drawText(indicatorFormat.format(toValue(rightPlace)), rightX, y - 16 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float length = Math.max(1, trackEnd() - trackStart());
        float place = (event.getX() - trackStart()) / length;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(place - leftPlace) < Math.abs(place - rightPlace)
                        || (leftPlace == rightPlace && place < leftPlace);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                moveThumb(place);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(place);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float place) {
        if (draggingLeft) {
            setPlaces(Math.min(place, rightPlace), rightPlace, true);
        } else {
            setPlaces(leftPlace, Math.max(place, leftPlace), true);
        }
    }
}
