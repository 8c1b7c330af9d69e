/*
 * Robolectric tests of GridPDF, the list of written PDFs. Each test writes files of a chosen size
 * and modification time into the DLMPDF folder under the first external media directory. It then
 * opens the activity, lays out its GridView and checks rows, intents, toasts and dialogs. The
 * tests cover newest-first order with date and size, the empty toast, and viewing and sharing
 * through content URIs. They also cover rename checks and multi-choice mode with its count, share,
 * select-all toggle and delete confirmation.
 */
package com.zalvedex.imagetopdf

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.ActionMode
import android.view.View
import android.widget.AbsListView
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.zalvedex.imagetopdf.activity.GridPDF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileListTest {
    private fun folder(): File {
        // Host.prepare runs before the folder is created.
        Host.prepare()
        return File(RuntimeEnvironment.getApplication().externalMediaDirs[0], "DLMPDF").apply { mkdirs() }
    }

    /** PDFs made by the test, each with its modification time and size. */
    private fun pdfs(vararg files: Triple<String, Long, Int>): File {
        val folder = folder()
        for ((name, modified, size) in files) {
            // The files are zero-filled to the given size; setLastModified sets the time the list
            // is sorted by.
            File(folder, name).apply { writeBytes(ByteArray(size)); setLastModified(modified) }
        }
        return folder
    }

    private fun open(): Pair<GridPDF, GridView> {
        // setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(GridPDF::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.gridView)
        // Layout is needed before getChildAt can return rows; with this few files, child index
        // equals position.
        Host.layout(grid)
        return activity to grid
    }

    private fun rowText(grid: GridView, position: Int, id: Int) =
        grid.getChildAt(position).findViewById<TextView>(id).text.toString()

    private fun names(activity: GridPDF) = activity.files!!.map { it.name }

    /**
     * The grid's current choice ActionMode, read by reflection from AbsListView's private
     * mChoiceActionMode field, or null when there is none.
     */
    private fun mode(grid: GridView) =
        AbsListView::class.java.getDeclaredField("mChoiceActionMode").apply { isAccessible = true }.get(grid) as ActionMode?

    @Test
    fun listShowsEveryPdfNewestFirstWithDateAndSize() {
        // 1572864 bytes divided by 1048576 is 1.5, shown as "1.50 MB"; the three distinct times
        // fix the order as new, mid, old.
        val folder = pdfs(Triple("old.pdf", 1_000_000L, 10), Triple("new.pdf", 3_000_000L, 1572864),
            Triple("mid.pdf", 2_000_000L, 10))
        val (activity, grid) = open()
        assertEquals(listOf("new.pdf", "mid.pdf", "old.pdf"), names(activity))
        assertEquals("new.pdf", rowText(grid, 0, R.id.file_name))
        assertEquals(String.format("%.2f MB", 1.5f), rowText(grid, 0, R.id.file_size))
        // The expected date uses the pattern that the row is compared against.
        assertEquals(java.text.SimpleDateFormat("E M d hh:mm:ss").format(java.util.Date(2_000_000L)),
            rowText(grid, 1, R.id.file_modified))
        assertEquals("PDF File Path: ${folder.path}", activity.findViewById<TextView>(R.id.filePath).text.toString())
    }

    @Test
    fun emptyFolderSaysSo() {
        folder()
        open()
        // An empty folder gives only a toast.
        assertEquals("No PDF files to display", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAFileAsksToViewItAsPdf() {
        pdfs(Triple("doc.pdf", 1_000L, 10))
        val (activity, grid) = open()
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // A content URI with a read grant, so the viewer can open the file without direct path
        // access.
        assertEquals("content", view.data!!.scheme)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // "%PDF".length + 6 is 10, the number of bytes written to doc.pdf.
        assertEquals("%PDF".length + 6, activity.contentResolver.openInputStream(view.data!!)!!.readBytes().size)

        // With no viewer resolvable, the second tap shows the toast instead of starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No supported application found to view PDF"))
    }

    @Test
    fun shareButtonOffersTheFile() {
        pdfs(Triple("doc.pdf", 1_000L, 10))
        val (activity, grid) = open()
        grid.getChildAt(0).findViewById<View>(R.id.share).performClick()
        // The share chooser is started through the application context, so it is read from the
        // application's shadow.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(10, activity.contentResolver.openInputStream(uri)!!.readBytes().size)
    }

    @Test
    fun renameRefusesEmptyAndTakenNamesThenRenamesInPlace() {
        val folder = pdfs(Triple("a.pdf", 2_000L, 10), Triple("b.pdf", 1_000L, 10))
        val (activity, grid) = open()
        grid.getChildAt(0).findViewById<View>(R.id.ib_edit_filename).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val name = dialog.findViewById<EditText>(R.id.edt_name)
        // The rename field is prefilled with the name without ".pdf".
        assertEquals("a", name.text.toString())
        // A blank name is refused, then a name already taken, with the dialog left open; "c" then
        // succeeds.
        name.setText("  ")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(activity.getString(R.string.please_add_file_name), ShadowToast.getTextOfLatestToast())
        name.setText("b")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(activity.getString(R.string.file_name_exist), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        name.setText("c")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(activity.getString(R.string.file_rename_scuccessfully), ShadowToast.getTextOfLatestToast())
        // The renamed file keeps a.pdf's place at the top of the list.
        assertEquals(listOf("c.pdf", "b.pdf"), names(activity))
        assertTrue(File(folder, "c.pdf").exists())
        assertFalse(File(folder, "a.pdf").exists())
    }

    @Test
    fun selectionCountsSharesSelectsAllAndDeletesSome() {
        val folder = pdfs(Triple("a.pdf", 3_000L, 10), Triple("b.pdf", 2_000L, 10), Triple("c.pdf", 1_000L, 10))
        val (activity, grid) = open()
        // Checking a row starts the multi-choice ActionMode.
        grid.setItemChecked(0, true)
        val mode = mode(grid)!!
        assertEquals("One item selected", mode.subtitle.toString())
        grid.setItemChecked(2, true)
        assertEquals("2 items selected", mode.subtitle.toString())

        // Sharing two checked files uses SEND_MULTIPLE with two streams.
        mode.menu.performIdentifierAction(R.id.menu_share, 0)
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        // With not every row checked, select-all checks all three.
        mode.menu.performIdentifierAction(R.id.menu_select_all, 0)
        assertEquals(3, grid.checkedItemCount)
        mode.menu.performIdentifierAction(R.id.menu_delete, 0)
        // When every row is checked the prompt says all files; the negative button cancels and the
        // files stay checked.
        assertEquals("Delete All Files ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // With every row already checked, select-all clears them all.
        mode.menu.performIdentifierAction(R.id.menu_select_all, 0)
        assertEquals(0, grid.checkedItemCount)

        // Unchecking every row ends the mode, so checking a row again starts a new one.
        grid.setItemChecked(1, true)
        val again = mode(grid)!!
        again.menu.performIdentifierAction(R.id.menu_delete, 0)
        assertEquals("Delete Selected Files ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals(listOf("a.pdf", "c.pdf"), names(activity))
        // The file is gone from both the list and the disk.
        assertEquals(setOf("a.pdf", "c.pdf"), folder.list()!!.toSet())
    }
}
