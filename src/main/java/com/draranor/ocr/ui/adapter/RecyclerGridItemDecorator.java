/*
 * Item decoration for a grid with mGridSize columns. First-row items get no top gap, and each
 * later row gets mSizeGridSpacingPx above it. Each column gets left and right offsets whose totals
 * are equal, so every item shrinks by the same amount and about one spacing lies between
 * neighbouring items. mNeedLeftSpacing carries state from one call to the next, so offsets assume
 * items in a row are measured in position order.
 */
package com.draranor.ocr.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGridItemDecorator extends RecyclerView.ItemDecoration {

    private int mGridSize;
    private boolean mNeedLeftSpacing = false;
    private int mSizeGridSpacingPx;

    public RecyclerGridItemDecorator(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // This is the width each item gets once (columns-1) gaps are removed. For a 1080 px width,
        // 30 px spacing and 3 columns, (1080-60)/3 = 340, and the offset is 360-340 = 20.
        float densityOffset = ((parent.getWidth() - ((float) mSizeGridSpacingPx * (mGridSize - 1))) / mGridSize);
        int dynamicHorizontalOffset = parent.getWidth()/mGridSize - (int) densityOffset;

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (itemPosition<mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }


        // With 3 columns, column 0 gets 0 and 20, and the last column gets 20 and 0. The middle
        // column gets 30-20 = 10 on each side. Each item loses 20 px, and each gap is 20+10 = 30.
        if (itemPosition%mGridSize == 0) {
            outRect.left = 0;
            outRect.right = dynamicHorizontalOffset;
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {

            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = dynamicHorizontalOffset;

        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;

            outRect.left = mSizeGridSpacingPx - dynamicHorizontalOffset;

            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - dynamicHorizontalOffset;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }

        } else {

            if ((itemPosition + 2) % mGridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx - dynamicHorizontalOffset;

            } else {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx / 2;

            }

        }

        outRect.bottom = 0;
    }

}
