/*
 * Takes one photo with the device's camera app and returns it as a one-element image list.
 * startCamera makes a timestamped jpg path under the config's public directory and title folder,
 * passes the camera a FileProvider uri for it, and keeps the file in photoFile. The result
 * callback then either returns that file or deletes it and cancels. photoFile is saved across
 * recreation so the callback still finds the file.
 */
package com.zalvedex.imagetopdf.picker.ui.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.databinding.ImagepickerActivityCameraBinding
import com.zalvedex.imagetopdf.picker.model.ImageModel
import com.zalvedex.imagetopdf.picker.model.ImagePickerConfig
import com.zalvedex.imagetopdf.picker.ui.imagepicker.EXTRA_CONFIG
import com.zalvedex.imagetopdf.picker.ui.imagepicker.EXTRA_IMAGES
import com.zalvedex.imagetopdf.utils.Utility
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Takes one photo with the device's camera into the config's directory and returns it. */
class CameraActivity : AppCompatActivity() {
    private var photoFile: File? = null

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val file = photoFile
        // A zero-length file also counts as failure, because length() is 0 both when nothing was
        // written and when the file does not exist. A camera that reports OK without saving a
        // photo therefore leads to RESULT_CANCELED.
        if (result.resultCode == RESULT_OK && file != null && file.length() > 0) {
            // bucketId is 0 and bucketName is the folder's name, since this file does not come
            // from a media query.
            val image = ImageModel(Uri.fromFile(file), file.name, 0, file.parentFile!!.name)
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_IMAGES, arrayListOf(image)))
        } else {
            file?.delete()
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImagepickerActivityCameraBinding.inflate(layoutInflater).root)
        photoFile = savedInstanceState?.getString(STATE_FILE)?.let(::File)
        // Only a fresh start launches the camera. After recreation the capture is still pending,
        // so launching again would open a second one, and photoFile comes back from the saved
        // path.
        if (savedInstanceState == null) startCamera()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_FILE, photoFile?.path)
    }

    private fun startCamera() {
        val config = intent.getParcelableExtra<ImagePickerConfig>(EXTRA_CONFIG)!!
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) == null) {
            Toast.makeText(this, R.string.imagepicker_error_no_camera, Toast.LENGTH_LONG).show()
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val folder = File(Environment.getExternalStoragePublicDirectory(config.defaultDirectory.value), config.title)
        folder.mkdirs()
        // The milliseconds in the pattern keep two shots taken within the same second from sharing
        // a name.
        val file = File(folder, "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg")
        photoFile = file
        // getUriForFile throws IllegalArgumentException when the authority has no provider path
        // covering this folder.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, Utility.fileProviderAuthority, file))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraLauncher.launch(intent)
    }

    private companion object {
        const val STATE_FILE = "photoFile"
    }
}
