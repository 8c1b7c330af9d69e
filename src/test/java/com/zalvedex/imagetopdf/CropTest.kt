/*
 * Robolectric tests of the crop screen as it is opened from the main grid. Each test picks three
 * pages of known sizes through Host, taps one, starts CropImageActivity with the intent
 * MainActivity launched, and drives the pager page it opened on. The answer is carried back by
 * handing the crop activity's result code and intent to MainActivity. The pages are then checked
 * in main.imageArray. Native graphics mode lets the tests decode the written bitmaps and measure
 * them.
 */
package com.zalvedex.imagetopdf

import android.app.Activity
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zalvedex.imagetopdf.activity.CropImageActivity
import com.zalvedex.imagetopdf.activity.MainActivity
import com.zalvedex.imagetopdf.adapter.CropImagePagerAdapter
import com.zalvedex.imagetopdf.databinding.ItemCropBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {
    private lateinit var main: MainActivity
    /**
     * The controller is kept so that later steps read the same crop activity.
     */
    private lateinit var crop: ActivityController<CropImageActivity>

    /** Three pages in the grid; the one at position is tapped and the crop screen opens on it. */
    private fun openOn(position: Int): ItemCropBinding {
        main = Host.start()
        Host.pick(main, Host.image("a.jpg", 200, 100), Host.image("b.jpg", 120, 160), Host.image("c.png", 90, 90))
        (main.binding.mainContent.content.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView).performClick()
        crop = Robolectric.buildActivity(CropImageActivity::class.java,
            Host.delivered(shadowOf(main).nextStartedActivityForResult.intent))
        crop.setup()
        return page(position)
    }

    private fun page(position: Int): ItemCropBinding {
        // The decor view must be laid out before ViewPager2 creates its pages; child 0 of the
        // pager is its internal RecyclerView.
        Host.layout(crop.get().window.decorView)
        val pager = crop.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpCrop)
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
        val binding = (holder as CropImagePagerAdapter.MyViewHolder).binding
        // The page is ready only once the crop view has loaded its image and has a wholeImageRect.
        Host.waitFor { binding.cropImageView1.wholeImageRect != null }
        return binding
    }

    /** The crop screen's answer reaches the grid. */
    private fun returnToGrid() {
        val result = shadowOf(crop.get())
        // The crop screen must have finished before its result is passed on.
        assertTrue(crop.get().isFinishing)
        // receiveResult matches this intent to main's pending request for CropImageActivity and
        // delivers the code and data.
        shadowOf(main).receiveResult(android.content.Intent(main, CropImageActivity::class.java), result.resultCode,
            Host.delivered(result.resultIntent))
        Host.idle()
    }

    /**
     * Each page as (display name, width, height), in grid order.
     */
    private fun pages() = main.imageArray.map { Triple(it.displayName, it.width, it.height) }

    @Test
    fun opensOnTheTappedPageWithItsCountAndName() {
        val page = openOn(1)
        // The counter is one-based: position 1 of 3 reads "2/3".
        assertEquals("2/3", page.tvCount.text.toString())
        assertEquals("b.jpg", page.tvImageName.text.toString())
        assertEquals(1, crop.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpCrop).currentItem)
    }

    @Test
    fun aCropToASmallerRectangleComesBackAsACrop() {
        val page = openOn(0)
        // Cropping a.jpg, 200×100, to its top-left 100×50.
        page.cropImageView1.cropRect = Rect(0, 0, 100, 50)
        page.ivCrop.performClick()
        Host.waitFor { crop.get().myArray!![0].isCrop }
        page.buttonClose.performClick()
        returnToGrid()
        assertEquals(Triple("a.jpg", 100, 50), pages()[0])
        assertTrue(main.imageArray[0].isCrop)
        // The decoded file confirms the cropped pixels were written, not just the new dimensions
        // recorded.
        assertEquals(100, android.graphics.BitmapFactory.decodeFile(main.imageArray[0].path).width)
    }

    @Test
    fun aRotationSwapsWidthAndHeight() {
        val page = openOn(1)
        // Turning b.jpg, 120×160, right gives 160×120; turning it left again restores the width of
        // 120.
        page.buttonRotateRight.performClick()
        Host.waitFor { crop.get().myArray!![1].isCrop }
        assertEquals(Triple("b.jpg", 160, 120), crop.get().myArray!![1].let { Triple(it.displayName, it.width, it.height) })
        // The page binding is looked up again after the first rotation before its left button is
        // used.
        val left = page(1)
        left.buttonRotateLeft.performClick()
        Host.waitFor { crop.get().myArray!![1].width == 120 }
        // Leaving with back still returns the pages, and the grid shows b.jpg at its original
        // size.
        crop.get().onBackPressed()
        returnToGrid()
        assertEquals(Triple("b.jpg", 120, 160), pages()[1])
    }

    @Test
    fun closeReturnsEveryPageUnchangedInOrder() {
        // toList copies the list, so later changes to imageArray cannot alter the snapshot.
        val before = openOn(2).let { main.imageArray.toList() }
        page(2).buttonClose.performClick()
        returnToGrid()
        assertEquals(before, main.imageArray)
        // Closing without changes still reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).resultCode)
    }
}
