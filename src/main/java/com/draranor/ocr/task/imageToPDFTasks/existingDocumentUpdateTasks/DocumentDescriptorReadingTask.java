/*
 * Loads a document folder's image list from its descriptor JSON on a background thread and hands
 * it to the listener. If the folder has no descriptor, one is first built from the folder's files
 * in sorted order, saved, and then read back from disk. With no path argument, an event is logged
 * through FirebaseEventLoggingHelper and the listener receives null.
 */
package com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DocumentDescriptorReadingTask extends AsyncTask<String, Void, List<SelectedImage>> {
    private static  final String TAG = "DocumentDescriptorReadi";
    private Context context;
    private Listener listener;
    public DocumentDescriptorReadingTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<SelectedImage> doInBackground(String... strings) {
        List<SelectedImage> images=null;
        if (strings != null && strings.length > 0) {
            String path = strings[0];
            // The descriptor is read back from disk even right after creating it, so both branches
            // load the saved JSON.
            if(hasDocumentDescriptor(path)){
                images=readDocumentDescriptor(path);
            } else{
                // The creation result is ignored, and reading is attempted even if the save
                // failed.
                createDocumentDescriptorFile(path);
                images=readDocumentDescriptor(path);
            }
        } else{
            FirebaseEventLoggingHelper.logImageListNullEvent(context,"task");
        }
        return images;
    }

    @Override
    protected void onPostExecute(List<SelectedImage> selectedImages) {
        super.onPostExecute(selectedImages);
        if(listener!=null){
            // The list can be null, for example when no path was given, so the listener has to
            // handle null.
            listener.onReadDocumentDescriptor(selectedImages);
        }
    }

    /**
     * Matches an exact name among the folder's direct entries. A path that is not a folder never
     * has one.
     */
    private boolean hasDocumentDescriptor(String path) {

        File directory = new File(path);
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null){
                for (String document : children) {
                    if (document.equals(".document_descriptor.json")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private List<SelectedImage> readDocumentDescriptor(String path) {
        FileReadingTask fileReadingTask=new FileReadingTask();
        String documentDescriptor=fileReadingTask.readFile(path+File.separator+".document_descriptor.json");
        // The TypeToken keeps the generic element type, so Gson builds SelectedImage objects
        // rather than generic maps.
        Type listType = new TypeToken<List<SelectedImage>>(){}.getType();
        List<SelectedImage> selectedImages=new Gson().fromJson(documentDescriptor,listType);
        return selectedImages;
    }

    private boolean createDocumentDescriptorFile(String path) {
        File directory = new File(path);
        if (directory.isDirectory())
        {
            File[] children = directory.listFiles();

            List<String> paths = new ArrayList<>();
            if (children != null){
                // listFiles gives no order; the time-stamped names sort in the order taken.
                Arrays.sort(children);
                for (File child : children) {
                    // This scan runs only when no descriptor exists, so unlike the generating task
                    // it has no descriptor file to filter out.
                    if (child.isFile())
                        paths.add(child.getAbsolutePath());
                }
                // Every file in the folder becomes an image entry; subfolders are skipped.
                String documentDescriptorJSON = FileHelper.getJSONStringFromSelectedImageList(FileHelper.getSelectedImageListFromPaths(paths));
                return saveDescriptionJSON(path,documentDescriptorJSON);
            }
        }
        // A path that is not a folder, or a folder whose listing returns null, saves nothing and
        // returns false.
        return false;
    }

    private boolean saveDescriptionJSON(String path, String jsonFileContent) {
        TextFileSavingTask savingTask = new TextFileSavingTask(context, 4,false);
        // The file is saved as .document_descriptor in the same folder, which
        // readDocumentDescriptor then opens as .document_descriptor.json.
        return savingTask.saveTextFile(path,".document_descriptor",jsonFileContent);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onReadDocumentDescriptor(List<SelectedImage> selectedImages);
    }
}
