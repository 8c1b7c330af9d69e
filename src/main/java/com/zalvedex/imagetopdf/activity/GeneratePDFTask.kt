/*
 * Writes the given images into an open PDF document on an IO coroutine, then finishes on the UI
 * thread. Each image is added as cropped or plain content, a new page follows, and a progress
 * message carrying the count so far goes to handler. After the loop, the DLMImageToPdf folder
 * under filesDir is deleted, the document is closed, and either startgridPDF or loadAdNew runs.
 * document and handler must be non-null before this is called, since the loop dereferences both
 * with !!.
 */
package com.zalvedex.imagetopdf.activity

import android.os.Message
import com.zalvedex.imagetopdf.model.MediaResource
import com.zalvedex.imagetopdf.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

fun MainActivity.GeneratePDFTask(gvImages: ArrayList<MediaResource>) {

    // the pages are written off the main thread, UI updates go back to it
    CoroutineScope(Dispatchers.IO).launch {

        runOnUiThread {
            showProgressBarWithStatus()
        }

        for (i in imageArray.indices) {
            val mediaResource = gvImages[i]
            val toAddImageCrop = mediaResource.isCrop
            if (toAddImageCrop) {
                //for crop Images
                newAddImageCrop(document!!, mediaResource)
            } else {
                // The third argument is true only for the final image in gvImages.
                newAddImage(
                    document!!,
                    mediaResource, i == gvImages.size - 1
                )
            }
            // A new page follows every image, including the last one.
            document!!.newPage()

            // progress update with the index of the image just added
            val message = Message()
            message.what = 123456
            // arg1 counts the pages added so far, so the last message carries imageArray.size.
            message.arg1 = i + 1
            handler!!.sendMessage(message)
        }

        val dir =
            File(filesDir.path + File.separator + "DLMImageToPdf")
        // The folder is deleted only after every page has been written.
        deleteRecursive(dir)

        runOnUiThread {
            try {
                if (document != null) {
                    document!!.close()
                    // pdfItem is cleared only when a document was open to close.
                    pdfItem = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            isAdShowed = false
            // no ad on a slow or missing connection
            if (NetworkUtils.getConnectivityStatus(this@GeneratePDFTask).equals("2g")
                || NetworkUtils.getConnectivityStatus(this@GeneratePDFTask).equals("3g")
                || NetworkUtils.getConnectivityStatus(this@GeneratePDFTask).equals("404")
            ) {
                // If the activity is paused, nothing is shown; isAsyncCall records that the next
                // step is still pending.
                if (isAppPause) {
                    isAsyncCall = true
                } else {
                    startgridPDF()
                }
            } else if (!ispurchased) {
                if (isAppPause) {
                    isAsyncCall = true
                } else {
                    loadAdNew()
                }
            } else {
                if (isAppPause) {
                    isAsyncCall = true
                } else {
                    startgridPDF()
                }
            }
        }
    }
}
