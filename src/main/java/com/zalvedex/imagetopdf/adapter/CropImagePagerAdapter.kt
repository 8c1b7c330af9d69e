/*
 * Shows each MediaResource in its own CropImageView page and lets the user crop or rotate it. The
 * rotate and crop buttons call croppedImageAsync, which fires the crop-complete listener. On
 * success, the listener saves the result to a file, replaces that page's entry and rebinds the
 * page. The close button returns the whole edited list to the caller and finishes
 * CropImageActivity.
 */
package com.zalvedex.imagetopdf.adapter

import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.zalvedex.imagetopdf.activity.CropImageActivity
import com.zalvedex.imagetopdf.databinding.ItemCropBinding
import com.zalvedex.imagetopdf.model.MediaResource
import com.zalvedex.imagetopdf.utils.Utility

class CropImagePagerAdapter(
    val data: ArrayList<MediaResource>,
    val cropImageActivity: CropImageActivity
) :
    RecyclerView.Adapter<CropImagePagerAdapter.MyViewHolder>() {
    class MyViewHolder(val binding: ItemCropBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Sets up a free-aspect rectangle with guidelines, multi-touch and auto-zoom up to 4x, with no
     * flips. It runs on every bind, so recycled views always get these settings.
     */
    private fun setImageOptions(cropImageView: CropImageView) {
        cropImageView.scaleType = CropImageView.ScaleType.FIT_CENTER
        cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
        cropImageView.guidelines = CropImageView.Guidelines.ON
        cropImageView.setFixedAspectRatio(false)
        cropImageView.setMultiTouchEnabled(true)
        cropImageView.setCenterMoveEnabled(true)
        cropImageView.isShowCropOverlay = true
        cropImageView.isShowProgressBar = true
        cropImageView.isAutoZoomEnabled = true
        cropImageView.maxZoom = 4
        cropImageView.isFlippedHorizontally = false
        cropImageView.isFlippedVertically = false

    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The image loads asynchronously from the entry's uri.
        holder.binding.cropImageView1.setImageUriAsync(data[position].uri)
        setImageOptions(holder.binding.cropImageView1)
        // Runs after each croppedImageAsync call from the rotate or crop buttons.
        holder.binding.cropImageView1.setOnCropImageCompleteListener { _, result ->
            if (result.error == null) {
                // Copies the cropped content to a file named after the entry's displayName, then
                // decodes that file to read its pixel width and height.
                val file = Utility.getFile(
                    cropImageActivity,
                    result.uriContent!!,
                    data[position].displayName
                )
                val options = BitmapFactory.Options()
                val bitmapMain = BitmapFactory.decodeFile(file.path, options)
                // The new entry keeps the display name and takes the cropped uri, measured size,
                // file length and path, with rotation 0.
                data[position] = MediaResource(
                    result.uriContent,
                    data[position].displayName,
                    bitmapMain.width,
                    bitmapMain.height,
                    0,
                    file.length(),
                    file.path
                )
                // Rebinding reloads the page from the new cropped uri.
                notifyItemChanged(position)
            } else {
                // On failure the entry is left unchanged and only a toast is shown.
                Log.e("AIC", "Failed to crop image", result.error)
                Toast.makeText(
                    cropImageActivity,
                    "Crop failed: ${result.error?.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        holder.binding.buttonClose.setOnClickListener {
            val returnIntent = Intent()
            // The edited list goes back under the "cropArray" extra.
            cropImageActivity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
            returnIntent.putParcelableArrayListExtra("cropArray", data)
            cropImageActivity.finish()
        }
        holder.binding.buttonRotateLeft.setOnClickListener {
            holder.binding.cropImageView1.rotateImage(-90)
            holder.binding.cropImageView1.croppedImageAsync()
        }
        holder.binding.buttonRotateRight.setOnClickListener {
            holder.binding.cropImageView1.rotateImage(90)
            // Adding 90 takes a rotation of 0 to 90. The crop that follows then resets the entry
            // to 0.
            data[position].rotation = data[position].rotation + 90
            holder.binding.cropImageView1.croppedImageAsync()
        }
        holder.binding.ivCrop.setOnClickListener {
                holder.binding.cropImageView1.croppedImageAsync()
        }

        // The counter is 1-based, so position 0 of 3 shows "1/3".
        holder.binding.tvCount.text = "${position+1}/${data.size}"
        holder.binding.tvImageName.text=data[position].displayName
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // The view is inflated with attachToParent set to false, because RecyclerView attaches it
        // itself.
        val binding =
            ItemCropBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return MyViewHolder(binding)
    }
}
