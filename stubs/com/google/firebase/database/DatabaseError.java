// Stands in for Firebase Realtime Database's DatabaseError. The in-memory tree never fails a
// read, so none is made at run time.
package com.google.firebase.database;

public class DatabaseError {
    private final String details;

    private DatabaseError(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
