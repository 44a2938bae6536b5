/*
 * Describes one folder as a summary row: its title, the image path shown for it, how many files it
 * holds and its last-modified time.
 */
package com.draranor.android11fileaccess.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this one has no default values, so every field must be given when
 * constructing it in Kotlin.
 */
@Keep
data class FolderForPDFDoc(

    @SerializedName("folderTitleText") var folderTitleText: String,
    @SerializedName("folderImagePath") var folderImagePath: String,
    @SerializedName("totalFileInsideFolder") var totalFileInsideFolder: Int,
    @SerializedName("lastModifiedTime") var lastModifiedTime: Long
)
