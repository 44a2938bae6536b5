/*
 * Finds the largest text size, in whole sp steps from 10 to 24, at which every long line of the
 * given text fits the TextView's width, and then shows the text at that size. onPreExecute reads
 * the content width and copies the view's paint on the UI thread. doInBackground measures lines
 * with that copy while publishProgress pushes each candidate size to the view. onPostExecute sets
 * the text and reports the chosen size to the Listener, if one is set.
 */
package com.draranor.ocr.task.uiUpdateTasks.otherUiUpdatingTask;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZoomInOutTask extends AsyncTask<Void, Integer, Void> {
    private String data;
    private TextView detectedTextView;
    /**
     * Content width in pixels, which is the view width minus the left and right padding. It is
     * read once, before measuring starts.
     */
    private int textViewWidth;
    private Paint mPaint;
    private Paint measurePaint;
    private DisplayMetrics displayMetrics;
    private Listener listener;
    private int currentFontSize;

    public ZoomInOutTask(String data, TextView detectedTextView) {
        this.data = data;
        this.detectedTextView = detectedTextView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        textViewWidth = detectedTextView.getWidth() -
                detectedTextView.getPaddingLeft() -
                detectedTextView.getPaddingRight();
        // Starts the view at the smallest candidate size. setTextSize with a bare number is in sp.
        detectedTextView.setTextSize(10);
        mPaint = detectedTextView.getPaint();
        // Measuring uses a separate Paint, so the background thread never resizes the paint the
        // view draws with.
        measurePaint = new Paint(mPaint);
        displayMetrics = detectedTextView.getResources().getDisplayMetrics();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        detectedTextView.setText(data);
        if (listener != null) {
            listener.onFontSizeChanged(currentFontSize);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        detectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, values[0]);
        mPaint = detectedTextView.getPaint();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        //split the data by new line
        String[] splittedData = data.split("\n");

        //only lines longer than 21 characters are measured, to reduce operation load
        List<String> filteredString = new ArrayList<>();
        for(String s : splittedData){
            // Lines of 21 characters or fewer are never measured. If no line is longer, every
            // candidate passes and the result is 24.
            if(!s.isEmpty() && s.length() > 21) {
                filteredString.add(s);
            }
        }
        String[] dataToOperate = filteredString.toArray(new String[0]);
        //measure text width and find optimum font size
        int optimumFontSize = 10;
        Rect bounds = new Rect();

        // Sizes are tried in rising order, and the loop stops at the first size where any line is
        // wider than the content width. Example: with a 300 px width, a line measuring 290 px at
        // 16 sp and 310 px at 17 sp breaks the loop at 17, giving 16. If 10 sp already overflows,
        // the result stays 10.
        for(int i = 10; i < 25; i++){
            // The size is applied on the UI thread, which also refreshes mPaint. Measuring uses a
            // private paint copy set to this size here.
            publishProgress(i);
            // Text bounds are in pixels, so the sp size is converted with the screen metrics.
            measurePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i, displayMetrics));
            try {
                // Each step waits 50 ms, so a full pass over all 15 sizes takes at least 750 ms.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                //do not care
            }
            boolean isThisTheOptimumFontSize = true;
            for(String line : dataToOperate){
                measurePaint.getTextBounds(line, 0, line.length(), bounds);
                if(bounds.width() > textViewWidth){
                    isThisTheOptimumFontSize = false;
                    break;
                }
            }
            if(!isThisTheOptimumFontSize){
                break;
            } else {
                optimumFontSize = i;
            }
        }

        currentFontSize = optimumFontSize;
        // Resends the chosen size, because the size published just before the break may be one
        // that did not fit.
        publishProgress(currentFontSize);

        return null;
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    public interface Listener{
        void onFontSizeChanged(int currentFontSize);
    }
}
