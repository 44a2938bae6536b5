/*
 * Converts between image paths, SelectedImage lists, crop rectangles and photo filters used when
 * building PDFs from images. Path lists become SelectedImage objects whose positions follow list
 * order, and a saved text block of paths is split back into a list. CroppingRect values convert to
 * and from android Rect, and isImageCropped decides whether a stored rectangle means a real crop.
 * getFilterOptions lists the FilterType choices that getFilter turns into a photofilters Filter.
 */
package com.draranor.ocr.util.helpers.image2pdfHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.draranor.ocr.constants.enums.FilterType;
import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.image2pdf.FilterOption;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageToPDFHelper {



    /**
     * Splits on the blank-line separators written by FileHelper.getChosenFilePathAsString.
     * Trailing separators produce no empty entries, but an empty input yields a list holding one
     * empty string.
     */
    public static ArrayList<String> getChosenImageFileListFromString(String openedFileText) {
        String[] paths = openedFileText.split("\n\n");
        ArrayList<String> pathList = new ArrayList<>();
        pathList.addAll(Arrays.asList(paths));
        return pathList;
    }

    /**
     * Keeps input order and returns a mutable ArrayList, unlike getImagePathsFromSelectedImage,
     * which is declared to return List.
     */
    public static ArrayList<String> getImagePathFromSelectedImages(List<SelectedImage> selectedImages) {
        ArrayList<String> response = new ArrayList<>();
        for (SelectedImage x : selectedImages) {
            response.add(x.getImagePath());
        }

        return response;
    }

    public static ArrayList<String> wrapFilePathIntoList(String filePath) {
        ArrayList<String> response = new ArrayList<>();
        response.add(filePath);

        return response;
    }

    /**
     * Numbers positions from 0 in list order, the same numbering
     * FileHelper.getSelectedImageListFromPaths uses.
     */
    public static List<SelectedImage> getSelectedImageFromImagePathList(List<String> mChosenImagePath) {
        List<SelectedImage> response = new ArrayList<>();

        int counter = 0;
        for (String x : mChosenImagePath) {
            response.add(new SelectedImage(x, counter++));
        }

        return response;
    }

    public static List<String> getImagePathsFromSelectedImage(List<SelectedImage> selectedImages) {
        List<String> response = new ArrayList<>();

        for (SelectedImage x : selectedImages) {
            response.add(x.getImagePath());
        }
        return response;
    }

    /**
     * Reads the pixel size of the activity's default display, so the page matches the screen's
     * current width and height. The pair holds width first, then height.
     */
    public static Pair<Integer, Integer> getPDFPageWidthHeight(Activity mActivity) {
        WindowManager mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        return new Pair<>(width, height);
    }

    /**
     * Casting each float edge to int truncates toward zero, so 10.9 becomes 10.
     */
    public static Rect getRectFromCroppingRect(CroppingRect croppingRect) {
        Rect response = new Rect();
        response.set(
                (int) croppingRect.getLeft(),
                (int) croppingRect.getTop(),
                (int) croppingRect.getRight(),
                (int) croppingRect.getBottom()
        );
        return response;
    }

    public static CroppingRect getCroppingRectFromRect(Rect rect) {
        return new CroppingRect(rect);
    }

    /**
     * An all-zero rectangle means no crop. Otherwise a non-zero left or top, or a bottom other
     * than 1280, counts as cropped, and right is never checked in that branch. For example,
     * (0,0,720,1280) gives false, while (0,0,720,1000) and (5,0,720,1280) give true. Values are
     * truncated to int first, so 0.4 counts as 0.
     */
    public static boolean isImageCropped(CroppingRect croppingRect){
        int left = (int) croppingRect.getLeft();
        int right = (int) croppingRect.getRight();
        int top = (int) croppingRect.getTop();
        int bottom = (int) croppingRect.getBottom();

        if(left == 0 && right == 0 && top == 0 && bottom == 0){
            return false;
        }else if(left != 0 || top != 0 || bottom != 1280){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each filter type adds at most one sub-filter. DEFAULT and any unmatched type return a Filter
     * with none. The tone curve passes RGB knots (0,0), (175,139) and (255,255), with null for
     * separate red, green and blue curves. Vignette is the only type that uses the context.
     */
    public static Filter getFilter(Context context, FilterType filterType) {
        Filter myFilter = new Filter();

        if (filterType == FilterType.TONE_CURVE) {
            Point[] rgbKnots;
            rgbKnots = new Point[3];
            rgbKnots[0] = new Point(0, 0);
            rgbKnots[1] = new Point(175, 139);
            rgbKnots[2] = new Point(255, 255);
            myFilter.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, null, null));
        } else if (filterType == FilterType.SATURATION) {
            myFilter.addSubFilter(new SaturationSubFilter(1.3f));
        } else if (filterType == FilterType.COLOR_OVERLAY) {
            myFilter.addSubFilter(new ColorOverlaySubFilter(100, .2f, .2f, 0f));
        } else if (filterType == FilterType.CONTRAST) {
            myFilter.addSubFilter(new ContrastSubFilter(1.2f));
        } else if (filterType == FilterType.BRIGHTNESS) {
            myFilter.addSubFilter(new BrightnessSubFilter(30));
        } else if (filterType == FilterType.VIGNETTE) {
            myFilter.addSubFilter(new VignetteSubFilter(context, 100));
        }

        return myFilter;
    }

    /**
     * Returns seven options in a fixed display order with DEFAULT first. Every option shares the
     * same image path, so a preview can render each filter on that one image.
     */
    public static List<FilterOption> getFilterOptions(String imagePath) {

        List<FilterOption> response = new ArrayList<>();

        response.add(new FilterOption("Default", FilterType.DEFAULT, imagePath));

        response.add(new FilterOption("Tone Curve", FilterType.TONE_CURVE, imagePath));
        response.add(new FilterOption("Saturation", FilterType.SATURATION, imagePath));
        response.add(new FilterOption("Color Overlay", FilterType.COLOR_OVERLAY, imagePath));
        response.add(new FilterOption("Contrast", FilterType.CONTRAST, imagePath));
        response.add(new FilterOption("Brightness", FilterType.BRIGHTNESS, imagePath));
        response.add(new FilterOption("Vignette", FilterType.VIGNETTE, imagePath));

        return response;
    }
}
