package com.draranor.ocr.firebaseutil.model;

/**
 * What the app was doing when a scan succeeded or failed; action names the step.
 */
public class CrashInfo {
    public String action;

    public CrashInfo() {
    }
}
