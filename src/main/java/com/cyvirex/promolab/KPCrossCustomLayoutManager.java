/*
 * A grid layout manager whose smooth scrolling runs at a set, slower pace. smoothScrollToPosition
 * builds a LinearSmoothScroller that takes its direction from the grid and its timing from
 * MILLISECONDS_PER_INCH.
 */
package com.cyvirex.promolab;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class KPCrossCustomLayoutManager extends GridLayoutManager {
    /**
     * Time to scroll one inch of screen; a larger value gives a slower scroll.
     */
    private static final float MILLISECONDS_PER_INCH = 500f;
    private Context mContext;

    public KPCrossCustomLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.mContext = context;
    }

    public KPCrossCustomLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the grid makes the direction follow its orientation and
                // reverseLayout setting.
                return KPCrossCustomLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // On a 480 dpi screen, 500 / 480 ≈ 1.04 ms per pixel, so 1000 pixels take about
                // one second.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
