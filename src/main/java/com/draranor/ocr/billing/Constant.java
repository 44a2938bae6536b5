package com.draranor.ocr.billing;

public class Constant {

    public static UserType UserType; // Flag to detect Subscribed user or free user

    public static UserType cloudApi;


    public enum UserType { // Enum to support UserTypes
        FREE,
        PAID
    }


    public interface OnIAPDialogListener{
        void closeDiaolog();
    }
}
