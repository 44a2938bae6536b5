/*
 * Holds one file entry for a PDF document: its display title, an optional relative path and its
 * URI kept as a plain string, so Java serialization can write the object.
 */
package com.draranor.android11fileaccess.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON keys are fixed by the annotations, so Gson output stays the same even if the properties
 * are renamed.
 */
@Keep
data class FileForPDFDoc(

    @SerializedName("title") var title: String,
    @SerializedName("relativePath") var relativePath: String?,
    @SerializedName("uriString") var uriString: String

):Serializable
