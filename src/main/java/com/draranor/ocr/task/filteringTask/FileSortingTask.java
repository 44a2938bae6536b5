/*
 * Sorts a list of files supplied by the caller in place, by name, size or last-modified time, then
 * hands the same list to the listener. Everything runs synchronously on the calling thread. The
 * listener is called without a null check, so it is required.
 */
package com.draranor.ocr.task.filteringTask;

import com.draranor.ocr.constants.enums.SortingType;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSortingTask {

    private Listener listener;
    private List<File> files;

    public FileSortingTask(List<File> files, Listener listener) {
        this.files = files;
        this.listener = listener;
    }

    /**
     * The ascending flag flips the comparator's sign; sizes 10 and 20 order as 10, 20 ascending
     * and 20, 10 descending. Names use String.compareTo, so uppercase letters sort before
     * lowercase ones.
     */
    public void sortFiles(SortingType sortingType, boolean ascending) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file, File t1) {
                switch (sortingType) {
                    case FILE_TITLE: {
                        if(ascending){
                            return file.getName().compareTo(t1.getName());
                        } else {
                            return -file.getName().compareTo(t1.getName());
                        }
                    }

                    case FILE_SIZE: {
                        if (ascending) {
                            return Long.compare(file.length(), t1.length());
                        } else {
                            return -Long.compare(file.length(), t1.length());
                        }
                    }
                    case FILE_LAST_MODIFIED_TIME: {
                        if (ascending) {
                            return Long.compare(file.lastModified(), t1.lastModified());
                        } else {
                            return -Long.compare(file.lastModified(), t1.lastModified());
                        }
                    }
                    // Any other type treats all files as equal, and because Collections.sort is
                    // stable the order stays unchanged.
                    default:
                        return 0;
                }
            }
        });
        // The listener receives the same list object, already reordered.
        listener.onSortingFinished(files);
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public interface Listener {
        void onSortingFinished(List<File> files);
    }
}
