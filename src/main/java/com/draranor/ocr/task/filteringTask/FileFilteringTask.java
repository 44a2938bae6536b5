/*
 * Plugs into Android's Filter to search either a list of path strings or a list of File objects by
 * case-insensitive substring. The chosen constructor sets the mode in isFiles; performFiltering
 * and publishResults both branch on it, so only the matching listener is called. performFiltering
 * runs on a worker thread that Filter creates, writes the filtered field and returns it.
 * publishResults runs on the UI thread, stores the result again and passes it on. The setters swap
 * source lists, mode and listeners between filter calls.
 */
package com.draranor.ocr.task.filteringTask;

import android.widget.Filter;
import android.widget.Filterable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileFilteringTask implements Filterable {

    private List<String> filePaths, filteredFilePaths;
    private List<File> files, filteredFiles;
    private FilePathFilteringListener filePathFilteringListener;
    private FileFilteringListener fileFilteringListener;
    /**
     * Picks which pair of lists and which listener are used; false means String paths.
     */
    private boolean isFiles = false;

    public FileFilteringTask(List<String> filteredFilePaths, List<String> filePaths) {
        this.filteredFilePaths = filteredFilePaths;
        this.filePaths = filePaths;
        isFiles = false;
    }

    /**
     * Selects File mode; setFiles(boolean) can change the mode afterwards.
     */
    public FileFilteringTask(List<File> filteredFiles, List<File> files, boolean isFiles) {
        this.filteredFiles = filteredFiles;
        this.files = files;
        this.isFiles = true;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // An empty query restores the source list object itself rather than a copy.
                if (charString.isEmpty()) {
                    if(isFiles){
                        filteredFiles = files;
                    } else {
                        filteredFilePaths = filePaths;
                    }
                } else {
                    if(isFiles){
                        List<File> filteredFiless = new ArrayList<>();
                        for(File pdfDocFolder : files){
                            // Matches against the whole absolute path, so "doc" matches
                            // /sdcard/Docs/a.txt through the folder name.
                            if(pdfDocFolder.getAbsolutePath().toLowerCase().contains(charString.toLowerCase())){
                                filteredFiless.add(pdfDocFolder);
                            }
                        }
                        filteredFiles = filteredFiless;
                    } else {
                        // This local list hides the field of the same name, which is why the
                        // assignment below qualifies the field with FileFilteringTask.this.
                        List<String> filteredFilePaths = new ArrayList<>();
                        for(String path : filePaths){
                            if(path.toLowerCase().contains(charString.toLowerCase())){
                                filteredFilePaths.add(path);
                            }
                        }
                        FileFilteringTask.this.filteredFilePaths = filteredFilePaths;
                    }
                }

                // The published value is the same list object just stored in the field.
                FilterResults filterResults = new FilterResults();
                if(isFiles){
                    filterResults.values = filteredFiles;
                } else {
                    filterResults.values = filteredFilePaths;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if(isFiles){
                    // With no listener set, the result is only stored.
                    filteredFiles = (List<File>) results.values;
                    if(fileFilteringListener != null){
                        fileFilteringListener.onFileFiltered(filteredFiles);
                    }
                } else {
                    filteredFilePaths = (List<String>) results.values;
                    if(filePathFilteringListener != null) {
                        filePathFilteringListener.onFilePathFiltered(filteredFilePaths);
                    }
                }
            }
        };
    }

    public void setFilePathFilteringListener(FilePathFilteringListener filePathFilteringListener){
        this.filePathFilteringListener = filePathFilteringListener;
    }

    public void setFilteredFilePaths(List<String> filteredFilePaths) {
        this.filteredFilePaths = filteredFilePaths;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setFilteredFiles(List<File> filteredFiles) {
        this.filteredFiles = filteredFiles;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    /**
     * Switches the mode only; the matching lists and listener must be set separately.
     */
    public void setFiles(boolean isFiles) {
        this.isFiles = isFiles;
    }

    public void setFileFilteringListener(FileFilteringListener fileFilteringListener){
        this.fileFilteringListener = fileFilteringListener;
    }

    public interface FilePathFilteringListener {
        void onFilePathFiltered(List<String> filteredFilePaths);
    }

    public interface FileFilteringListener {
        void onFileFiltered(List<File> filteredFiles);
    }
}
