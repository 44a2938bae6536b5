/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.draranor.ocr.firebaseutil;

public class DatabasePathProvider {
}
