/*
 * Shows the files in a DLMPDF folder under the first external media directory as a grid, newest
 * first, and lets the user open, rename, share or delete them. onCreate lists and sorts the
 * folder, copies the listing into the mutable files list and passes that list to GridPDFAdapter
 * through setGridData, which also wires tap-to-open and a multi-choice action mode. Rename, delete
 * and select-all all work on that same files list and then call notifyDataSetChanged on the
 * adapter. The adapter's edit callback reaches dialogRenameFile through listener.
 */
package com.zalvedex.imagetopdf.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.adapter.GridPDFAdapter
import com.zalvedex.imagetopdf.utils.Utility
import java.io.File
import java.util.Arrays
import java.util.Date

class GridPDF : AppCompatActivity() {

    /**
     * Shows the folder path when files exist, and is blanked when the folder is empty.
     */
    var filePath: TextView? = null
    private var gridView: GridView? = null
    /**
     * Mutable copy of the sorted listing that rename and delete edit; stays null when the folder
     * is empty, because fillFileData only runs for a non-empty listing.
     */
    var files: ArrayList<File>? = null
    var gridAdapter: GridPDFAdapter? = null
    /**
     * Raw folder listing, sorted in place by FileComparator before it is copied into files.
     */
    var filesArray = arrayOf<File>()
    var myDir: File? = null
    /**
     * Captured in onCreateActionMode so the select-all action can swap its icon later.
     */
    var menuSelectAll: MenuItem? = null
    /**
     * Passed to the adapter, which reports the grid position whose edit control was tapped; that
     * position indexes files.
     */
    var listener = object : AdapterClickListener {
        override fun onEditItemClick(position: Int) {
            dialogRenameFile(position)
        }
    }

