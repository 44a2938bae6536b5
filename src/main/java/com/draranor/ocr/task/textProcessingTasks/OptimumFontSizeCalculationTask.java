/*
 * Works out a text size of at most 14 at which the longest lines of a text fit across a TextView,
 * and does the measuring off the UI thread behind a progress dialog. doInBackground first gets the
 * view width: it registers a global layout listener, then polls the static textViewWidth once a
 * second until it is non-zero. calculateSize then measures candidate lines with TextPaint at sizes
 * stepped one at a time. Because the width is static, a width recorded by one task is reused by
 * later tasks, which then skip the wait. onPostExecute hands the result to the Listener, so
 * setListener has to be called before execute.
 */
package com.draranor.ocr.task.textProcessingTasks;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OptimumFontSizeCalculationTask extends AsyncTask<Void, Void, Integer> {
    private static final String TAG = "OptimumFontSizeCalculat";
    private Activity activity;
    private TextView textView;
    private String textToFit;
    /**
     * Shared by all instances. This class writes it only while it is zero, so the first non-zero
     * width stays for as long as the class is loaded.
     */
    public static int textViewWidth = 0;
    public static int textViewHeight = 0;
    private Listener listener;

    public OptimumFontSizeCalculationTask(Activity activity, TextView textView, String textToFit) {
        this.activity = activity;
        this.textView = textView;
        this.textToFit = textToFit;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(activity,
                    activity.getResources().getString(R.string.please_wait),
                    true);
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // The layout listener must be registered before the wait. A view already laid out gives
        // its width at once; otherwise the width comes from that callback on the UI thread.
        observeViewTreeForUpdatedWidth();
        waitForUpdatedWidthFromViewTree();
        return calculateSize();
    }

    /**
     * Blocks the background thread until a width is recorded. Interrupts are swallowed and the
     * loop keeps waiting.
     */
    private void waitForUpdatedWidthFromViewTree() {
        while (textViewWidth == 0) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
        }
    }

    private void observeViewTreeForUpdatedWidth() {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int width = textView.getWidth();
            textView.getHeight();
            // Only the first non-zero width is recorded
            if (textViewWidth == 0 && width != 0) {
                textViewWidth = width;
            }
        });
        if (textViewWidth == 0) textViewWidth = textView.getWidth();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Dismissal runs even when onPreExecute skipped showing the dialog because the activity
        // was finishing or destroyed.
        DialogManagementTask.dismissGenericProgressDialog(activity);
        if (listener != null) {
            listener.onFontSizeCalculated(integer);
        }
    }

    private int getDisplayWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public int calculateSize() {
        String input = textToFit;
        String[] inputLinesArr = input.split("\n");

        int maxLineLength = 0;
        String maxLengthLine = "";
        //at First find Max length
        for (String line : inputLinesArr) {
            if (line.length() > maxLineLength) {
                maxLineLength = line.length();
                maxLengthLine = line;
            }
        }

        // Candidates are lines within 10 characters of the longest line, capped at 10 entries. The
        // longest line is added first and passes the test again inside the loop, so it appears
        // twice. With lines of lengths 40, 35 and 20, only the first two qualify.
        ArrayList<String> selectedLinesList = new ArrayList<>();
        selectedLinesList.add(maxLengthLine);
        for (String line : inputLinesArr) {
            if (Math.abs(line.length() - maxLineLength) <= 10) {
                selectedLinesList.add(line);
                if (selectedLinesList.size() >= 10) {
                    break;
                }
            }
        }

        Collections.sort(selectedLinesList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.length() > o2.length()) {
                    return 1;
                }
                return 0;
            }
        });

        for (String str : selectedLinesList) {
        }


        // endRange leaves 16 px of slack. For a 500 px view it is 484, and the longest line
        // measured at size 14 decides whether sizes are grown, shrunk or left at 14.
        int minSize = 14;
        int textWidth = getTextWidthInsideScreen(maxLengthLine, minSize);
        int endRange = textViewWidth - 16;
        int tempMinSize = 14, tempMaxSize = 14;
        int tempMinPxWent = minSize, tempMaxPxWent = 0;
        // Grow branch: each non-empty candidate climbs one size step at a time until it reaches
        // endRange, then steps back one if it overshot. tempMaxSize starts at 14 and can only
        // rise, so after the final min this branch always returns 14.
        if (textWidth < endRange) {

            for (String line : selectedLinesList) {
                // An empty line never grows wider, so it cannot reach the end range
                if (line.isEmpty()) {
                    continue;
                }
                tempMinPxWent = minSize;
                textWidth = getTextWidthInsideScreen(line, tempMinPxWent);
                while (textWidth < endRange) {
                    tempMinPxWent++;
                    textWidth = getTextWidthInsideScreen(line, tempMinPxWent);
                }
                if (textWidth > endRange) {
                    tempMinPxWent--;
                }
                tempMaxSize = Math.max(tempMaxSize, tempMinPxWent);
            }
            tempMinSize = tempMaxSize;

        } else if (textWidth > endRange) {

            // Shrink branch: each candidate steps down from 14 until it fits, and the smallest
            // fitting size wins. Example, assuming width scales in proportion: with endRange 484,
            // a line measuring 600 px at size 14 measures about 514 at 12 and 471 at 11, so 11 is
            // kept.
            for (String line : selectedLinesList) {
                tempMaxPxWent = minSize;
                textWidth = getTextWidthInsideScreen(line, tempMaxPxWent);
                while (endRange < textWidth) {
                    tempMaxPxWent--;
                    textWidth = getTextWidthInsideScreen(line, tempMaxPxWent);
                }
                tempMinSize = Math.min(tempMinSize, tempMaxPxWent);
            }

        }

        minSize = tempMinSize;
        return Math.min(14 , minSize);
    }

    private int getTextWidthInsideScreen(String text, int start) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // The size is treated as dp and multiplied by density to get pixels. measureText returns a
        // float, which is truncated to an int.
        textPaint.setTextSize(start * activity.getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.BLACK);

        int txtWidth = (int) textPaint.measureText(text);

        return txtWidth;
    }

    private float getSPFromPixel(int val) {
        float scale = activity.getResources().getDisplayMetrics().scaledDensity;
        float dp = val / scale;
        return dp;
    }

    /**
     * Converts sp to pixels using the activity's display metrics, truncating the result.
     */
    public int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onFontSizeCalculated(int fontSize);
    }
}
