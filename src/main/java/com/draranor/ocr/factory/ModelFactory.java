/*
 * Declares an empty factory class with no fields or methods.
 */
package com.draranor.ocr.factory;

public class ModelFactory {
}
