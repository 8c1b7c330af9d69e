/*
 * Shows the picker's folders as a two-column grid, or the images of one bucket or of all buckets
 * as a three-column grid, reading the image list, the selection and the colours from the hosting
 * ImagePickerActivity. The arguments written by folders() or images() decide which of these it
 * shows, so instances are made through those factories. A folder tap asks the activity to open
 * that bucket. An image tap asks it to toggle the selection and redraws only that cell when the
 * activity reports a change. The title is set again on every resume, so it comes back when the
 * back stack returns here.
 */
package com.zalvedex.imagetopdf.picker.ui.imagepicker

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.databinding.ImagepickerFragmentBinding
import com.zalvedex.imagetopdf.databinding.ImagepickerItemFolderBinding
import com.zalvedex.imagetopdf.picker.model.ImageModel

/** The picker's folder list, or the images of one folder (of all folders without folder mode). */
class ImagePickerFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws, because the property is lateinit.
     */
    private lateinit var binding: ImagepickerFragmentBinding

    /**
     * Read fresh on each use; the cast fails if the fragment is hosted by another activity, and
     * requireActivity throws once it is detached.
     */
    private val picker: ImagePickerActivity
        get() = requireActivity() as ImagePickerActivity

    /**
     * False for fragments made by images(), because getBoolean returns false for a missing key.
     */
    private val showFolders: Boolean
        get() = requireArguments().getBoolean(ARG_FOLDERS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImagepickerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        binding.progressIndicator.setIndicatorColor(Color.parseColor(picker.config.progressIndicatorColor))
        binding.progressIndicator.visibility = View.GONE
        val arguments = requireArguments()
        // ARG_BUCKET is present only when images() got a non-null id; without it every picked
        // image is shown.
        val images = if (arguments.containsKey(ARG_BUCKET)) {
            picker.images.filter { it.bucketId == arguments.getLong(ARG_BUCKET) }
        } else {
            picker.images
        }
        // The empty text only overlays the grid; an adapter is still installed even when the list
        // is empty.
        binding.emptyText.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = GridLayoutManager(context, if (showFolders) 2 else 3)
        // groupBy keeps buckets in the order they are first met and images in list order, so
        // buckets 5, 7, 5 give [[first, third], [second]]; every group holds at least one image,
        // which onBindViewHolder relies on when it reads folder[0].
        binding.recyclerView.adapter = if (showFolders) FolderAdapter(images.groupBy { it.bucketId }.values.toList())
        else ImageAdapter(images)
    }

    override fun onResume() {
        super.onResume()
        // Title is chosen from the config by mode, not stored, so it stays right when the user
        // comes back to this fragment.
        picker.setTitle(if (showFolders) picker.config.folderTitle else picker.config.imageTitle)
    }

    /**
     * One cell per bucket, each given as the list of its images.
     */
    private inner class FolderAdapter(val folders: List<List<ImageModel>>) :
        RecyclerView.Adapter<FolderAdapter.Holder>() {
        inner class Holder(val binding: ImagepickerItemFolderBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ImagepickerItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = folders.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val folder = folders[position]
            // The folder's thumbnail is its first image; the placeholder shows while loading and
            // the error drawable if the load fails.
            Glide.with(holder.binding.imageFolderThumbnail).load(folder[0].uri)
                .placeholder(R.drawable.imagepicker_image_placeholder).error(R.drawable.imagepicker_image_error)
                .into(holder.binding.imageFolderThumbnail)
            holder.binding.textFolderName.text = folder[0].bucketName
            holder.binding.textPhotoCount.text = folder.size.toString()
            // The click passes the bucket id, which the activity uses to open this bucket's
            // images.
            holder.binding.root.setOnClickListener { picker.openFolder(folder[0].bucketId) }
        }
    }

    private inner class ImageAdapter(val images: List<ImageModel>) : RecyclerView.Adapter<ImageAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Views are found by id once per holder and reused across binds.
             */
            val thumbnail: ImageView = view.findViewById(R.id.image_thumbnail)
            val selectedIcon: ImageView = view.findViewById(R.id.image_selected_icon)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.imagepicker_item_image, parent, false))

        override fun getItemCount() = images.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val image = images[position]
            Glide.with(holder.thumbnail).load(image.uri)
                .placeholder(R.drawable.imagepicker_image_placeholder).error(R.drawable.imagepicker_image_error)
                .into(holder.thumbnail)
            // The tint is parsed from the config on every bind.
            holder.selectedIcon.imageTintList =
                ColorStateList.valueOf(Color.parseColor(picker.config.selectedIndicatorColor))
            // Membership uses ImageModel equality against the activity's current selection.
            holder.selectedIcon.visibility = if (image in picker.selectedImages) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Redraws only when toggleSelection returns true; adapterPosition is read at click
                // time, so the cell is found even if it has moved since it was bound.
                if (picker.toggleSelection(image)) notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    companion object {
        private const val ARG_FOLDERS = "folders"
        private const val ARG_BUCKET = "bucket"

        /**
         * No ARG_BUCKET is set, so the folder grid groups every picked image.
         */
        fun folders() = ImagePickerFragment().apply { arguments = bundleOf(ARG_FOLDERS to true) }

        /** The images of one folder, or of all folders when bucketId is null. */
        fun images(bucketId: Long?) = ImagePickerFragment().apply {
            // A null id gives an empty bundle: showFolders is false and no bucket filter applies,
            // so all images are shown.
            arguments = if (bucketId == null) bundleOf() else bundleOf(ARG_BUCKET to bucketId)
        }
    }
}
