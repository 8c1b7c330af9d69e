/*
 * Drives the main screen of the app under Robolectric and checks what a user sees and what the
 * page list holds after each gesture. Each test starts the activity through Host, fills the grid
 * with real image files through Host.pick, then clicks views, action-mode menu items and dialog
 * buttons. The private helpers read the activity's private action mode by reflection and fetch
 * bound grid rows, which only exist once the recycler has been laid out, so tests call Host.layout
 * again after anything that rebinds or changes the rows. The looper is idled after each menu or
 * dialog click so the work they post has run before the asserts.
 */
package com.zalvedex.imagetopdf

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.zalvedex.imagetopdf.Host.holder
import com.zalvedex.imagetopdf.activity.MainActivity
import com.zalvedex.imagetopdf.databinding.ItemGridImageBinding
import com.zalvedex.imagetopdf.utils.ItemTouchHelperClass
import com.zalvedex.imagetopdf.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The page names in list order, which is the order the PDF pages take.
     */
    private fun names(activity: MainActivity) = activity.imageArray.map { it.displayName }

    /**
     * Reads the private actionMode field by reflection; it is null whenever no selection or
     * reorder mode is open, which several asserts rely on.
     */
    private fun actionMode(activity: MainActivity): ActionMode? =
        MainActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(activity) as ActionMode?

    private fun menu(activity: MainActivity, id: Int) {
        // Fails with a null pointer if no action mode is open, so callers must have started one
        // first.
        actionMode(activity)!!.menu.performIdentifierAction(id, 0)
        Host.idle()
    }

    /**
     * Clicks a button on whichever alert dialog was shown last, so it must run right after the
     * click that opens the dialog.
     */
    private fun answer(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        Host.idle()
    }

    /**
     * Throws if the row has not been laid out yet, since holder() asserts the view holder is
     * non-null.
     */
    private fun row(activity: MainActivity, position: Int) =
        (activity.binding.mainContent.content.recyclerView.holder(position) as com.zalvedex.imagetopdf.adapter.GridAdapter.OriginalViewHolder).binding

    @Test
    fun versionDialogShowsUntilTickedAway() {
        // Starting the activity opens the version dialog, because the preference that hides it is
        // still unset in a fresh app.
        Host.start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Ticking the box before OK is what makes OK store the preference; OK without it would
        // leave the dialog to show again.
        dialog.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertFalse(dialog.isShowing)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Preferences.MyPREFERENCES, 0)
        assertTrue(prefs.getBoolean(Preferences.IS_DIALOG_SHOW, false))
        // Clears the recorded dialogs so the null check below sees only what the second activity
        // shows.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun oldInternalPdfsMoveToExternalFolder() {
        // Only prepare, not start, so the old internal folder exists before the activity is
        // created and its setup can move it.
        Host.prepare()
        val app = RuntimeEnvironment.getApplication()
        val old = File(app.filesDir, "DLMPDF").apply { mkdirs() }
        File(old, "old.pdf").writeText("%PDF-1.4 old")
        // The move happens during activity setup: the file leaves filesDir/DLMPDF and lands with
        // the same content under the first external media dir.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(old.exists())
        assertEquals("%PDF-1.4 old", File(activity.externalMediaDirs[0], "DLMPDF/old.pdf").readText())
    }

    /**
     * The add button opens and closes the two entry points; a second click hides both again.
     */
    @Test
    fun addButtonTogglesGalleryAndCamera() {
        val content = Host.start().binding.mainContent.content
        content.idFABAdd.performClick()
        assertEquals(View.VISIBLE, content.llGallery.visibility)
        assertEquals(View.VISIBLE, content.llCamera.visibility)
        content.idFABAdd.performClick()
        assertEquals(View.GONE, content.llGallery.visibility)
        assertEquals(View.GONE, content.llCamera.visibility)
    }

    @Test
    fun pickedPagesShowAndDeleteAllEmptiesTheGrid() {
        val activity = Host.start()
        // the grid hears of every page that a pick adds
        val inserted = ArrayList<Pair<Int, Int>>()
        // Records each insert notification, so the assert below can show that two picked pages
        // arrive as one range starting at 0 and not as two single inserts.
        activity.gridAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart to itemCount) }
        })
        Host.pick(activity, Host.image("a.jpg", 40, 30), Host.image("b.png", 20, 50))
        assertEquals(listOf(0 to 2), inserted)
        assertEquals(listOf("a.jpg", "b.png"), names(activity))
        // Width and height come from decoding the picked files: a.jpg was drawn 40 by 30, b.png 20
        // by 50.
        assertEquals(40, activity.imageArray[0].width)
        assertEquals(50, activity.imageArray[1].height)
        val main = activity.binding.mainContent
        assertEquals(View.VISIBLE, main.content.recyclerView.visibility)
        assertEquals(View.GONE, main.content.llHelp.help.visibility)
        assertEquals(View.VISIBLE, main.actionReorder.visibility)
        // Thumbnails load in the background, so the row is checked only once its image view has a
        // drawable.
        Host.waitFor { row(activity, 1).image.drawable != null }
        // Page numbers are one-based: the second row shows 2.
        assertEquals("2", row(activity, 1).pageNo.text.toString())
        assertEquals("b.png", row(activity, 1).tvName.text.toString())

        // Cancelling the confirm dialog leaves both pages; only the positive button clears the
        // list, brings back the help view and hides the convert action.
        main.actionDeleteAll.performClick()
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, activity.imageArray.size)
        main.actionDeleteAll.performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, activity.imageArray.size)
        assertEquals(View.VISIBLE, main.content.llHelp.help.visibility)
        assertEquals(View.GONE, main.actionConvertPdf.visibility)
    }

    @Test
    fun selectionCountsSelectsAllAndDeletesSelectedPages() {
        val activity = Host.start()
        Host.pick(activity, Host.image("1.jpg", 10, 10), Host.image("2.jpg", 10, 10), Host.image("3.jpg", 10, 10))
        // A long click opens selection mode with that row selected, so the title counts 1.
        row(activity, 0).lytParent.performLongClick()
        Host.idle()
        assertEquals("1", actionMode(activity)!!.title.toString())
        // Opening the action mode rebinds rows, so the grid is laid out again before tapping
        // another row.
        Host.layout(activity.binding.mainContent.content.recyclerView)
        row(activity, 2).lytParent.performClick()
        assertEquals("2", actionMode(activity)!!.title.toString())
        row(activity, 0).lytParent.performClick()
        // A tap on a selected row clears it: 2 selected become 1 again.
        assertEquals("1", actionMode(activity)!!.title.toString())
        // Select all with 1 of 3 selected selects all 3; pressed again with all selected it clears
        // every selection and closes the mode.
        menu(activity, R.id.select_all)
        assertEquals("3", actionMode(activity)!!.title.toString())
        menu(activity, R.id.select_all)
        assertNull(actionMode(activity))

        // Pages 2 and 3 are selected and deleted after confirmation, which leaves 1.jpg and resets
        // the adapter's selection count and its temporary list to empty.
        row(activity, 1).lytParent.performLongClick()
        Host.layout(activity.binding.mainContent.content.recyclerView)
        row(activity, 2).lytParent.performClick()
        menu(activity, R.id.action_delete)
        assertEquals("Delete Selected Images ?", ShadowAlertDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().let {
            org.robolectric.Shadows.shadowOf(it).message.toString() })
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("1.jpg"), names(activity))
        assertNull(actionMode(activity))
        assertEquals(0, activity.gridAdapter.selectedItemCount)
        assertEquals(0, activity.gridAdapter.tempArray.size)
    }

    @Test
    fun deleteRemovesOnlyThePagesSelectedNow() {
        val activity = Host.start()
        val recycler = activity.binding.mainContent.content.recyclerView
        Host.pick(activity, Host.image("1.jpg", 10, 10), Host.image("2.jpg", 10, 10), Host.image("3.jpg", 10, 10),
            Host.image("4.jpg", 10, 10))
        // a selection left with the close button is forgotten
        row(activity, 0).lytParent.performLongClick()
        // Finishing the mode is the close button's path; the test then checks that row 0, selected
        // before, is not deleted along with row 3.
        actionMode(activity)!!.finish()
        Host.layout(recycler)
        row(activity, 3).lytParent.performLongClick()
        menu(activity, R.id.action_delete)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("1.jpg", "2.jpg", "3.jpg"), names(activity))
        // a page picked before select all and tapped off after it stays
        Host.layout(recycler)
        // Long-click row 1, select all three, then tap row 1 off: 2 remain selected, rows 0 and 2,
        // so deleting them leaves 2.jpg.
        row(activity, 1).lytParent.performLongClick()
        menu(activity, R.id.select_all)
        Host.layout(recycler)
        row(activity, 1).lytParent.performClick()
        assertEquals("2", actionMode(activity)!!.title.toString())
        menu(activity, R.id.action_delete)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("2.jpg"), names(activity))
    }

    @Test
    fun reorderSortsShowsHandlesAndMovesPages() {
        val activity = Host.start()
        Host.pick(activity, Host.image("page10.jpg", 80, 80), Host.image("Page2.jpg", 10, 10),
            Host.image("page1.png", 40, 40))
        // The reorder action opens a mode whose rows show drag handles and whose menu holds the
        // sort orders.
        activity.binding.mainContent.actionReorder.performClick()
        Host.idle()
        Host.layout(activity.binding.mainContent.content.recyclerView)
        assertEquals(View.VISIBLE, row(activity, 0).dragSelector.visibility)
        // The expected lists fix what each item does: menu_7 orders names ignoring case with the
        // numbers compared by value (1, 2, 10), menu_8 reverses that, menu_1 and menu_2 compare
        // the names as plain text ignoring case, ascending and descending.
        menu(activity, R.id.menu_7)
        assertEquals(listOf("page1.png", "Page2.jpg", "page10.jpg"), names(activity))
        menu(activity, R.id.menu_8)
        assertEquals(listOf("page10.jpg", "Page2.jpg", "page1.png"), names(activity))
        menu(activity, R.id.menu_1)
        assertEquals(listOf("page1.png", "page10.jpg", "Page2.jpg"), names(activity))
        menu(activity, R.id.menu_2)
        assertEquals(listOf("Page2.jpg", "page10.jpg", "page1.png"), names(activity))
        // menu_5 and menu_6 order by file size; the expected order is computed from the files,
        // since their sizes depend on the image encoder.
        menu(activity, R.id.menu_5)
        assertEquals(names(activity), activity.imageArray.sortedBy { File(it.path).length() }.map { it.displayName })
        menu(activity, R.id.menu_6)
        assertEquals(names(activity), activity.imageArray.sortedByDescending { File(it.path).length() }.map { it.displayName })

        // the drag helper moves the first page onto the last place
        val recycler = activity.binding.mainContent.content.recyclerView
        Host.layout(recycler)
        val first = names(activity)
        // Moving the holder at 0 onto 2 takes the first page out and puts it last, so [a, b, c]
        // becomes [b, c, a].
        ItemTouchHelperClass(activity.gridAdapter).onMove(recycler, recycler.holder(0), recycler.holder(2))
        assertEquals(listOf(first[1], first[2], first[0]), names(activity))
        Host.layout(recycler)
        // After relayout the moved page is rebound with its new number, 3.
        assertEquals("3", row(activity, 2).pageNo.text.toString())
        assertEquals(first[0], row(activity, 2).tvName.text.toString())

        // The reorder item again ends the mode, and the handles are hidden on the next layout.
        menu(activity, R.id.menu_reorder)
        assertNull(actionMode(activity))
        Host.layout(recycler)
        assertEquals(View.GONE, row(activity, 0).dragSelector.visibility)
    }
}
