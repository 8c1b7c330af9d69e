/*
 * Starts the picker with its config attached and turns the result into a callback. Camera-only
 * configs open CameraActivity directly and all others open ImagePickerActivity. Either way, the
 * result is read back from the same EXTRA_IMAGES extra.
 */
package com.zalvedex.imagetopdf.picker.ui.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zalvedex.imagetopdf.picker.model.ImageModel
import com.zalvedex.imagetopdf.picker.model.ImagePickerConfig
import com.zalvedex.imagetopdf.picker.ui.camera.CameraActivity

/**
 * These keys are shared with the screens that read the config and write the picked images.
 */
const val EXTRA_CONFIG = "ImagePickerConfig"
const val EXTRA_IMAGES = "ImagePickerImages"

/** Opens the gallery picker, or the camera alone in camera-only mode. */
class ImagePickerLauncher(
    private val context: Context,
    private val resultLauncher: ActivityResultLauncher<Intent>
) {
    fun launch(config: ImagePickerConfig) {
        val screen = if (config.isCameraOnly) CameraActivity::class.java else ImagePickerActivity::class.java
        resultLauncher.launch(Intent(context, screen).putExtra(EXTRA_CONFIG, config))
    }
}

/** Registers for the picker's result; the callback gets the picked images, in the order picked. */
fun ComponentActivity.registerImagePicker(callback: (ArrayList<ImageModel>) -> Unit): ImagePickerLauncher {
    // registerForActivityResult must run before the activity is started, so this function is
    // called during the activity's setup.
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val images = result.data?.getParcelableArrayListExtra<ImageModel>(EXTRA_IMAGES)
        // The callback runs only for RESULT_OK with at least one image; a cancel, a missing extra
        // or an empty list produces no call.
        if (result.resultCode == Activity.RESULT_OK && !images.isNullOrEmpty()) callback(images)
    }
    return ImagePickerLauncher(this, resultLauncher)
}
