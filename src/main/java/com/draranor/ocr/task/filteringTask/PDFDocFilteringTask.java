/*
 * Filters PDF document folders by case-insensitive substring match on their title text, using
 * Android's Filter. performFiltering runs off the UI thread and sets filteredPDFDocFolders to
 * either the full source list or a new list of matches. publishResults stores that list on the UI
 * thread and passes it to the listener if one is set.
 */
package com.draranor.ocr.task.filteringTask;

import android.widget.Filter;
import android.widget.Filterable;

import com.draranor.ocr.model.image2pdf.PDFDocFolder;

import java.util.ArrayList;
import java.util.List;

public class PDFDocFilteringTask implements Filterable {

    private List<PDFDocFolder> pdfDocFolders, filteredPDFDocFolders;
    private Listener listener;

    public PDFDocFilteringTask(List<PDFDocFolder> filteredPDFDocFolders, List<PDFDocFolder> pdfDocFolders) {
        this.filteredPDFDocFolders = filteredPDFDocFolders;
        this.pdfDocFolders = pdfDocFolders;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // An empty query yields the source list itself, so later changes to it also show
                // in the filtered result.
                if (charString.isEmpty()) {
                    filteredPDFDocFolders = pdfDocFolders;
                } else {
                    List<PDFDocFolder> filteredPDFs = new ArrayList<>();
                    for(PDFDocFolder pdfDocFolder : pdfDocFolders){
                        // Only the title is searched; "rep" matches a folder titled "Report".
                        if(pdfDocFolder.getFolderTitleText().toLowerCase().contains(charString.toLowerCase())){
                            filteredPDFs.add(pdfDocFolder);
                        }
                    }
                    filteredPDFDocFolders = filteredPDFs;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredPDFDocFolders;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both filter steps write this field; the value stored here on the UI thread is
                // the one the listener receives.
                filteredPDFDocFolders = (List<PDFDocFolder>) results.values;
                if(listener != null){
                    listener.onPDFDocFiltered(filteredPDFDocFolders);
                }
            }
        };
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFilteredPDFDocFolders(List<PDFDocFolder> filteredPDFDocFolders) {
        this.filteredPDFDocFolders = filteredPDFDocFolders;
    }

    /**
     * A new source list takes effect on the next filter call; the current filtered list is left
     * unchanged.
     */
    public void setPdfDocFolders(List<PDFDocFolder> pdfDocFolders) {
        this.pdfDocFolders = pdfDocFolders;
    }

    public interface Listener {
        void onPDFDocFiltered(List<PDFDocFolder> filteredPDFDocFolders);
    }
}
