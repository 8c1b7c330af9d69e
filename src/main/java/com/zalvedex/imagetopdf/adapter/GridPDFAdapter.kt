/*
 * Lists PDF files in a grid through an ArrayAdapter: each row shows name, last-modified time and
 * size in MB, plus share and rename buttons. getView inflates the row layout, caches its views in
 * a FilesViewHolder stored as the row's tag, and wraps the row in a CheckableLayout so the grid's
 * checked state draws a highlight. Recycled views are unwrapped the same way. Sharing builds a
 * FileProvider content URI and opens a chooser, while renaming hands the position to
 * GridPDF.AdapterClickListener.
 */
package com.zalvedex.imagetopdf.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.activity.GridPDF
import com.zalvedex.imagetopdf.utils.Utility
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * data must be non-null at construction; getCount and getItem read data rather than ArrayAdapter's
 * internal list, so a list assigned to data later is what they report.
 */
class GridPDFAdapter(
    private val context: Context,
    private val layoutResourceId: Int,
    var data: ArrayList<File>?,
    private val clickListener: GridPDF.AdapterClickListener
) : ArrayAdapter<File?>(context, layoutResourceId, data!!) {

    override fun getCount(): Int {
        return data!!.size
    }

    override fun getItem(position: Int): File? {
        return data!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: View?
        lateinit var filesViewHolder: FilesViewHolder
        lateinit var container: CheckableLayout
        // A recycled convertView is treated as a CheckableLayout whose first child is the row
        // holding the tagged FilesViewHolder.
        if (convertView == null) {
            val inflater = (context as Activity).layoutInflater
            row = inflater.inflate(layoutResourceId, parent, false)
            filesViewHolder = FilesViewHolder()
            filesViewHolder.cv = row.findViewById(R.id.cv)
            filesViewHolder.fileModified = row.findViewById(R.id.file_modified)
            filesViewHolder.fileSize = row.findViewById(R.id.file_size)
            filesViewHolder.fileName = row.findViewById(R.id.file_name)
            filesViewHolder.ibShare = row.findViewById(R.id.share)
            filesViewHolder.ibEditFileName = row.findViewById(R.id.ib_edit_filename)
            row.tag = filesViewHolder
            container = CheckableLayout(context)
            container.layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT
            )
            container.addView(row)
        } else {
            container = convertView as CheckableLayout
            val rowStored: View = container.getChildAt(0)
            filesViewHolder = rowStored.tag as FilesViewHolder
        }
        val currentFile: File = data!![position]
        filesViewHolder.fileName!!.text = currentFile.name
        // The pattern has no year. Example: a Tuesday, 5 March at 14:07:09 shows as "Tue 3 5
        // 02:07:09".
        val df = SimpleDateFormat("E M d hh:mm:ss")
        val date = Date(currentFile.lastModified())
        filesViewHolder.fileModified!!.text = df.format(date)
        // Example: 1,572,864 bytes divided by 1,048,576 gives 1.5, shown as "1.50 MB";
        // String.format uses the default locale, so the decimal separator can vary.
        val fileSizeMb = currentFile.length()
            .toFloat() / (1024 * 1024)
        val format = "%.2f"
        val roundedFileSize = String.format(format, fileSizeMb)
        filesViewHolder.fileSize!!.text = "$roundedFileSize MB"
        filesViewHolder.fileSize!!.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        filesViewHolder.ibShare!!.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val pdfUri = FileProvider.getUriForFile(
                context,
                Utility.fileProviderAuthority,
                currentFile
            )
            shareIntent.type = "application/pdf"
            // Assigning flags replaces all earlier flags, so the read grant must be added after
            // it; the grant lets the receiving app open the content URI.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri)
            context.startActivity(Intent.createChooser(shareIntent, "share via."))
        }
        // Passes the position of this bind, not a file, to the listener.
        filesViewHolder.ibEditFileName!!.setOnClickListener {
            clickListener.onEditItemClick(position)
        }
        return container
    }

    internal class FilesViewHolder {
        var fileName: TextView? = null
        var fileSize: TextView? = null
        var fileModified: TextView? = null
        var cv: CardView? = null
        var ibShare: ImageButton? = null
        var ibEditFileName: ImageButton? = null


    }

    // CheckableGridLayout
    internal inner class CheckableLayout(context: Context) : FrameLayout(context), Checkable {
        /**
         * Holds the state that the grid sets through setChecked.
         */
        private var mChecked = false
        override fun isChecked(): Boolean {
            return mChecked
        }

        /**
         * refreshDrawableState reruns onCreateDrawableState so state_checked is added or dropped.
         */
        override fun setChecked(checked: Boolean) {
            mChecked = checked

            // Set foreground highlight
            if (checked) {
                foreground = resources.getDrawable(R.color.blue_trans)
            } else {
                foreground = null
            }
            refreshDrawableState()
        }

        /**
         * Merged into the drawable state while checked.
         */
        private val CheckedStateSet = intArrayOf(android.R.attr.state_checked)
        override fun onCreateDrawableState(extraSpace: Int): IntArray {
            // Requests one extra slot so mergeDrawableStates has room for state_checked.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            if (mChecked) {
                mergeDrawableStates(drawableState, CheckedStateSet)
            }
            return drawableState
        }

        /**
         * Goes through setChecked so the highlight changes with the state.
         */
        override fun toggle() {
            isChecked = !mChecked
        }
    }

}