    /**
     * Opens a rename dialog pre-filled with the base name, so "report.pdf" shows "report". The
     * prefill needs a dot after the first character but cuts at the last dot, so "a.b.pdf" shows
     * "a.b", while ".pdf" or a name without a dot leaves the field blank.
     */
    private fun dialogRenameFile(position: Int) {
        val inflater = LayoutInflater.from(this@GridPDF)
        val subView = inflater.inflate(R.layout.dialog_rename_file, findViewById<ViewGroup>(android.R.id.content), false)
        val editText = subView.findViewById<EditText>(R.id.edt_name)
        val builder = AlertDialog.Builder(this@GridPDF)
        builder.setView(subView)
        val alertDialog = builder.create()
        alertDialog.show()
        if (files!![position].name.indexOf(".") > 0)
            editText.setText(files!![position].name.substring(0, files!![position].name.lastIndexOf(".")))
        subView.findViewById<View>(R.id.btn_ok).setOnClickListener {
            // The trim predicate removes leading and trailing characters up to and including
            // space, so control characters are stripped too.
            val newName = editText.text.toString().trim { it <= ' ' }
            if (newName.isEmpty()) {
                Toast.makeText(this@GridPDF, getString(R.string.please_add_file_name), Toast.LENGTH_SHORT).show()
            } else {
                val currentFile = files!![position]
                // The target is always in DLMPDF with ".pdf" appended, so typing "invoice" gives
                // DLMPDF/invoice.pdf whatever the old extension was.
                val renamedFile = File(externalMediaDirs[0].path + File.separator + "DLMPDF/$newName.pdf")
                // Compares against every listed name, including the file being renamed, so keeping
                // the same name shows the exists toast; the return leaves only the click handler,
                // so the dialog stays open.
                for (i in files!!.indices) {
                    if (("$newName.pdf") == files!![i].name) {
                        Toast.makeText(this@GridPDF, getString(R.string.file_name_exist), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                // Short-circuits, so renameTo is not tried when the file no longer exists;
                // renameTo reports failure by returning false.
                val success = currentFile.exists() && currentFile.renameTo(renamedFile)
                // Closes the dialog on both success and failure; the toast below tells which.
                alertDialog.dismiss()
                if (success) {
                    // Replaces the entry in place, so the item keeps its grid position even though
                    // its modified time may no longer match the sort order.
                    files!![position] = renamedFile
                    gridAdapter!!.notifyDataSetChanged()
                    Toast.makeText(this@GridPDF, getString(R.string.file_rename_scuccessfully), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@GridPDF, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        }
        subView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Copies into a fresh ArrayList, replacing any earlier list, so entries can later be removed
     * or replaced.
     */
    fun fillFileData(filesArray: Array<File>) {
        files = ArrayList()
        for (i in filesArray.indices) {
            files!!.add(filesArray[i])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grid_pdf)

        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setNavigationIcon(R.drawable.back_arrow)
        toolbar!!.title = ""
        setSupportActionBar(toolbar)

        filePath = findViewById(R.id.filePath)
        gridView = findViewById(R.id.gridView)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // mkdir creates only this last folder level, relying on the media directory already
        // existing.
        myDir = File(externalMediaDirs[0].path + File.separator + "DLMPDF")
        if (!myDir!!.exists()) {
            myDir!!.mkdir()
        }

        // Checked again because mkdir can fail, in which case only the toast is shown.
        if (myDir!!.exists()) {
            // listFiles has no filter, so every entry in the folder is listed, not only PDFs.
            filesArray = myDir!!.listFiles()
            if (filesArray.size > 0) {
                filePath!!.text = "PDF File Path: ${myDir!!.path}"
                Arrays.sort(filesArray, FileComparator())
                fillFileData(filesArray)
                setGridData(files)
                val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
                StrictMode.setVmPolicy(builder.build())
            } else {
                filePath!!.text = ""
                Toast.makeText(this@GridPDF, "No PDF files to display", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this@GridPDF, "No PDF files to display", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The same menu resource is inflated again for the action mode in onCreateActionMode.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_list_pd, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the adapter over fileItems and sets up tapping and multi-select; myDir must be set
     * first because the tap handler builds paths from it.
     */
    fun setGridData(fileItems: ArrayList<File>?) {
        gridAdapter = GridPDFAdapter(this, R.layout.pdf_item_layout, fileItems,listener)
        gridView!!.adapter = gridAdapter
        gridView!!.choiceMode = GridView.CHOICE_MODE_MULTIPLE_MODAL
        gridView!!.setMultiChoiceModeListener(MultiChoiceModeListener())
        gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
            val item = parent.getItemAtPosition(position)
            val file: File = item as File
            // Rebuilds the path from myDir and the name, so the opened file is always looked up
            // inside the folder.
            val newFile = File(myDir, file.name)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val fileData: Uri
            // Above P, that is Android 10 and up, a FileProvider content URI is used; older
            // versions get a plain file URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                fileData = FileProvider.getUriForFile(this@GridPDF.applicationContext, Utility.fileProviderAuthority, newFile)
            } else {
                fileData = Uri.fromFile(newFile)
            }

            intent.setDataAndType(fileData, "application/pdf")
            // Assigning flags replaces any earlier flags, so the read grant must be added after
            // this line, not before.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@GridPDF,
                    "No supported application found to view PDF. Please install a PDF viewer from play store",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Compares f2 to f1 so later timestamps sort first: with f1 at 1000 and f2 at 2000 the result
     * is positive, putting f2 ahead; equal times return 0.
     */
    class FileComparator : Comparator<File> {
        override fun compare(f1: File, f2: File): Int {
            return Date(f2.lastModified()).compareTo(Date(f1.lastModified()))
        }
    }

    /**
     * Select-all toggle state, reset each time the action mode is created.
     */
    private var isAllItemSelect = false

    protected var toolbar: Toolbar? = null

    inner class MultiChoiceModeListener : AbsListView.MultiChoiceModeListener {
        override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
            // Read after the change, so the count already includes or excludes this position.
            val selectCount: Int = gridView!!.checkedItemCount
            val menu = mode.menu
            val shareItem = menu?.findItem(R.id.menu_share)
            if (shareItem != null) {
                if (selectCount > 0) {
                    shareItem.isVisible = true
                    if (selectCount > 1) {
                        mode.subtitle = selectCount.toString() + " items selected"
                    } else {
                        mode.subtitle = "One item selected"
                    }
                } else {
                    shareItem.isVisible = false
                }
            }
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_delete -> {
                    val builder = AlertDialog.Builder(this@GridPDF)
                    // Asks "Delete All" only when every grid item is checked.
                    if (gridView!!.checkedItemCount == gridView!!.count) {
                        builder.setMessage("Delete All Files ?")
                    } else {
                        builder.setMessage("Delete Selected Files ?")
                    }
                    // Files are deleted only after Yes; the action mode itself stays open.
                    builder.setPositiveButton("Yes") { dialog, which ->
                        deleteFiles()
                        dialog.dismiss()
                    }
                    builder.setNegativeButton("No") { dialog, which ->
                        dialog.dismiss()
                    }
                    builder.show()
                    return true
                }
                R.id.menu_share -> {
                    // The sparse array can keep positions mapped to false after unchecking, so
                    // each value is tested rather than just the keys.
                    val checked = gridView!!.checkedItemPositions
                    val adapter = gridView!!.adapter as GridPDFAdapter
                    val allItems = adapter.data
                    val selectedItems = ArrayList<Any>()
                    for (i in 0 until checked.size()) {
                        if (checked[checked.keyAt(i)]) {
                            selectedItems.add(allItems!![checked.keyAt(i)])
                        }
                    }
                    val uriList = ArrayList<Uri>()
                    for (i in selectedItems.indices) {
                        // Sharing uses a FileProvider URI on every version, unlike opening, which
                        // still uses file URIs on older versions.
                        val fileWithinMyDir = File(myDir, (selectedItems[i] as File).name)
                        val uri = FileProvider.getUriForFile(this@GridPDF.applicationContext, Utility.fileProviderAuthority, fileWithinMyDir)
                        uriList.add(uri)
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                    shareIntent.type = "application/pdf"
                    // Assigning flags replaces any earlier flags, so the read grant is added only
                    // afterwards.
                    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // This branch has no return, so it falls through to return false after
                    // starting the chooser.
                    this@GridPDF.startActivity(Intent.createChooser(shareIntent, "share via."))
                }
                R.id.menu_select_all -> {
                    if (!isAllItemSelect) {
                        isAllItemSelect = true
                        menuSelectAll!!.setIcon(R.drawable.ic_check_box_selected)

                        // Positions come from files indices; each setItemChecked call fires
                        // onItemCheckedStateChanged, which updates the subtitle and share
                        // visibility.
                        for (i in files!!.indices) gridView!!.setItemChecked(i, true)
                    } else {
                        menuSelectAll!!.setIcon(R.drawable.ic_check_box_unselected)
                        isAllItemSelect = false
                        for (i in files!!.indices) gridView!!.setItemChecked(i, false)
                    }
                    gridAdapter!!.notifyDataSetChanged()
                    return true
                }
            }

            return false
        }

        /**
         * The subtitle starts at one item, then onItemCheckedStateChanged updates it as checks
         * change.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.setTitle("Select Items")
            mode.subtitle = "One item selected"
            val inflater = mode.menuInflater
            inflater.inflate(R.menu.menu_list_pd, menu)
            val deleteMenu = menu.findItem(R.id.menu_delete)
            val shareMenu = menu.findItem(R.id.menu_share)
            menuSelectAll = menu.findItem(R.id.menu_select_all)
            deleteMenu.isVisible = true
            shareMenu.isVisible = true
            if (menuSelectAll != null) menuSelectAll!!.setIcon(R.drawable.ic_check_box_unselected)
            if (menuSelectAll != null) menuSelectAll!!.isVisible = true
            isAllItemSelect = false
            return true
        }

        /**
         * Collects the checked files first and only then removes them, so removals do not shift
         * positions that are still being read; unchecking each position brings checkedItemCount
         * back down.
         */
        fun deleteFiles() {
            val checked = gridView!!.checkedItemPositions
            val adapter = gridView!!.adapter as GridPDFAdapter
            val allItems = adapter.data
            val selectedItems = ArrayList<Any?>()
            for (i in 0 until checked.size()) {
                if (checked[checked.keyAt(i)]) {
                    selectedItems.add(allItems!![checked.keyAt(i)])
                    gridView!!.setItemChecked(checked.keyAt(i), false)
                }
            }
            for (i in selectedItems.indices) {
                val file = selectedItems[i] as File
                // remove matches by File equality, meaning the same path, so the entry taken from
                // the adapter data is found in files.
                files!!.remove(file)
                file.delete()
            }
            gridAdapter!!.notifyDataSetChanged()
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }

        /**
         * Returning false tells the framework the menu was not changed on prepare.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }

    interface AdapterClickListener {
        fun onEditItemClick(position: Int)
    }
}
