/*
 * RecyclerView adapter for PDF document folders, showing each folder's image, title, file count
 * and last-modified text. It owns a PDFDocFilteringTask and receives that task's results as its
 * listener. bindPDFDocFolders gives the task the full list, and onPDFDocFiltered swaps the
 * displayed rows for a copy of each result. A row click reports the folder object through
 * Listener, which can be registered and cleared.
 */
package com.draranor.ocr.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.image2pdf.PDFDocFolder;
import com.draranor.ocr.task.filteringTask.PDFDocFilteringTask;

import java.util.ArrayList;
import java.util.List;

public class PDFDocListAdapter extends RecyclerView.Adapter<PDFDocListAdapter.PDFDOcViewHolder>
        implements PDFDocFilteringTask.Listener {

    private List<PDFDocFolder> pdfDocFolders;
    private List<PDFDocFolder> filteredPDFDocFolders;
    private Context context;
    private Listener listener;
    /**
     * Exposed through getPdfDocFilteringTask, and results come back through onPDFDocFiltered.
     */
    private PDFDocFilteringTask pdfDocFilteringTask;

    public PDFDocListAdapter(Context context) {
        this.context = context;
        // Both list fields are still null here. The task receives real lists only when
        // bindPDFDocFolders runs.
        pdfDocFilteringTask = new PDFDocFilteringTask(filteredPDFDocFolders,
                pdfDocFolders);
        pdfDocFilteringTask.setListener(this);
    }

    @NonNull
    @Override
    public PDFDOcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.pdf_doc_folder_single_row, parent, false);
        return new PDFDOcViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PDFDOcViewHolder holder, int position) {
        PDFDocFolder pdfDocFolder = pdfDocFolders.get(position);
        Glide.with(context).load(pdfDocFolder.getFolderImagePath()).into(holder.folderIcon);
        holder.folderTitle.setText(pdfDocFolder.getFolderTitleText());
        // The total_files_text string resource is formatted with the folder's file count.
        holder.folderSize.setText(context.getResources().getString(R.string.total_files_text, pdfDocFolder.getTotalFileInsideFolder()));
        holder.folderLastModified.setText(pdfDocFolder.getFolderLastModifiedText());
        // The lambda captures the folder object rather than the position, so a later filter cannot
        // make it report a different row.
        holder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPDFDocFolderClicked(pdfDocFolder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pdfDocFolders == null ? 0 : pdfDocFolders.size();
    }

    /**
     * Both fields point at the same list, and the task receives it as both source and filtered
     * list. The lists reach the task before the refresh.
     */
    public void bindPDFDocFolders(List<PDFDocFolder> pdfDocFolders) {
        this.pdfDocFolders = pdfDocFolders;
        this.filteredPDFDocFolders = pdfDocFolders;

        pdfDocFilteringTask.setPdfDocFolders(this.pdfDocFolders);
        pdfDocFilteringTask.setFilteredPDFDocFolders(this.filteredPDFDocFolders);

        notifyDataSetChanged();
    }

    public void registerListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener, so row clicks do nothing until a new one is registered.
     */
    public void unregisterListener() {
        this.listener = null;
    }

    @Override
    public void onPDFDocFiltered(List<PDFDocFolder> filteredPDFDocFolders) {
        if (filteredPDFDocFolders != null) {
            this.pdfDocFolders = new ArrayList<>(filteredPDFDocFolders);
            notifyDataSetChanged();
        }
    }

    public PDFDocFilteringTask getPdfDocFilteringTask() {
        return pdfDocFilteringTask;
    }

    public class PDFDOcViewHolder extends RecyclerView.ViewHolder {
        ImageView folderIcon;
        TextView folderTitle;
        TextView folderSize;
        TextView folderLastModified;
        CardView rootView;

        public PDFDOcViewHolder(@NonNull View itemView) {
            super(itemView);
            folderIcon = itemView.findViewById(R.id.folder_icon);
            folderTitle = itemView.findViewById(R.id.folder_title_text);
            folderLastModified = itemView.findViewById(R.id.folder_last_modified_text);
            folderSize = itemView.findViewById(R.id.folder_size_text);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface Listener {
        void onPDFDocFolderClicked(PDFDocFolder folder);
    }
}
