/*
 * Has the same fields and defaults as PDFFile, but implements Serializable, so it can be written
 * by Java serialization.
 */
package com.draranor.android11fileaccess.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * fileSize and lastModified default to 0 when a Kotlin caller leaves them out.
 */
@Keep
data class SavedFile(

    @SerializedName("title") var title: String,
    @SerializedName("relativePath") var relativePath: String?,
    @SerializedName("uriString") var uriString: String,
    @SerializedName("fileSize") var fileSize: Long = 0,
    @SerializedName("lastModified") var lastModified: Long = 0,

) : Serializable
