/*
 * Runs the image picker and camera screens that the main screen opens, and checks that their
 * answers reach the main screen's page list. A ContentProvider registered under the MediaStore
 * authority stands in for the gallery, serving fixed rows and opening the real image files behind
 * them. openPicker starts the main screen, clicks an entry, then builds whichever screen was
 * requested from the marshalled intent; answer takes that screen's result back through a Parcel to
 * the main screen and waits until loading ends. The main activity and the request intent are kept
 * in fields between these two steps, so openPicker must run before answer.
 */
package com.zalvedex.imagetopdf

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvedex.imagetopdf.activity.MainActivity
import com.zalvedex.imagetopdf.picker.ui.camera.CameraActivity
import com.zalvedex.imagetopdf.picker.ui.imagepicker.ImagePickerActivity
import com.zalvedex.imagetopdf.picker.widget.SnackBarView
import com.zalvedex.imagetopdf.utils.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PickerTest {
    /** The device's MediaStore: rows of (file, bucket id, bucket name), newest first. */
    class MediaStoreRows(private val rows: List<Triple<File, Long, String>>) : ContentProvider() {
        /**
         * Returning true marks the provider as ready to serve queries.
         */
        override fun onCreate() = true

        /**
         * Ignores the uri, selection and sort order and returns every row; values are placed by
         * position, so the projection must name four columns in this order: id, name, bucket id,
         * bucket name.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(projection)
            rows.forEachIndexed { id, (file, bucketId, bucketName) ->
                cursor.addRow(arrayOf<Any>(id.toLong(), file.name, bucketId, bucketName))
            }
            return cursor
        }

        /**
         * A row's id is its index in the list, so the uri's last segment picks the file to open; a
         * non-numeric segment throws.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(rows[uri.lastPathSegment!!.toInt()].first, ParcelFileDescriptor.MODE_READ_ONLY)

        /**
         * Every uri is reported as a JPEG, whatever the file is.
         */
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /**
     * Set by openPicker and read by answer, so each test opens a screen before answering.
     */
    private lateinit var main: MainActivity
    private lateinit var request: Intent

    /** The main screen's Gallery (or Camera) entry opens the picker. */
    private fun openPicker(entry: (MainActivity) -> View, granted: Boolean = true): Activity {
        main = Host.start()
        // Granting the media permission up front lets the picker load the rows without a
        // permission request; with granted false the request stays open for the test.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        main.binding.mainContent.content.idFABAdd.performClick()
        entry(main).performClick()
        request = shadowOf(main).nextStartedActivityForResult.intent
        // The class is chosen from the started intent's component, and the screen is built from
        // the intent after a Parcel round trip, as a device would deliver it.
        val screen = if (request.component!!.className == CameraActivity::class.java.name) CameraActivity::class.java
        else ImagePickerActivity::class.java
        return Robolectric.buildActivity(screen, Host.delivered(request)).setup().get()
    }

    private fun gallery(granted: Boolean = true): ImagePickerActivity {
        // Four rows in two buckets, 7 Holiday and 9 Scans, with each bucket's photos in row order.
        val rows = listOf(Triple(Host.image("beach.jpg", 40, 30), 7L, "Holiday"),
            Triple(Host.image("scan1.png", 20, 60), 9L, "Scans"), Triple(Host.image("scan2.jpg", 50, 50), 9L, "Scans"),
            Triple(Host.image("sea.jpg", 30, 30), 7L, "Holiday"))
        val provider = MediaStoreRows(rows)
        // The provider is attached with the MediaStore authority and registered, so content
        // resolver queries for media reach it.
        provider.attachInfo(RuntimeEnvironment.getApplication(), android.content.pm.ProviderInfo().apply {
            authority = MediaStore.AUTHORITY
            exported = true
        })
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
        return openPicker({ it.binding.mainContent.content.llGallery }, granted) as ImagePickerActivity
    }

    private fun grid(picker: ImagePickerActivity): RecyclerView {
        Host.idle()
        // The fragment inside the container is replaced between albums and photos, so the recycler
        // is looked up again each time and laid out so its rows exist.
        val recycler = picker.findViewById<View>(R.id.fragmentContainer).findViewById<RecyclerView>(R.id.recyclerView)
        Host.layout(recycler)
        return recycler
    }

    private fun tap(recycler: RecyclerView, position: Int) {
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Host.idle()
    }

    private fun title(picker: Activity) = picker.findViewById<TextView>(R.id.text_toolbar_title).text.toString()

    /** The picker's answer reaches the main screen. */
    private fun answer(picker: Activity) {
        // The screen must already be finishing; its result code and intent are delivered,
        // marshalled, to the main screen's matching request.
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        shadowOf(main).receiveResult(request, result.resultCode, result.resultIntent?.let(Host::delivered))
        // Picks are loaded in the background, so this waits until the progress view is gone.
        Host.waitFor { main.binding.mainContent.content.llProgress.visibility == View.GONE }
    }

    @Test
    fun galleryPicksFromTwoFoldersReachTheGridInOrder() {
        val picker = gallery()
        var folders = grid(picker)
        assertEquals("Albums", title(picker))
        // Two folders from four rows; Scans at position 1 counts its 2 photos.
        assertEquals(2, folders.adapter!!.itemCount)
        val scans = folders.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Scans", scans.findViewById<TextView>(R.id.text_folder_name).text.toString())
        assertEquals("2", scans.findViewById<TextView>(R.id.text_photo_count).text.toString())
        tap(folders, 1)
        assertEquals("Photos", title(picker))
        // In Scans, position 1 is scan2.jpg; back returns to the albums, where Holiday position 0
        // and its photo 0, beach.jpg, are picked.
        tap(grid(picker), 1)
        picker.onBackPressed()
        Host.idle()
        folders = grid(picker)
        assertEquals("Albums", title(picker))
        tap(folders, 0)
        tap(grid(picker), 0)
        val done = picker.findViewById<TextView>(R.id.text_toolbar_done)
        assertEquals("DONE", done.text.toString())
        done.performClick()
        answer(picker)
        // Pages follow the order of picking across folders, and width and size come from the
        // picked files.
        assertEquals(listOf("scan2.jpg", "beach.jpg"), main.imageArray.map { it.displayName })
        assertEquals(listOf(50, 40), main.imageArray.map { it.width })
        assertEquals(File(main.imageArray[1].path).length(), main.imageArray[1].size)
    }

    @Test
    fun unselectingAndTheLimitKeepTheRightPicks() {
        val picker = gallery()
        tap(grid(picker), 0)
        val photos = grid(picker)
        // Holiday shows beach at 0 and sea at 1: select beach, select sea, clear beach, select
        // beach again, which puts beach after sea.
        tap(photos, 0)
        tap(photos, 1)
        tap(photos, 0)
        tap(photos, 0)
        assertEquals(listOf("sea.jpg", "beach.jpg"), picker.selectedImages.map { it.name })
        // Clearing sea leaves only beach, and the selected icon shows on its row alone.
        tap(photos, 1)
        Host.layout(photos)
        assertEquals(View.GONE, photos.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.image_selected_icon).visibility)
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.image_selected_icon).visibility)
        // With a limit of 1 and one photo chosen, another tap shows the limit message and keeps
        // the selection.
        picker.config = picker.config.copy(limit = 1, limitMessage = "One at most")
        tap(photos, 1)
        assertEquals("One at most", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("beach.jpg"), picker.selectedImages.map { it.name })
    }

    @Test
    fun backFromTheFoldersCancelsAndAddsNothing() {
        val picker = gallery()
        tap(grid(picker), 0)
        tap(grid(picker), 0)
        // The first back leaves the photos for the albums, the second closes the picker as
        // cancelled, so the chosen photo is dropped.
        picker.onBackPressed()
        Host.idle()
        picker.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        answer(picker)
        assertEquals(0, main.imageArray.size)
    }

    @Test
    fun refusedPermissionIsShownInTheSnackbar() {
        val picker = gallery(granted = false)
        val asked = shadowOf(picker).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0])
        // Denying the requested permission shows the snackbar with the no-storage message.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        val snackbar = picker.findViewById<SnackBarView>(R.id.snackbar)
        assertEquals(View.VISIBLE, snackbar.visibility)
        assertEquals(picker.getString(R.string.imagepicker_msg_no_external_storage_permission), snackbar.message.toString())
    }

    @Test
    fun cameraPhotoReachesTheGrid() {
        val app = RuntimeEnvironment.getApplication()
        // Registers an app that answers the capture intent, so the camera screen can start it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val camera = openPicker({ it.binding.mainContent.content.llCamera })
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output uri belongs to the app's FileProvider, which lets the camera app write the
        // photo into the app's file.
        assertEquals(Utility.fileProviderAuthority, output.authority)
        // the camera app writes its photo through the shared uri
        app.contentResolver.openOutputStream(output)!!.use { it.write(Host.image("shot.jpg", 64, 48).readBytes()) }
        // The capture result carries no data; the photo is read from the file behind the output
        // uri.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        answer(camera)
        assertEquals(1, main.imageArray.size)
        // The page gets an IMG_ name, the width of the written image and a copy under DCIM/Image
        // to PDF.
        assertTrue(main.imageArray[0].displayName.startsWith("IMG_"))
        assertEquals(64, main.imageArray[0].width)
        assertTrue(File(android.os.Environment.getExternalStoragePublicDirectory("DCIM"), "Image to PDF/" +
            main.imageArray[0].displayName).exists())
    }

    @Test
    fun withoutACameraAppTheMessageShows() {
        // With no app for the capture intent, the camera screen shows the no-camera message and
        // finishes.
        val camera = openPicker({ it.binding.mainContent.content.llCamera })
        assertEquals(camera.getString(R.string.imagepicker_error_no_camera), ShadowToast.getTextOfLatestToast())
        assertTrue(camera.isFinishing)
    }
}
