/*
 * Shows one cell per FilterOption, each with its title and a small preview of the option's image,
 * so the user can pick a filter. The caller supplies the list through bindFilterOptions, which
 * redraws all cells, and registers a Listener that receives the tapped option. On every bind,
 * onBindViewHolder decodes the image path to a 100 by 100 bitmap and, unless the type is DEFAULT,
 * runs it through the filter that ImageToPDFHelper returns for that type.
 */
package com.draranor.ocr.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilterType;
import com.draranor.ocr.model.image2pdf.FilterOption;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionListAdapter extends RecyclerView.Adapter<FilterOptionListAdapter.ViewHolder> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private Listener listener;
    private Context context;
    /**
     * Replaced wholesale by bindFilterOptions rather than copied, so the caller's list is the one
     * read on each bind.
     */
    private List<FilterOption> filterOptions; // list of filterOptions,
    // contains the title of the filter, its type and
    // the image path

    public FilterOptionListAdapter(Context context) {
        this.context = context;
        this.filterOptions = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterOption filterOption = filterOptions.get(position);

        holder.filterTitle.setText(filterOption.getFilterTitle());

        // generate the thumbnail from the given image path
        Bitmap thumbnailBitmap = BitmapUtil.decodeBitmapFromPath(context, filterOption.getImagePath(), 100, 100);

        // if filter type is "default" set the same thumbnail as the icon otherwise apply the filter to it
        if(filterOption.getFilterType() == FilterType.DEFAULT) {
            holder.filterIcon.setImageBitmap(thumbnailBitmap);
        } else {
            // Each non-default cell previews the filter's effect on the same thumbnail, so cells
            // differ only by their filter type.
            Bitmap newBitmap = ImageToPDFHelper.getFilter(context, filterOption.getFilterType()).processFilter(thumbnailBitmap);
            holder.filterIcon.setImageBitmap(newBitmap);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.rootView.setOnClickListener(v -> {
            if(listener != null) {
                listener.onFilterItemClicked(filterOption);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against bindFilterOptions having been given null, in which case no cells are
        // shown.
        if(filterOptions != null)
            return filterOptions.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView filterIcon;
        TextView filterTitle;
        ConstraintLayout rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            filterIcon = itemView.findViewById(R.id.filterIcon);
            filterTitle = itemView.findViewById(R.id.filterTitle);
            rootView = itemView.findViewById(R.id.filterOptionButton);
        }
    }

    public void bindFilterOptions(List<FilterOption> newFilterOptions) {
        this.filterOptions = newFilterOptions;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onFilterItemClicked(FilterOption filterOption);
    }
}
