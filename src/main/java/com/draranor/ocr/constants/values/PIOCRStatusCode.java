/*
 * Defines the numeric status codes and task status strings that response handling compares
 * against.
 */
package com.draranor.ocr.constants.values;

public class PIOCRStatusCode {
    public static final int OK = 200;
    public static final int NOT_ENOUGH_PRO_SCAN = 402;
    public static final int NOT_ENOUGH_BATCH_SCAN = 418;
    /**
     * Task states are upper-case strings, so matching them with equals is case-sensitive.
     */
    public static class TaskStatus {
        public static final String FAILURE = "FAILURE";
        public static final String SUCCESS = "SUCCESS";
        public static final String PENDING = "PENDING";
    }
}
