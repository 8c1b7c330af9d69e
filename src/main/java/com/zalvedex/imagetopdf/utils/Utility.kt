package com.zalvedex.imagetopdf.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.TypedValue
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.File
import java.security.MessageDigest

object Utility {
    /** The FileProvider of the manifest, whose paths cover the PDFs and the camera's photos. */
    const val fileProviderAuthority = "com.zalvedex.imagetopdf.fileprovider"

    /** The working image folder; it is removed once a PDF is written. */
    private const val IMAGE_FOLDER = "DLMImageToPdf"

    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Copies what uri points to into a file called name in the working image folder. */
    fun getFile(context: Context, uri: Uri, name: String): File {
        val folder = File(context.filesDir, IMAGE_FOLDER)
        folder.mkdirs()
        val file = File(folder, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }

    fun isOnline(context: Context): Boolean = NetworkUtils.getConnectivityStatus(context) != "404"

    /** Turns a thumbnail by the page's rotation. */
    class RotateTransformation(context: Context, private val degrees: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            if (degrees % 360 == 0) return toTransform
            val matrix = Matrix()
            matrix.postRotate(degrees.toFloat())
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("rotate$degrees".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is RotateTransformation && other.degrees == degrees

        override fun hashCode(): Int = "rotate".hashCode() * 31 + degrees
    }
}
