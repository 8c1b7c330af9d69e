/*
 * Shows the device's images for picking and returns the picks to the caller. onCreate applies the
 * config and wires the toolbar. Once read permission is held, queryImages loads every image into
 * images before any fragment is added to fragmentContainer. In folder mode the first fragment
 * lists folders and openFolder stacks one folder's images above it. toggleSelection keeps
 * selectedImages within config.limit, and finishPicking returns a copy of them in EXTRA_IMAGES,
 * while a photo from CameraActivity is passed straight through as the result.
 */
package com.zalvedex.imagetopdf.picker.ui.imagepicker

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.databinding.ImagepickerActivityImagepickerBinding
import com.zalvedex.imagetopdf.picker.model.ImageModel
import com.zalvedex.imagetopdf.picker.model.ImagePickerConfig
import com.zalvedex.imagetopdf.picker.ui.camera.CameraActivity

/** Lists the device's images, by folder in folder mode, and returns the ones picked. */
class ImagePickerActivity : AppCompatActivity() {
    lateinit var binding: ImagepickerActivityImagepickerBinding
    lateinit var config: ImagePickerConfig

    /** Every image of the device, newest first. */
    var images: List<ImageModel> = emptyList()

    /** The picks, in the order picked. */
    val selectedImages = ArrayList<ImageModel>()

    /**
     * From API 33, image access uses READ_MEDIA_IMAGES; earlier versions need
     * READ_EXTERNAL_STORAGE.
     */
    private val readPermission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Registered as a property so registration happens before the activity starts, which the
     * activity result API requires. A refusal shows a snackbar whose action asks again.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) showImages() else showPermissionRefused()
    }

    /**
     * On OK, the camera's intent, already holding EXTRA_IMAGES, becomes this activity's result
     * unchanged. Any other result is ignored, and the picker stays open.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = intent.getParcelableExtra(EXTRA_CONFIG)!!
        binding = ImagepickerActivityImagepickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so a bad
        // config stops onCreate here.
        binding.container.setBackgroundColor(Color.parseColor(config.backgroundColor))
        if (config.isStatusBar) window.statusBarColor = Color.parseColor(config.statusBarColor)
        binding.toolbar.config(config)
        binding.toolbar.setOnBackClickListener { onBackPressed() }
        binding.toolbar.setOnDoneClickListener { finishPicking() }
        binding.toolbar.setOnCameraClickListener {
            cameraLauncher.launch(Intent(this, CameraActivity::class.java).putExtra(EXTRA_CONFIG, config))
        }
        if (ContextCompat.checkSelfPermission(this, readPermission) == PackageManager.PERMISSION_GRANTED) {
            showImages()
        } else {
            permissionLauncher.launch(readPermission)
        }
    }

    private fun showPermissionRefused() {
        binding.snackbar.show(R.string.imagepicker_msg_no_external_storage_permission, R.string.imagepicker_action_ok) {
            permissionLauncher.launch(readPermission)
        }
    }

    private fun showImages() {
        binding.snackbar.hide()
        images = queryImages()
        val fragment = if (config.isFolderMode) ImagePickerFragment.folders() else ImagePickerFragment.images(null)
        // No back stack entry is added, so this first list is the root and back from it reaches
        // the cancel branch of onBackPressed.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun queryImages(): List<ImageModel> {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val found = ArrayList<ImageModel>()
        // Sorting by DATE_ADDED descending puts the newest first. If query returns null the list
        // stays empty, and use closes the cursor even if a row throws.
        contentResolver.query(collection, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is _ID, turned into a content uri, 1 the
                // name, 2 the bucket id, 3 the bucket name; a null bucket name becomes an empty
                // string.
                found.add(
                    ImageModel(
                        ContentUris.withAppendedId(collection, cursor.getLong(0)),
                        cursor.getString(1),
                        cursor.getLong(2),
                        cursor.getString(3) ?: ""
                    )
                )
            }
        }
        return found
    }

    /** Opens a folder's images over the folder list. */
    fun openFolder(bucketId: Long) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ImagePickerFragment.images(bucketId))
            .addToBackStack(null)
            .commit()
    }

    /** Selects or unselects an image; false when the limit refuses it. */
    fun toggleSelection(image: ImageModel): Boolean {
        // remove returns true for an image already picked, so one call unselects it, and equal
        // data-class fields count as the same image. For example, with limit 3 and three picks, a
        // fourth new image is refused with false, while tapping a picked one still removes it.
        if (!selectedImages.remove(image)) {
            if (selectedImages.size >= config.limit) {
                Toast.makeText(this, config.limitMessage, Toast.LENGTH_SHORT).show()
                return false
            }
            selectedImages.add(image)
        }
        // Done shows as soon as anything is picked, or at all times when the config asks for it.
        binding.toolbar.showDoneButton(config.isAlwaysShowDoneButton || selectedImages.isNotEmpty())
        return true
    }

    fun setTitle(title: String) = binding.toolbar.setTitle(title)

    private fun finishPicking() {
        // A new ArrayList is sent, so the result does not share the list that toggleSelection
        // changes.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_IMAGES, ArrayList(selectedImages)))
        finish()
    }

    /** Back from a folder goes to the folders; back from the first list cancels. */
    override fun onBackPressed() {
        // Back stack entries come only from openFolder, so a count above zero means a folder's
        // images are showing over the folder list.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
