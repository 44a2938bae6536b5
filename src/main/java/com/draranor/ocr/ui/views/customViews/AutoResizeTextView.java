/*
 * Resizes a TextView's font so its widest line fits the view's padded width. Whenever the text or
 * the view's size changes, the text is split into lines and the longest line's character count
 * sets an upper bound. A downward search then tries pixel sizes with a tester that measures every
 * line at each size. The chosen size is applied and reported to an optional listener.
 */
package com.draranor.ocr.ui.views.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {
    private static final String TAG = "AutoResizeTextView";
    /**
     * Checks one candidate pixel size against the available rectangle; true means the text fits.
     */
    private static interface Tester
    {
        boolean onTestSize(int suggestedSize, RectF availableSpace);
    }

    private MinRequiredTextSizeListener mListener;


    private RectF mTextRect = new RectF();

    private RectF mAvailableSpaceRect;
    /**
     * Default bounds in sp, which initialize turns into pixels; setMinTextSize and setMaxTextSize
     * replace them.
     */
    private final int MIN_TEXT_SIZE=2;
    private final int MAX_TEXT_SIZE=28;
    /**
     * Lines of the current text and the character count of the longest line, both refreshed by
     * findMaxLengthLine before each adjustment.
     */
    private String[] mLines;
    private int maxLen=0;
    private float mMinTextSize;

    private float mMaxTextSize;

    private TextPaint mPaint;
    private int mWidthLimit;
    private boolean mInitiallized;
    /**
     * Builds a box one font-spacing high and as wide as the widest measured line, so only one
     * line's height counts and the fit depends mostly on width.
     */
    private final Tester mSizeTester = new Tester()
    {
        public boolean onTestSize(int suggestedSize, RectF availableSPace)
        {
            mPaint.setTextSize(suggestedSize);

            mTextRect.bottom = mPaint.getFontSpacing();
            float max=0;
            for(int i=0;i<mLines.length;i++){
                float width=mPaint.measureText(mLines[i]);
                if(max<width) max=width;
            }
            mTextRect.right = max;
            mTextRect.offsetTo(0, 0);
            return availableSPace.contains(mTextRect);

        }
    };

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }
    public AutoResizeTextView(final Context context)
    {
        super(context);
        initialize();
    }

    /**
     * Trial sizes go to a copy of the view's paint, so they leave the drawn text alone.
     * mInitiallized is set last, so text changes that arrive while the TextView constructor is
     * still running are ignored by adjustTextSize.
     */
    private void initialize()
    {
        mPaint = new TextPaint(getPaint());
        mMaxTextSize = getTextSize();
        mAvailableSpaceRect = new RectF();
        mMinTextSize = spToPx(MIN_TEXT_SIZE);
        mMaxTextSize = spToPx(MAX_TEXT_SIZE);
        mInitiallized=true;
    }

    public void setMinTextSize(int minTextSize)
    {
        mMinTextSize = spToPx(minTextSize);
    }
    public void setMaxTextSize(int maxTextSize)
    {
        mMaxTextSize = spToPx(maxTextSize);
    }
    public void setTextSizeInPixel(float pixels){
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
    }

    /**
     * Falls back to system resources when there is no context; the cast truncates, so 2.6 px
     * becomes 2.
     */
    public int spToPx(float sp) {
        final Context c = getContext();
        final Resources r = c == null ? Resources.getSystem() : c.getResources();
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }


    private void reAdjust()
    {
        adjustTextSize();
    }


    /**
     * Example on a display where one sp is two pixels: a width of 300 and a longest line of 20
     * characters give 15, converted to 30. The search then runs from 40 (30 + 10, under the 56 px
     * maximum) down to the 4 px minimum.
     */
    private void adjustTextSize()
    {
        if (!mInitiallized)
        {
            return;
        }
        int startSize = (int)mMinTextSize;
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom()-getCompoundPaddingTop();
        mWidthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (mWidthLimit <= 0)
            return;

        mAvailableSpaceRect.right = mWidthLimit;
        mAvailableSpaceRect.bottom = heightLimit;
        // Empty text has no longest line; avoid dividing by zero.
        int minSize=mWidthLimit/Math.max(maxLen, 1);
        minSize=spToPx(minSize);


        int newSize=binarySearch(startSize, Math.min(minSize+10,(int)mMaxTextSize), mSizeTester, mAvailableSpaceRect);

        // The pixel-unit call runs last, so it decides the final size; the listener receives that
        // same pixel value.
        super.setTextSize(newSize);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        if(mListener!=null){
            mListener.onRequiredMinSize(newSize);
        }
    }

    // Steps down from end; returns one below the first size that fits, or start - 1 if none fits.
    private static int binarySearch(int start, int end, Tester sizeTester,
                                    RectF availableSpace)
    {
        int size = end;
        while (size >= start)
        {
            int next = size - 1;
            if (sizeTester.onTestSize(size, availableSpace))
            {
                return next;
            }
            size = next;
        }
        return size;
    }

    private void findMaxLengthLine(){
        maxLen=0;
        String text=getText().toString();
        // Length counts characters, not measured width; empty text splits into a single empty
        // line.
        mLines=text.split("\n");
        for(String s:mLines){
            int temp=0;
            temp=Math.max(maxLen, s.length());
            maxLen=temp;
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after)
    {
        super.onTextChanged(text, start, before, after);
        findMaxLengthLine();
        reAdjust();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped when both dimensions are unchanged, so the search is not rerun needlessly.
        if (w != oldw || h != oldh)
            reAdjust();
    }

    public void setMinRequiredTextSizeListener(MinRequiredTextSizeListener mListener) {
        this.mListener = mListener;
    }

    public interface MinRequiredTextSizeListener{
        void onRequiredMinSize(int size);
    }

}
