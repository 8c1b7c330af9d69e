package com.zalvedex.imagetopdf.picker.model

import android.os.Environment

/** The shared folder that the camera's photos are saved under. */
enum class RootDirectory(val value: String) {
    DCIM(Environment.DIRECTORY_DCIM)
}
