/*
 * Lazily creates one shared TaskFactorySingleton with double-checked locking; the volatile field
 * lets other threads see it only once fully constructed.
 */
package com.draranor.ocr.factory;

public class TaskFactorySingleton {
    private static volatile TaskFactorySingleton taskFactory;

    private TaskFactorySingleton() {
    }

    public static TaskFactorySingleton getInstance() {
        if (taskFactory == null) {
            synchronized (TaskFactorySingleton.class) {
                if (taskFactory == null) {
                    taskFactory = new TaskFactorySingleton();
                }
            }
        }
        return taskFactory;
    }
}
