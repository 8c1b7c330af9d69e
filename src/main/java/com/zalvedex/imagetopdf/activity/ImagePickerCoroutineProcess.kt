package com.zalvedex.imagetopdf.activity

import com.zalvedex.imagetopdf.picker.model.ImageModel

/** Runs on the picker's result, off the main thread: the picked images become pages. */
class ImagePickerCoroutineProcess {
    fun launcherCoroutine(images: ArrayList<ImageModel>, activity: MainActivity) {
        loadImages(images, activity)
    }
}
