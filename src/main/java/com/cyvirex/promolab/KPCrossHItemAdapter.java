/*
 * Binds a list of KPPromoItem objects to rows inflated from a layout the caller chooses. It fills
 * the title, download label and icon wherever the layout has those views. A tap on any of them
 * goes to one OnItemClickListener along with the row position. Each view lookup and each field
 * update is guarded on its own, so a layout missing some views still works.
 */
package com.cyvirex.promolab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

class KPCrossHItemAdapter extends RecyclerView.Adapter<KPCrossHItemAdapter.ViewHolder> {
    /**
     * The list is held by reference; after changing it, the caller must call the notify methods.
     */
    private List<KPPromoItem> mItemList;
    private Context mContext;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The layout may omit any of app_name, download, progress_bar or app_icon.
     */
    private int layout_id;

    public KPCrossHItemAdapter(List<KPPromoItem> mItemList, Context context, int layout_id) {
        this.mItemList = mItemList;
        this.mContext = context;
        this.layout_id = layout_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout_id, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each field gets its own try block, so a null text value or a missing view skips only
        // that field. Empty text leaves the view's current text as it is.
        KPPromoItem photoInfo = mItemList.get(position);
        try {
            if(photoInfo.getTitledialog().length()>0)
                holder.app_name.setText(photoInfo.getTitledialog());
        }
        catch (Exception e) {
        }
        try {
            if(photoInfo.getDownload_text().length()>0) {
                holder.download.setText(photoInfo.getDownload_text());
            }
        }
        catch (Exception e) {
        }
        try {
            if(photoInfo.getImglink().length()>0) {
                // Picasso loads the image asynchronously, so the progress bar is hidden as soon as
                // the load is queued, not when it finishes.
                Picasso.get().load(photoInfo.getImglink()).into(holder.app_icon);
                if(holder.progressBar!=null){
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }
            else if(holder.progressBar!=null) {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception e) {
            // Reached when the image link is null or the load throws; the icon falls back to the
            // launcher mipmap.
            if(holder.progressBar!=null){
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
            holder.app_icon.setImageResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView app_name, download;
        ProgressBar progressBar;
        ImageView app_icon;
        public ViewHolder(final View itemView) {
            super(itemView);
            // One listener serves all four views, and getLayoutPosition is read at tap time, so it
            // reflects the row's current position.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            };
            // Your holder should contain a member variable
            // for any view that will be set as you render a row
            try {
                // When an id is absent, findViewById returns null and setOnClickListener throws.
                // The catch leaves the field null, and onBindViewHolder's own guards handle that
                // case.
                app_name = (TextView) itemView.findViewById(R.id.app_name);
                app_name.setOnClickListener(clickListener);
            }
            catch (Exception e) {}
            try {
                download = (TextView) itemView.findViewById(R.id.download);
                download.setOnClickListener(clickListener);
            }
            catch (Exception e) {}
            try {
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                progressBar.setOnClickListener(clickListener);
            }
            catch (Exception e) {}
            try {
                app_icon = (ImageView) itemView.findViewById(R.id.app_icon);
                app_icon.setOnClickListener(clickListener);
            }
            catch (Exception e) {}
        }
    }

    // Define the listener interface
    public interface OnItemClickListener {
        /**
         * Receives the whole row view, whichever child was tapped.
         */
        void onItemClick(View itemView, int position);
    }

}
