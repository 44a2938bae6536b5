/*
 * Pairs an image's optional title and relative path with an android.net.Uri kept as an object
 * rather than a string.
 */
package com.draranor.android11fileaccess.model

import android.net.Uri

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The title defaults to an empty string only for Kotlin callers that leave it out.
 */
@Keep
data class Image(

    @SerializedName("title") var title: String? = "",
    @SerializedName("relativePath") var relativePath: String?,
    @SerializedName("uri") var uri: Uri?
)
