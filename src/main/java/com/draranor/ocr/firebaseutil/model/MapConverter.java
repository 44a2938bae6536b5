/*
 * Declares a single method, toMap, that turns an object into a map with string keys and object
 * values.
 */
package com.draranor.ocr.firebaseutil.model;

import java.util.Map;

public interface MapConverter {
    public Map<String, Object> toMap();
}
