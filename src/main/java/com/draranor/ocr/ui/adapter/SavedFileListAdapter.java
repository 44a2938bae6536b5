/*
 * RecyclerView adapter listing saved text and PDF output files. Each row shows an icon by
 * extension, a trimmed name, the modified time and the size. A row click opens a bottom sheet for
 * that file, and this adapter is the sheet's listener; a deletion there is forwarded to Listener.
 * The adapter owns a FileFilteringTask and displays a copy of each filter result.
 * removeItemAtPosition drops a file from both the displayed list and the full list.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.filteringTask.FileFilteringTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.bottomSheets.SavedFileMoreOptionBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedFileListAdapter extends RecyclerView.Adapter<SavedFileListAdapter.ViewHolder>
        implements FileFilteringTask.FileFilteringListener, SavedFileMoreOptionBottomSheet.Listener {

    private List<File> savedFiles;
    private List<File> filteredSavedFiles;
    private Activity activity;
    private int outputType;
    private Listener listener;
    private FileFilteringTask fileFilteringTask;

    public SavedFileListAdapter(Activity activity, int outputType) {
        this.activity = activity;
        this.outputType = outputType;
        // Both lists start empty, so getItemCount is 0 and the task has non-null lists before
        // bindSavedFiles runs.
        savedFiles = new ArrayList<>();
        filteredSavedFiles = new ArrayList<>();
        fileFilteringTask = new FileFilteringTask(
                filteredSavedFiles,
                savedFiles,
                true
        );
        fileFilteringTask.setFileFilteringListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_file_list_single_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = savedFiles.get(position);
        String extension = UtilityTask.getFileExtension(file.getName());
        // The extension is compared with its leading dot and case-sensitively, so any other
        // extension sets no icon.
        if (extension.equals(".txt")) {
            Glide.with(activity).load(R.drawable.txt).into(holder.savedFileIcon);
        } else if (extension.equals(".pdf")) {
            Glide.with(activity).load(R.drawable.pdf_icon).into(holder.savedFileIcon);
        }
        String fileSize = UtilityTask.getFileSizeString(file.length());
        String trimmedFileName = UtilityTask.trimString(file.getName());
        holder.savedFileTitle.setText(trimmedFileName);
        // This view shows the last-modified time, not the file path.
        holder.savedFilePath.setText(UtilityTask.getHumanReadableTime(file.lastModified(), false));
        holder.savedFileSize.setText(fileSize);
        holder.savedFileRow.setOnClickListener(view -> {
            SavedFileMoreOptionBottomSheet bottomSheet = SavedFileMoreOptionBottomSheet.newInstance(
                    file,
                    position,
                    outputType,
                    this
            );
            // The activity must be an AppCompatActivity, or this cast throws on click.
            bottomSheet.show(((AppCompatActivity) activity).getSupportFragmentManager(), "sfmo");
        });
    }

    @Override
    public void onSavedFileDeleted(int position) {
        if (listener != null) {
            listener.onSavedFileDeleted(position);
        }
    }

    @Override
    public int getItemCount() {
        return savedFiles != null ? savedFiles.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView savedFileIcon;
        TextView savedFileTitle;
        TextView savedFilePath;
        TextView savedFileSize;
        ConstraintLayout savedFileRow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            savedFileIcon = itemView.findViewById(R.id.list_item_icon);
            savedFileTitle = itemView.findViewById(R.id.list_item_title);
            savedFilePath = itemView.findViewById(R.id.list_item_path);
            savedFileSize = itemView.findViewById(R.id.list_item_size);
            savedFileRow = itemView.findViewById(R.id.root_view);
        }
    }

    public void bindSavedFiles(List<File> savedFiles) {
        this.savedFiles = savedFiles;
        // The displayed list and the full list become the same object, and both go to the
        // filtering task.
        filteredSavedFiles = savedFiles;
        fileFilteringTask.setFiles(savedFiles);
        fileFilteringTask.setFilteredFiles(filteredSavedFiles);
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored. The file also leaves the full list, so it stays
     * gone when a filter is cleared. The range change rebinds later rows so their captured
     * positions shift down by one.
     */
    public void removeItemAtPosition(int position) {
        if (position < savedFiles.size()) {
            // The File removed by index is then removed from the full list by path equality. While
            // both fields share one list, that second removal finds nothing left to remove.
            filteredSavedFiles.remove(savedFiles.remove(position));
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    @Override
    public void onFileFiltered(List<File> filteredFileList) {
        // Copied; removeItemAtPosition takes a removed file out of both lists.
        savedFiles = new ArrayList<>(filteredFileList);
        notifyDataSetChanged();
    }

    public FileFilteringTask getFileFilteringTask() {
        return this.fileFilteringTask;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSavedFileDeleted(int position);
    }
}
