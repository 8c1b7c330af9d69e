/*
 * Shows a RecyclerView grid of MediaResource pages and reports taps, long taps and drag-handle
 * presses to listeners that the caller sets. Each row loads its image through Glide with a
 * rotation transform, and shows its page number and name. Selection is kept in two stores:
 * selected_items maps adapter positions to true, and tempArray holds the selected MediaResource
 * objects. toggleSelection, selectAll and clearSelections update both stores together, and
 * deleteSelectedItem uses tempArray to prune items. onItemMoved reorders items by adjacent swaps
 * and rebinds every row so page numbers follow the new order.
 */
package com.zalvedex.imagetopdf.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.activity.MainActivity
import com.zalvedex.imagetopdf.databinding.ItemGridImageBinding
import com.zalvedex.imagetopdf.model.MediaResource
import com.zalvedex.imagetopdf.picker.model.ImageModel
import com.zalvedex.imagetopdf.utils.ItemTouchHelperClass
import com.zalvedex.imagetopdf.utils.Utility
import java.util.ArrayList
import java.util.Collections

/**
 * mainActivity is the context for the rotation transform and for the grey selection colour.
 */
class GridAdapter(val mainActivity: MainActivity) : RecyclerView.Adapter<GridAdapter.OriginalViewHolder>(), ItemTouchHelperClass.ItemTouchHelperAdapter {
    private var mDragStartListener: OnStartDragListener? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Holds the selected MediaResource objects in the order they were selected; deleteSelectedItem
     * removes every element of items equal to one of them.
     */
    var tempArray = ArrayList<MediaResource>()
    var items = ArrayList<MediaResource>()
    /**
     * Read on each bind to show or hide the drag handle; change it through updateDragIcon so the
     * rows rebind.
     */
    var dragImageVisible = false
    inner class OriginalViewHolder(val binding: ItemGridImageBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View, obj: MediaResource?, position: Int)
        fun onItemLongClick(view: View?, obj: MediaResource?, pos: Int)
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = mItemClickListener
    }

    /**
     * Keyed by adapter position; lookups default to false, and unselecting deletes the key, so
     * size() counts only selected positions.
     */
    private val selected_items = SparseBooleanArray()
    /**
     * Set by toggleSelection and reset to -1 when the row at that position is next bound.
     */
    private var current_selected_idx = -1
    private fun resetCurrentIndex() {
        current_selected_idx = -1
    }

    private fun toggleCheckedIcon(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OriginalViewHolder).binding.apply {
            if (selected_items[position, false]) {
                lytParent.setBackgroundColor(Color.parseColor("#4A32740A"))
                if (current_selected_idx == position) resetCurrentIndex()
            } else {
                lytParent.setBackgroundColor(Color.parseColor("#ffffff"))
                if (current_selected_idx == position) resetCurrentIndex()
            }
        }

    }

    /**
     * Rebinds every row so stale grey filters are cleared along with both selection stores.
     */
    fun clearSelections() {
        selected_items.clear()
        tempArray.clear()
        notifyDataSetChanged()
    }

    /**
     * Example: items A, B, C with B selected leaves A, C, returned as two ImageModels; the
     * selection is cleared so no position keys outlive the removal.
     */
    fun deleteSelectedItem(): List<ImageModel> {
        items.removeAll(tempArray.toSet())
        clearSelections()
        val listImage = items.map {
            ImageModel(it.uri!!, it.displayName, it.bucketId, it.bucketName)
        }
        return listImage
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Counts position keys, not tempArray entries.
     */
    val selectedItemCount: Int
        get() = selected_items.size()

    override fun onBindViewHolder(
        holder: OriginalViewHolder,
        position: Int
    ) {
        val item = items[position]
        try {
            // DiskCacheStrategy.NONE keeps Glide from writing this load to its disk cache; any
            // exception from building the request is printed and the row still gets its text.
            Glide.with(holder.binding.image.context)
                .load(item.uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(Utility.RotateTransformation(mainActivity, item.rotation))
                .into(holder.binding.image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Page numbers are 1-based, so position 0 shows "1".
        holder.binding.pageNo.text = "${position + 1}"
        holder.binding.tvName.text = item.displayName
        if (dragImageVisible){
            holder.binding.dragSelector.visibility = View.VISIBLE
        }else{
            holder.binding.dragSelector.visibility = View.GONE
        }
        // Starts a drag on ACTION_DOWN and returns false so the touch is not consumed.
        holder.binding.dragSelector.setOnTouchListener { view, motionEvent ->
            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                mDragStartListener?.onStartDrag(holder)
            }
            false
        }

        holder.binding.apply {
            // Passes the item at the bound position together with the holder's current adapter
            // position.
            lytParent.setOnClickListener { v ->
                mOnItemClickListener?.onItemClick(v, items[position], holder.adapterPosition)
            }
            // The long click is consumed only when a listener is set.
            lytParent.setOnLongClickListener { v ->
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemLongClick(v, items[position], holder.adapterPosition)
                    return@setOnLongClickListener true
                }
                false
            }
            // Holders are recycled, so the filter must be set or cleared on every bind: selected
            // rows get a grey MULTIPLY tint.
            if (selected_items[position, false]) {
                image.setColorFilter(
                    ContextCompat.getColor(mainActivity,R.color.grey_color),
                    PorterDuff.Mode.MULTIPLY
                )
                if (current_selected_idx == position) resetCurrentIndex()
            } else {
                image.colorFilter = null
                if (current_selected_idx == position) resetCurrentIndex()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OriginalViewHolder {
        val v =LayoutInflater.from(parent.context).let { ItemGridImageBinding.inflate(it,parent,false) }
        return OriginalViewHolder(v)
    }

    /**
     * Example: moving 1 to 3 swaps (1,2) then (2,3), so the element lands at 3 and the two between
     * shift down; moving 3 to 1 swaps (3,2) then (2,1).
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Rebinds every row so each page number matches its new position.
        notifyItemRangeChanged(0, items.size)
    }

    override fun onItemRemoved(position: Int) {
    }

    /**
     * Acts as a toggle: when every position is already selected it clears all; otherwise it marks
     * every position and rebuilds tempArray in list order.
     */
    fun selectAll() {
        if (selected_items.size() == items.size) {
            clearSelections()
        } else {
            tempArray.clear()
            for (i in 0 until items.size) {
                selected_items.put(i, true)
                tempArray.add(items[i])
                notifyItemChanged(i)
            }
        }
    }

    fun setDragListener(dragStartListener: OnStartDragListener?) {
        mDragStartListener = dragStartListener
    }

    /**
     * Keeps the passed list itself and rebinds every row; the selection stores are not touched.
     */
    fun submitList(list: ArrayList<MediaResource>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Example: on an unselected pos 2 it stores the key and appends items[2]; a second call
     * deletes the key and removes the first equal element from tempArray. An exception such as an
     * out-of-range pos is printed.
     */
    fun toggleSelection(pos: Int) {
        try {
            current_selected_idx = pos
            if (selected_items[pos, false]) {
                selected_items.delete(pos)
                var idx = 0
                for (item in tempArray){
                    if (item == items[pos]) {
                        tempArray.removeAt(idx)
                        // Stop here: the list was modified while iterating
                        break
                    }
                    idx++
                }
            } else {
                selected_items.put(pos, true)
                tempArray.add(items[pos])
            }
            notifyItemChanged(pos)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Receives the holder whose drag handle was pressed.
     */
    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
    }

    /**
     * Rebinds all rows so the new handle visibility applies.
     */
    fun updateDragIcon(visible: Boolean) {
        dragImageVisible = visible
        notifyItemRangeChanged(0, items.size)
    }
}
