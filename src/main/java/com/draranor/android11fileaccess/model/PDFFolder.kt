/*
 * Holds a folder's title, optional relative path and Uri, together with a count of the files
 * inside it and a last-modified value.
 */
package com.draranor.android11fileaccess.model

import android.net.Uri

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The Long count and the time default to 0 when a Kotlin caller omits them.
 */
@Keep
data class PDFFolder(

    @SerializedName("title") var title: String,
    @SerializedName("relativePath") var relativePath: String?,
    @SerializedName("uri") var uri: Uri?,
    @SerializedName("totalFilesInside") var totalFilesInside: Long = 0,
    @SerializedName("lastModified") var lastModified: Long = 0

)
