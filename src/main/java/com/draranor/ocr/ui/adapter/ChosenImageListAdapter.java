/*
 * Shows BatchImage thumbnails in square cells one third of the screen wide, each overlaid with a
 * processing state. The constructor reads the display width through the context, which must be an
 * AppCompatActivity, and the view holder sizes every preview to that width. bind loads the image
 * path with Glide, rotates the preview view and then shows a spinner or a result label according
 * to the image's state. itemChanged lets the caller redraw a single cell when one image's state
 * changes.
 */
package com.draranor.ocr.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.BatchImage;

import java.util.ArrayList;
import java.util.List;

public class ChosenImageListAdapter extends RecyclerView.Adapter<ChosenImageListAdapter.ViewHolder> {

    private Context context;
    private List<BatchImage> mImageList;
    private int columnWidth = 0;
    private Listener listener;


    public interface Listener {
        void onImageItemClicked(BatchImage image);
    }

    public ChosenImageListAdapter(Context context) {
        this.context = context;
        this.mImageList = new ArrayList<>();

        // This cast throws ClassCastException unless the context is an AppCompatActivity.
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Integer division, so a 1080-pixel-wide screen gives 360-pixel cells and a 1000-pixel one
        // gives 333.
        columnWidth = width / 3;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.chosen_image_cell_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.bind(mImageList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPreview;
        ProgressBar progressBar;
        TextView labelMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            getReferences(itemView);
        }

        void getReferences(View view) {
            ivPreview = view.findViewById(R.id.ivPreview);
            progressBar = view.findViewById(R.id.progress);
            labelMessage = view.findViewById(R.id.labelMessage);

            progressBar.setVisibility(View.GONE);
            labelMessage.setVisibility(View.GONE);

            // Width and height both take columnWidth, so every cell is square.
            ivPreview.getLayoutParams().width = columnWidth;
            ivPreview.getLayoutParams().height = columnWidth;
        }

        void bind(BatchImage image, int position) {

            Glide.with(context)
                    .load(image.getImagePath())
                    .dontAnimate()
                    .into(ivPreview);

            // Rotates the view rather than the loaded bitmap, so the stored angle shows without
            // changing the file.
            ivPreview.setRotation(image.getRotationAngle());

            // The listener is read when clicked, so a listener set after binding still works.
            ivPreview.setOnClickListener(view -> {

                if (listener != null) {
                    listener.onImageItemClicked(image);
                }

            });

            // State 4 hides the progress bar and label and returns here.
            if (image.getState() == 4) {
                progressBar.setVisibility(View.GONE);
                labelMessage.setVisibility(View.GONE);
                return;
            }

            // state 8: still processing, 1: succeeded
            if (image.getState() == 8) {
                progressBar.setVisibility(View.VISIBLE);
                labelMessage.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                labelMessage.setVisibility(View.VISIBLE);

                // Any state other than 4, 8 and 1 is labelled "failed".
                labelMessage.setText(image.getState() == 1 ? "success" : "failed");
            }
        }
    }

    public void setImageList(List<BatchImage> images) {
        // Keeps the caller's list itself and redraws every cell.
        this.mImageList = images;

        notifyDataSetChanged();
    }

    public void itemChanged(int position) {
        notifyItemChanged(position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
