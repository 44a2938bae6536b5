/*
 * Lists source file paths for a batch scan, one row each. A row shows the file name trimmed to 30
 * characters, then either a fixed unfinished-scan message or the path trimmed to 60 characters,
 * and an icon picked by sourceFileType. Tapping a row derives an output name by swapping the file
 * extension for ".txt" and passes it to the listener. The type and unfinished flags do not refresh
 * rows themselves, so they take effect on rows bound afterwards, for example by a later
 * bindOutputFileNames.
 */
package com.draranor.ocr.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.util.List;

public class BatchScanOutputAdapter extends RecyclerView.Adapter<BatchScanOutputAdapter.OutputViewHolder> {
    private Activity activity;
    private List<String> sourceFilePaths;
    /**
     * Defaults to 3, which gives rows the text icon until another type is set.
     */
    private int sourceFileType = 3;
    private boolean fromUnfinishedScan = false;
    private Listener listener;

    public BatchScanOutputAdapter(Activity activity) {
        this.activity = activity;
    }

    public interface Listener{
        void onDetectedOutputFileClicked(String outputFilePath);
    }


    public class OutputViewHolder extends RecyclerView.ViewHolder {
        TextView outputFileName, sourceFilePaths;
        ImageView sourceImageView;
        ConstraintLayout row;

        public OutputViewHolder(@NonNull View itemView) {
            super(itemView);
            outputFileName = itemView.findViewById(R.id.output_file_name);
            sourceFilePaths = itemView.findViewById(R.id.source_image_path);
            sourceImageView = itemView.findViewById(R.id.source_image);
            row = itemView.findViewById(R.id.detected_output_row);
        }
    }

    @NonNull
    @Override
    public OutputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.batch_scan_output_single_row, parent, false);

        return new OutputViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull OutputViewHolder holder, int position) {
        String sourceFilePath = sourceFilePaths.get(position);
        String fileName = UtilityTask.getFileNameFromPath(sourceFilePath);

        holder.outputFileName.setText(UtilityTask.trimStringUpto(fileName, 30));

        if (fromUnfinishedScan)
            holder.sourceFilePaths.setText(activity.getResources().getString(R.string.unfinished_scan_message));
        else
            holder.sourceFilePaths.setText(UtilityTask.trimStringUpto(sourceFilePath, 60));

        // Type 2 gets the PDF icon and types 1 and 3 the text icon; any other value loads nothing,
        // so a recycled row keeps its previous icon.
        if (sourceFileType == 2){
            Glide.with(activity).load(R.drawable.pdf_icon).into(holder.sourceImageView);
        }else if (sourceFileType == 1 || sourceFileType == 3){
            Glide.with(activity).load(R.drawable.txt).into(holder.sourceImageView);
        }

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.replace swaps every occurrence of the extension text in the name, not
                // only the last one.
                String outputFileName = fileName.replace(
                        UtilityTask.getFileExtension(fileName),
                        ".txt"
                );
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener!=null){
                    listener.onDetectedOutputFileClicked(outputFileName);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (sourceFilePaths == null)
            return 0;
        else
            return sourceFilePaths.size();
    }

    public void bindOutputFileNames(List<String> sourceFilePaths) {
        // Stores the caller's list itself and redraws all rows.
        this.sourceFilePaths = sourceFilePaths;
        notifyDataSetChanged();
    }

    /**
     * Rows already on screen keep their icon until they are bound again.
     */
    public void setSourceFileType(int sourceFileType) {
        this.sourceFileType = sourceFileType;
    }
    public void setFromUnfinishedScan(boolean fromUnfinishedScan) {
        this.fromUnfinishedScan = fromUnfinishedScan;
    }

    public void setListener(BatchScanOutputAdapter.Listener listener) {
        this.listener = listener;
    }
}
