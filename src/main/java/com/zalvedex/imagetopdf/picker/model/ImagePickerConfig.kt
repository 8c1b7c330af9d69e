/*
 * Carries the picker's colours, flags, limit and texts to ImagePickerActivity and CameraActivity
 * as a Parcelable. writeToParcel writes the strings, the flags as 0 or 1 ints, the limit, and
 * defaultDirectory by its enum name. The parcel constructor reads them back in that same order.
 */
package com.zalvedex.imagetopdf.picker.model

import android.os.Parcel
import android.os.Parcelable

/** How the picker looks and behaves; colours are "#RRGGBB" strings. */
data class ImagePickerConfig(
    val statusBarColor: String,
    val isLightTheme: Boolean,
    val toolbarColor: String,
    val toolbarTextColor: String,
    val toolbarIconColor: String,
    val backgroundColor: String,
    val progressIndicatorColor: String,
    val selectedIndicatorColor: String,
    val isCameraOnly: Boolean,
    val isFolderMode: Boolean,
    val isShowCamera: Boolean,
    val isStatusBar: Boolean,
    val isToolBar: Boolean,
    val limit: Int,
    val buttonText: String,
    val folderTitle: String,
    val imageTitle: String,
    val limitMessage: String,
    val defaultDirectory: RootDirectory,
    val title: String,
    val isAlwaysShowDoneButton: Boolean
) : Parcelable {

    /**
     * The reads must match writeToParcel field for field: a string, a flag, six colour strings,
     * five flags, limit, four texts, the directory name, title and the done-button flag.
     * RootDirectory.valueOf throws IllegalArgumentException for a name the enum lacks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
        parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, RootDirectory.valueOf(parcel.readString()!!),
        parcel.readString()!!, parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusBarColor)
        parcel.writeInt(if (isLightTheme) 1 else 0)
        // listOf keeps the listed order, and that order is the one the parcel constructor reads
        // back; reordering this list would swap colours on the other side.
        listOf(toolbarColor, toolbarTextColor, toolbarIconColor, backgroundColor, progressIndicatorColor,
            selectedIndicatorColor).forEach(parcel::writeString)
        listOf(isCameraOnly, isFolderMode, isShowCamera, isStatusBar, isToolBar)
            .forEach { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(limit)
        listOf(buttonText, folderTitle, imageTitle, limitMessage, defaultDirectory.name, title)
            .forEach(parcel::writeString)
        parcel.writeInt(if (isAlwaysShowDoneButton) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImagePickerConfig> {
        override fun createFromParcel(parcel: Parcel): ImagePickerConfig = ImagePickerConfig(parcel)

        override fun newArray(size: Int): Array<ImagePickerConfig?> = arrayOfNulls(size)
    }
}
