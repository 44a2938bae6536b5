// Stands in for Firebase Realtime Database's DataSnapshot: the value read at one path.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** A String, Boolean, Long, Double, Map of children or List; null when nothing is there. */
    public Object getValue() {
        return value;
    }

    /** The value as the given type; a map of children is filled into a bean through its setters or public fields. */
    public <T> T getValue(Class<T> valueType) {
        return TreeValues.fromTree(value, valueType);
    }

    public DatabaseReference getRef() {
        return reference;
    }
}
