/*
 * Holds a PDF's title, optional relative path and URI string, plus its size and last-modified
 * value.
 */
package com.draranor.android11fileaccess.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit fileSize and lastModified, which then default to 0.
 */
@Keep
data class PDFFile(

    @SerializedName("title") var title: String,
    @SerializedName("relativePath") var relativePath: String?,
    @SerializedName("uriString") var uriString: String,
    @SerializedName("fileSize") var fileSize: Long = 0,
    @SerializedName("lastModified") var lastModified: Long = 0,

    )
