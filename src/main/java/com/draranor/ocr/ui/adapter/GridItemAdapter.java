/*
 * Fills a grid of recent images for a file picker and tracks which ones the user has picked,
 * numbering the picks in the order they were made. bindImagePaths places two action cells,
 * open_camera and browse_image, ahead of the image paths. Taps on these cells and on image cells
 * go to a Listener, and selectItemAtPosition toggles an image. Selection state lives in three
 * collections, keyed by adapter position or by path, which selectItemAtPosition, the count helpers
 * and selectNone keep in step, and each change redraws the whole grid. Only the RECENT_IMAGE_LIST
 * picker type shows any cells.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilePickerType;

import java.util.ArrayList;
import java.util.HashMap;

public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ViewHolder> {

    private Activity activity;
    private FilePickerType filePickerType;
    private Listener listener;
    protected ArrayList<String> imagePaths;
    protected HashMap<Integer, Boolean> selectedPositions; // position vs selection boolean
    protected HashMap<Integer, Integer> selectionIds; // position vs selection ID (incremental from 1 - N)
    protected ArrayList<String> selectedImages; // contains currently selected images in a list
    /**
     * Next selection ID to hand out; it stays one more than the number of live IDs, so with three
     * images picked it is 4.
     */
    protected int selectionCount = 1;

    public GridItemAdapter(Activity activity, FilePickerType filePickerType){
        this.activity = activity;
        this.filePickerType = filePickerType;
        this.imagePaths = new ArrayList<>();
        this.selectedPositions = new HashMap<>();
        this.selectionIds = new HashMap<>();
        this.selectedImages = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.home_screen_grid_single_cell_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Other picker types bind nothing, which matches the zero that getItemCount returns for
        // them.
        if(this.filePickerType == FilePickerType.RECENT_IMAGE_LIST) {
            final String imagePath = this.imagePaths.get(position);

            // set the browse images button and attach its callback
            if(imagePath.equals("browse_image")) {
                Glide.with(activity).load(R.drawable.browse_image_icon).into(holder.imageView);
                holder.itemCell.setOnClickListener(v -> {
                    if(listener != null) {
                        listener.onBrowseImageClicked();
                    }
                });
                holder.selectionCountView.setVisibility(View.GONE);
            }
            else if(imagePath.equals("open_camera")) {
                // set the open camera button
                Glide.with(activity).load(R.drawable.open_camera_icon).into(holder.imageView);
                holder.itemCell.setOnClickListener(v -> {
                    if(listener != null) {
                        listener.onOpenCameraButtonClicked();
                    }
                });
                holder.selectionCountView.setVisibility(View.GONE);
            }
            else {
                Glide.with(this.activity).load(imagePath).into(holder.imageView);
                holder.selectionCountView.setVisibility(View.VISIBLE);

                holder.itemCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            // The position is captured at bind time; every selection change calls
                            // notifyDataSetChanged, so cells are rebound with current positions.
                            listener.onGridItemClicked(imagePath, position);
                        }
                    }
                });

                // A position with no entry, or one toggled off, gets an empty transparent badge; a
                // selected position shows its order number on a blue circle.
                if(selectedPositions.get(position) != null) {
                    if(selectedPositions.get(position)) {
                        if(selectionIds != null && selectionIds.get(position) != null) {
                            holder.selectionCountView.setText(selectionIds.get(position)+"");
                            holder.selectionCountView.setBackgroundResource(R.drawable.circle_background_blue);
                        }
                    } else {
                        holder.selectionCountView.setBackgroundResource(R.drawable.circle_background_trans);
                        holder.selectionCountView.setText("");
                    }
                } else {
                    holder.selectionCountView.setBackgroundResource(R.drawable.circle_background_trans);
                    holder.selectionCountView.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if(this.filePickerType == FilePickerType.RECENT_IMAGE_LIST)
            return this.imagePaths.size();
        else
            return 0;
    }

    /**
     * Mutates the caller's list: when they are absent, open_camera is inserted at index 0 and
     * browse_image at index 1, so real images start at position 2. An empty list becomes just the
     * two action cells. The selection maps are keyed by position and are left unchanged here.
     */
    public void bindImagePaths(ArrayList<String> imagePaths) {
        if(!imagePaths.contains("open_camera")) {
            imagePaths.add(0, "open_camera");
        }
        if(!imagePaths.contains("browse_image")) {
            imagePaths.add(1, "browse_image");
        }
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView; // file preview
        ConstraintLayout itemCell;
        TextView selectionCountView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            itemCell = itemView.findViewById(R.id.item_cell);
            selectionCountView = itemView.findViewById(R.id.selection_count_view);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onGridItemClicked(String imagePath, int position);
        void onOpenCameraButtonClicked();
        void onBrowseImageClicked();
    }

    /**
     * Toggles the image at the given position. A position with no entry counts as unselected, so
     * the first call selects it. Selecting appends the path to selectedImages and gives it the
     * next ID, while deselecting removes the path and renumbers the later IDs.
     */
    public void selectItemAtPosition(int position) {
        boolean imagePreviouslySelected = false;
        if(selectedPositions.get(position) != null) {
            imagePreviouslySelected = selectedPositions.get(position);
        }

        boolean imageCurrentlySelected = !imagePreviouslySelected;
        selectedPositions.put(position, imageCurrentlySelected);

        String imagePath = imagePaths.get(position);

        if(imageCurrentlySelected) {
            if(!selectedImages.contains(imagePath))
                selectedImages.add(imagePath);
            incrementSelectionCount(position);
        } else {
            if(selectedImages.contains(imagePath))
                selectedImages.remove(imagePath);
            decrementSelectionCount(position);
        }
        notifyDataSetChanged();
    }

    /**
     * The post-increment stores the current count and then advances it, so the first pick gets ID
     * 1 and leaves selectionCount at 2.
     */
    private void incrementSelectionCount(int position) {
        selectionIds.put(position, selectionCount++);
    }

    /**
     * Example: positions 2, 3 and 4 hold IDs 1, 2 and 3, with selectionCount at 4. Deselecting
     * position 3 lowers position 4 to ID 2 and selectionCount to 3. The deselected position keeps
     * its old ID in the map, but onBindViewHolder only shows IDs for positions marked selected,
     * and a later reselect overwrites that ID.
     */
    private void decrementSelectionCount(int position) {
        if(selectionIds != null && selectionIds.get(position) != null) {
            int positionToRemove = selectionIds.get(position);
            // shift down every selection ID that came after the removed one
            for(int pos: selectionIds.keySet()) {
                int id = selectionIds.get(pos);
                if (id > positionToRemove) {
                    selectionIds.put(pos, id - 1);
                }
            }
            selectionCount--;
        }
    }

    /**
     * Returns the live list in selection order. selectNone replaces this list rather than clearing
     * it, so a reference obtained earlier keeps the old contents.
     */
    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    public int getTotalSelectedImages() {
        return selectedImages.size();
    }

    public HashMap<Integer, Boolean> getSelectedPositions() {
        return selectedPositions;
    }

    public HashMap<Integer, Integer> getSelectionIds() {
        return selectionIds;
    }

    /**
     * Resets all selection state and restarts numbering at 1; the bound image paths stay in place.
     */
    public void selectNone() {
        selectedPositions = new HashMap<>();
        selectionIds = new HashMap<>();
        selectedImages = new ArrayList<>();
        selectionCount = 1;
        notifyDataSetChanged();
    }
}
