/*
 * Static helpers for the image-to-PDF flow. They convert between text, path lists and
 * SelectedImage lists, read the screen size, convert between Rect and CroppingRect, and decide
 * whether a crop rect stands for a real crop.
 */
package com.draranor.ocr.task.imageToPDFTasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.image2pdf.SelectedImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageToPDFHelper {
    public static ArrayList<String> getChosenImageFileListFromString(String chosenImages) {
        // Paths are separated by a blank line, so "a.jpg\n\nb.jpg" gives [a.jpg, b.jpg]. An empty
        // string gives a list with one empty entry.
        String[] fileList = chosenImages.split("\n\n");
        ArrayList<String> imageFileList = new ArrayList<>();
        imageFileList.addAll(Arrays.asList(fileList));
        return imageFileList;
    }

    public static ArrayList<String> wrapFilePathIntoList(String imageFilePath) {
        ArrayList<String> fileList = new ArrayList<>();
        fileList.add(imageFilePath);
        return fileList;
    }

    public static List<SelectedImage> getSelectedImageFromImagePathList(List<String> imagePathList){
        List<SelectedImage> selectedImages=new ArrayList<>();
        int i=0;
        for (String imagePath:imagePathList){
            // Each image gets its list position as its index, starting at 0.
            selectedImages.add(new SelectedImage(imagePath,i++));
        }
        return selectedImages;
    }

    public static List<String> getImagePathsFromSelectedImage(List<SelectedImage> selectedImages){
        List<String> imagePaths=new ArrayList<>();
        for (SelectedImage image:selectedImages){
            imagePaths.add(image.getImagePath());
        }
        return imagePaths;
    }

    /**
     * Returns the pixel size of the activity's default display as (width, height).
     */
    public static Pair<Integer, Integer> getPDFPageWidthHeight(Activity context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return new Pair<>(width, height);
    }

    public static Rect getRectFromCroppingRect(CroppingRect croppingRect) {
        Rect cropRect = new Rect();
        // The float edges are cast to int, which drops fractions toward zero, so 10.9 becomes 10.
        cropRect.set((int) croppingRect.getLeft(), (int) croppingRect.getTop(), (int) croppingRect.getRight(), (int) croppingRect.getBottom());
        return cropRect;
    }

    public static CroppingRect getCroppingRectFromRect(Rect rect) {
        CroppingRect croppingRect = new CroppingRect(rect);
        return croppingRect;
    }

    public static boolean isImageCropped(CroppingRect rect) {
        int left = (int) rect.getLeft();
        int right = (int) rect.getRight();
        int top = (int) rect.getTop();
        int bottom=(int) rect.getBottom();
        // All-zero edges mean no crop was set.
        if(left==0 && right==0 && top==0 && bottom==0){
            return false;
        } else if(left==0 && top==0 && bottom==1280){
            return false;
        } else{
            return true;
        }
    }
}
