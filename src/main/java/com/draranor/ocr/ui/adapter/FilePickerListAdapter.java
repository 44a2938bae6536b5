package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.model.ImageFolder;
import com.draranor.ocr.task.filteringTask.FileFilteringTask;
import com.draranor.ocr.task.filteringTask.FileSortingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * List of the file picker and of the home screen's recent PDFs. By its FilePickerType it shows PDF
 * files (FILE_LIST_FOR_PDF, ALL_PDF_FROM_FOLDER), PDF folders (FOLDER_LIST_FOR_PDF) or image
 * folders (FOLDER_LIST_FOR_IMAGE, with the folder's newest image as thumbnail). Every row is a
 * path; a tap reports that path with the adapter's own type. The paths can be filtered by text
 * and sorted; filtering narrows the shown rows only.
 */
public class FilePickerListAdapter extends RecyclerView.Adapter<FilePickerListAdapter.ViewHolder>
        implements FileFilteringTask.FilePathFilteringListener {

    private Activity activity;
    private FilePickerType filePickerType;
    private Listener listener;
    private List<String> filePaths; // every bound path
    private List<String> shownFilePaths; // the paths shown, after filtering
    private Map<String, String> folderThumbnails = new HashMap<>(); // image folder vs newest image
    private FileFilteringTask fileFilteringTask;

    public FilePickerListAdapter(Activity activity, ArrayList<String> filePaths, FilePickerType filePickerType) {
        this.activity = activity;
        this.filePickerType = filePickerType;
        this.filePaths = filePaths;
        this.shownFilePaths = new ArrayList<>(filePaths);
        fileFilteringTask = new FileFilteringTask(shownFilePaths, this.filePaths);
        fileFilteringTask.setFilePathFilteringListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.file_picker_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String path = shownFilePaths.get(position);
        File file = new File(path);
        holder.title.setText(file.getName());

        if (filePickerType == FilePickerType.FOLDER_LIST_FOR_IMAGE) {
            Glide.with(activity).load(folderThumbnails.get(path)).into(holder.icon);
            holder.subtitle.setText(path);
        } else if (filePickerType == FilePickerType.FOLDER_LIST_FOR_PDF) {
            Glide.with(activity).load(R.drawable.pdf_icon).into(holder.icon);
            holder.subtitle.setText(path);
        } else {
            Glide.with(activity).load(R.drawable.pdf_icon).into(holder.icon);
            holder.subtitle.setText(UtilityTask.getFileSizeString(file.length()) + "  |  "
                    + UtilityTask.getHumanReadableTime(file.lastModified(), false));
        }

        holder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFilePickerListItemClicked(path, filePickerType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownFilePaths.size();
    }

    /**
     * Shows one row per image folder; the row's path is the folder path.
     */
    public void bindImageFolders(List<ImageFolder> imageFolders) {
        List<String> folderPaths = new ArrayList<>();
        folderThumbnails = new HashMap<>();
        for (ImageFolder imageFolder : imageFolders) {
            folderPaths.add(imageFolder.getFolderPath());
            folderThumbnails.put(imageFolder.getFolderPath(), imageFolder.getNewestImagePath());
        }
        bindPaths(folderPaths);
    }

    /**
     * Shows PDF file paths, or PDF folder paths for FOLDER_LIST_FOR_PDF.
     */
    public void bindPDFFiles(List<String> pdfFiles) {
        bindPaths(pdfFiles);
    }

    private void bindPaths(List<String> paths) {
        filePaths = new ArrayList<>(paths);
        shownFilePaths = new ArrayList<>(paths);
        fileFilteringTask.setFilePaths(filePaths);
        fileFilteringTask.setFilteredFilePaths(shownFilePaths);
        notifyDataSetChanged();
    }

    public void clearFiltering() {
        shownFilePaths = new ArrayList<>(filePaths);
        fileFilteringTask.setFilteredFilePaths(shownFilePaths);
        notifyDataSetChanged();
    }

    @Override
    public void onFilePathFiltered(List<String> filteredFilePaths) {
        if (filteredFilePaths != null) {
            shownFilePaths = new ArrayList<>(filteredFilePaths);
            notifyDataSetChanged();
        }
    }

    public FileFilteringTask getFileFilteringTask() {
        return fileFilteringTask;
    }

    /**
     * A sorting task over every bound path. When it finishes, the full list takes the sorted order
     * and the shown rows keep the current filter in that order.
     */
    public FileSortingTask getFileSortingTask() {
        List<File> files = new ArrayList<>();
        for (String path : filePaths) {
            files.add(new File(path));
        }
        return new FileSortingTask(files, sortedFiles -> {
            Set<String> shown = new HashSet<>(shownFilePaths);
            List<String> sortedPaths = new ArrayList<>();
            List<String> sortedShownPaths = new ArrayList<>();
            for (File file : sortedFiles) {
                sortedPaths.add(file.getPath());
                if (shown.contains(file.getPath())) {
                    sortedShownPaths.add(file.getPath());
                }
            }
            filePaths = sortedPaths;
            shownFilePaths = sortedShownPaths;
            fileFilteringTask.setFilePaths(filePaths);
            fileFilteringTask.setFilteredFilePaths(shownFilePaths);
            notifyDataSetChanged();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        ImageView icon;
        TextView title;
        TextView subtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            icon = itemView.findViewById(R.id.list_item_icon);
            title = itemView.findViewById(R.id.list_item_title);
            subtitle = itemView.findViewById(R.id.list_item_path);
        }
    }

    public interface Listener {
        void onFilePickerListItemClicked(String path, FilePickerType filePickerType);
    }
}
