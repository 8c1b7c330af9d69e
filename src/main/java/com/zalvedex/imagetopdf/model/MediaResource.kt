package com.zalvedex.imagetopdf.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the PDF. Made by loadImages from a picked image, or by the crop screen from a crop:
 * the seven-argument form is a crop, so isCrop is true there and the bucket fields keep their
 * defaults.
 */
data class MediaResource(
    val uri: Uri?,
    val displayName: String,
    val width: Int,
    val height: Int,
    var rotation: Int,
    val size: Long,
    val path: String,
    val isCrop: Boolean = true,
    val index: Int = 0,
    val bucketId: Long = 0,
    val bucketName: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(displayName)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(rotation)
        parcel.writeLong(size)
        parcel.writeString(path)
        parcel.writeInt(if (isCrop) 1 else 0)
        parcel.writeInt(index)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaResource> {
        override fun createFromParcel(parcel: Parcel): MediaResource = MediaResource(parcel)

        override fun newArray(size: Int): Array<MediaResource?> = arrayOfNulls(size)
    }
}
