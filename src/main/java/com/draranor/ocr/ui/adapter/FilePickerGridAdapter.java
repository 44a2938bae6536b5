package com.draranor.ocr.ui.adapter;

import android.app.Activity;

import com.draranor.ocr.constants.enums.FilePickerType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The image picker's grid. It is the home screen's GridItemAdapter (same cells, numbered
 * pick-order selection, same selection getters) without the camera and browse tiles, plus select
 * all and restoring a selection handed over from the home screen.
 */
public class FilePickerGridAdapter extends GridItemAdapter {

    public FilePickerGridAdapter(Activity activity, ArrayList<String> imagePaths) {
        // Cells bind as the home grid's image cells; this list never holds the tile markers.
        super(activity, FilePickerType.RECENT_IMAGE_LIST);
        this.imagePaths = imagePaths;
    }

    /**
     * Shows the given images as they are, with no tiles added. The selection is kept, so a
     * restored selection lines up with the new list by position.
     */
    public void bindImages(List<String> imagePaths) {
        this.imagePaths = new ArrayList<>(imagePaths);
        notifyDataSetChanged();
    }

    /**
     * Selects every image not yet selected, numbering them after the ones already picked.
     */
    public void selectAll() {
        for (int position = 0; position < imagePaths.size(); position++) {
            Boolean selected = selectedPositions.get(position);
            if (selected == null || !selected) {
                selectedPositions.put(position, true);
                selectionIds.put(position, selectionCount++);
                if (!selectedImages.contains(imagePaths.get(position)))
                    selectedImages.add(imagePaths.get(position));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes over a selection made elsewhere: position vs selected flag, position vs pick number,
     * and the picked paths in pick order. Null maps leave the selection empty.
     */
    public void restoreSelection(HashMap<Integer, Boolean> positions, HashMap<Integer, Integer> ids,
                                 ArrayList<String> images) {
        selectNone();
        if (positions == null || ids == null || images == null) {
            return;
        }
        selectedPositions = new HashMap<>(positions);
        selectionIds = new HashMap<>(ids);
        selectedImages = new ArrayList<>(images);
        int maxId = 0;
        for (Map.Entry<Integer, Integer> entry : selectionIds.entrySet()) {
            maxId = Math.max(maxId, entry.getValue());
        }
        selectionCount = maxId + 1;
        notifyDataSetChanged();
    }
}
