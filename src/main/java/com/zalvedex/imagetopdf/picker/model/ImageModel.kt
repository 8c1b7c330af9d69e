/*
 * Holds one image as the picker lists and returns it: its uri, file name and the id and name of
 * its folder bucket. It travels between activities as a Parcelable in EXTRA_IMAGES.
 */
package com.zalvedex.imagetopdf.picker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** An image of the device, as the picker lists and returns it. */
data class ImageModel(
    val uri: Uri,
    val name: String,
    val bucketId: Long,
    val bucketName: String
) : Parcelable {

    /**
     * Fields are read in the order writeToParcel writes them; changing one order without the other
     * shifts every later field. A parcel with a null uri or name throws here because of the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel = ImageModel(parcel)

        override fun newArray(size: Int): Array<ImageModel?> = arrayOfNulls(size)
    }
}
