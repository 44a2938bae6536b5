/*
 * Pages through a list of SelectedImage objects, showing each one in a CropImageView that loads
 * its file asynchronously; once the load finishes, the stored crop window and rotation are applied
 * to that page. Crop rectangles live in croppingRectMap and overlay flags in croppingEnabledMap,
 * both keyed by an int position, and the image objects themselves are updated alongside.
 * getItemPosition returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages,
 * which is how flag toggles and removals become visible.
 */
package com.draranor.ocr.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchCapturedImagePreviewAdapter extends PagerAdapter {

    private static final String TAG = "BatchCapturedImagePrevi";

    private Context context;
    /**
     * When false, the crop overlay is hidden on every page and crop changes are never recorded.
     */
    private boolean showCroppingGrid = true;
    /**
     * Taken from the first page that finishes loading with the grid on; resetCropAt copies it.
     */
    private Rect defaultRect;
    private List<SelectedImage> imageList;
    private boolean croppingMenuEnabled = false;
    /**
     * bindImages keys this map by each image's own position value, while the other methods use the
     * pager index.
     */
    private Map<Integer, CroppingRect> croppingRectMap = null;
    private Map<Integer, Boolean> croppingEnabledMap = null;

    public BatchCapturedImagePreviewAdapter(
            Context context,
            boolean showCroppingGrid
    ){
        this.context = context;
        imageList = new ArrayList<>();
        croppingRectMap = new HashMap<>();
        croppingEnabledMap = new HashMap<>();
        this.showCroppingGrid = showCroppingGrid;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final SelectedImage image = imageList.get(position);
        String url = image.getImagePath();
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.batch_captured_image_preview_single_item, container, false);
        final CropImageView croppingImageView = (CropImageView) viewGroup.findViewById(R.id.pagerImage);
        // The crop rect and rotation can only be set after the image is decoded, so both steps
        // wait for this callback; the grid is restored before rotating.
        croppingImageView.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener() {
            @Override
            public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
                croppingImageView.setAutoZoomEnabled(false);
                setImageCroppingGrid(position, image, croppingImageView);
                setImageRotation(position, image, croppingImageView);
            }
        });
        File file = new File(url);
        croppingImageView.setImageUriAsync(Uri.fromFile(file));
        container.addView(viewGroup);

        return viewGroup;

    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so the pager destroys and recreates all pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }



    /**
     * An all-zero rect from the view is ignored, so a stored crop is not overwritten by an empty
     * one.
     */
    public void updateCroppingRectAfterRotation(int position, final CropImageView view){
        SelectedImage image = imageList.get(position);
        CroppingRect croppingRect = new CroppingRect(view.getCropRect());
        if (!croppingRect.isAllZero()){
            croppingRectMap.put(position, croppingRect);
            image.setCroppingRect(croppingRect);
        }
    }


    private void setImageCroppingGrid(
            int position,
            SelectedImage selectedImage,
            CropImageView cropImageView
    ) {
        if(showCroppingGrid){
            if (defaultRect == null){
                defaultRect = cropImageView.getCropRect();
            }
            // Every drag of the crop window is written to both the map and the image, keeping them
            // in step.
            cropImageView.setOnCropWindowChangedListener(new CropImageView.OnSetCropWindowChangeListener() {
                @Override
                public void onCropWindowChanged() {
                    croppingRectMap.put(position, ImageToPDFHelper.getCroppingRectFromRect(cropImageView.getCropRect()));
                    selectedImage.setCroppingRect(
                            new CroppingRect(cropImageView.getCropRect())
                    );

                }

            });
            // Only positions with a stored rect get restored; otherwise the overlay is left as the
            // view sets it by default.
            if (croppingRectMap.get(position)!=null ){
                CroppingRect croppingRect = croppingRectMap.get(position);
                if (croppingRect != null && !croppingRect.isAllZero()){
                    cropImageView.setCropRect(ImageToPDFHelper.getRectFromCroppingRect(croppingRect));
                    selectedImage.setCroppingRect(croppingRect);
                }
                Boolean croppingEnabled = croppingEnabledMap.get(position);
                // A missing flag counts as off, so the overlay appears only after
                // toggleCroppingFlagAt has turned it on.
                if (croppingEnabled != null && croppingEnabled){
                    cropImageView.setShowCropOverlay(true);
                }else {
                    cropImageView.setShowCropOverlay(false);
                }
            }
        }
        else {
            cropImageView.setShowCropOverlay(false);
        }

    }
    private void setImageRotation(
            int position,
            SelectedImage selectedImage,
            CropImageView view
    ) {
        // The angle is cast to int before rotating, so 90.0 becomes 90 and a fraction such as 45.5
        // becomes 45.
        float rotation = selectedImage.getImageRotationAngle();
        if (rotation != 0) {
            view.rotateImage((int) selectedImage.getImageRotationAngle());
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return (imageList != null) ? imageList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void bindImages(List<SelectedImage> images) {
        // Keeps the caller's list itself, so later removals here also change the caller's list.
        this.imageList = images;
        for (SelectedImage image: images) {
            croppingRectMap.put(image.getImagePosition(), image.getCroppingRect());
        }
        notifyDataSetChanged();
    }


    public void removeImageAt(int index) {
        // Only the list entry goes; the rect and flag maps keep their keys.
        imageList.remove(index);
        notifyDataSetChanged();
    }

    public void removeImage(SelectedImage image) {
        // The index is read before removal so flags after it can be shifted down. Example:
        // removing index 1 of four images drops flag 1, then moves flag 2 to key 1 and flag 3 to
        // key 2.
        int index = imageList.indexOf(image);
        imageList.remove(image);
        updateImagePropertiesAfterRemove(image.getImagePosition());
        croppingEnabledMap.remove(index);
        for (int i = index; i < imageList.size(); i++) {
            Boolean flag = croppingEnabledMap.remove(i + 1);
            if (flag != null) {
                croppingEnabledMap.put(i, flag);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Each image after the removed one moves down by one and its rect is re-stored under the new
     * key; for example, position 3 becomes 2 and overwrites key 2.
     */
    private void updateImagePropertiesAfterRemove(int position) {
        for (int i = 0;i<imageList.size(); i++){

            SelectedImage image = imageList.get(i) ;
            if (image.getImagePosition() > position){
                image.setImagePosition(image.getImagePosition()-1);
                croppingRectMap.put(image.getImagePosition(), image.getCroppingRect());
            }
        }
    }

    public void resetCropAt(int index) {
        SelectedImage image = imageList.get(index);
        // Two separate CroppingRect objects are built from defaultRect, one for the image and one
        // for the map.
        image.setCroppingRect(ImageToPDFHelper.getCroppingRectFromRect(defaultRect));
        croppingRectMap.put(index, ImageToPDFHelper.getCroppingRectFromRect(defaultRect));

    }

    public void rotateImageAt(int mCurrentPosition) {

    }

    public SelectedImage getImageAtPosition(int pos){
        return imageList.get(pos);
    }

    public List<SelectedImage> getImageList() {
        return imageList;
    }

    public void toggleCroppingFlagAt(int position) {
        // A position never toggled reads as null and is treated as off, so the first toggle turns
        // cropping on.
        Boolean croppingEnabled = getCroppingFlagAt(position);
        if (croppingEnabled == null){
            croppingEnabled = false;
        }
        croppingEnabled = !croppingEnabled;
        croppingEnabledMap.put(position, croppingEnabled);

        // With no stored rect the default crop is filled in first, so the rebuilt page has a rect
        // to restore.
        if (croppingRectMap.get(position) == null){
            resetCropAt(position);
        }

        notifyDataSetChanged();
    }
    /**
     * Returns null for a position that has never been toggled.
     */
    public Boolean getCroppingFlagAt(int position) {
        return croppingEnabledMap.get(position);
    }

    // Reads the pager's private per-child position field to find the view of the current page.
    public View getCurrentView(ViewPager pager) {
        try {
            int currentItem = pager.getCurrentItem ();

            // Decor children are skipped; null comes back when no page matches the current item or
            // when the reflective read fails, since those exceptions are swallowed.
            for( int i=0, len = pager.getChildCount (); i<len; i++) {
                View child = pager.getChildAt (i);
                ViewPager.LayoutParams vlp = (ViewPager.LayoutParams) child.getLayoutParams();

                Field posField = vlp.getClass().getDeclaredField("position");
                posField.setAccessible(true);

                int position = (Integer) posField.get(vlp);

                if(!vlp.isDecor && currentItem == position) {
                    return child;
                }
            }
        } catch( NoSuchFieldException e ) {
        } catch( IllegalArgumentException e ) {
        } catch( IllegalAccessException e ) {
        }

        return null;
    }
}
