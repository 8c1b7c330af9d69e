package com.zalvedex.imagetopdf.activity

import android.graphics.BitmapFactory
import android.view.View
import com.zalvedex.imagetopdf.model.MediaResource
import com.zalvedex.imagetopdf.picker.model.ImageModel
import com.zalvedex.imagetopdf.utils.Utility

/**
 * Builds every MediaResource on the caller's thread, then posts them to the list once, with the
 * view updates.
 */
fun loadImages(images: ArrayList<ImageModel>, activity: MainActivity) {
    val loaded = ArrayList<MediaResource>()
    for (it in images) {
        val imageFile = Utility.getFile(activity, it.uri, it.name)

        // Only read the image bounds, without decoding the pixels
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, the call only fills outWidth and outHeight, so no bitmap
        // memory is spent per image.
        BitmapFactory.decodeFile(imageFile.path, options)
        val mediaResource = MediaResource(
            it.uri,
            it.name,
            options.outWidth,
            options.outHeight,
            0,
            imageFile.length(),
            imageFile.path,
            false,
            0,
            it.bucketId,
            it.bucketName
        )
        loaded.add(mediaResource)
    }

    // The list the grid shows, the adapter and the views change only on the UI thread.
    activity.runOnUiThread {
        activity.imageArray.addAll(loaded)
        activity.gridAdapter.notifyItemRangeInserted(activity.imageArray.size - loaded.size, loaded.size)
        activity.updateMenu(activity.imageArray)
        activity.binding.mainContent.content.llProgress.visibility = View.GONE
        activity.binding.mainContent.llTop.visibility = View.GONE
    }

}
