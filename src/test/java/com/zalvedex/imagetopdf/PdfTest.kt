/*
 * Converts picked images to PDF files through the main screen's convert dialog and reads the
 * results back with iText to check pages, sizes, password, compression and colour. Each test picks
 * real image files through Host, fills the dialog in convert, presses OK, then waits for the file
 * list screen to be started, which marks the end of a conversion. The PDFs are then opened from
 * the DLMPDF folder under the first external media dir. The dialog tests also check the refusals
 * for an empty name or password, the replace prompt for an existing file, and the defaults read
 * from the settings.
 */
package com.zalvedex.imagetopdf

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.widget.ImageButton
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfImageObject
import com.zalvedex.imagetopdf.model.MediaResource
import com.zalvedex.imagetopdf.utils.Preferences
import java.awt.Color
import com.zalvedex.imagetopdf.activity.GridPDF
import com.zalvedex.imagetopdf.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Native graphics let Bitmap encoding and decoding do real pixel work, which the WebP and
 * greyscale tests need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfTest {
    /**
     * The most recently shown alert dialog; the convert dialog and its error and replace prompts
     * all go through this.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** Fills the PDF dialog and presses OK. */
    private fun convert(activity: MainActivity, name: String, setUp: (AlertDialog) -> Unit = {}) {
        // Opens the dialog, sets the name, lets the test change other fields, then presses OK and
        // idles the looper so the OK handler has run.
        activity.binding.mainContent.actionConvertPdf.performClick()
        Host.idle()
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.pdfName).setText(name)
        setUp(dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
    }

    /**
     * Conversion runs in the background; the GridPDF activity being started is the sign that the
     * file is written.
     */
    private fun awaitFileList(activity: MainActivity) =
        Host.waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == GridPDF::class.java.name }

    /**
     * Converted files land in DLMPDF under the first external media dir, named after the dialog's
     * name plus .pdf.
     */
    private fun pdf(activity: MainActivity, name: String) = File(activity.externalMediaDirs[0], "DLMPDF/$name")

    @Test
    fun threeImagesBecomeAThreePagePdfInOrder() {
        val activity = Host.start()
        Host.pick(activity, Host.image("one.jpg", 300, 200), Host.image("two.png", 100, 400),
            Host.image("three.jpg", 1200, 1800))
        convert(activity, "scan")
        awaitFileList(activity)
        val reader = PdfReader(pdf(activity, "scan.pdf").path)
        assertEquals(3, reader.numberOfPages)
        // Pages that fit A4 take the image's pixel size as points: 300 by 200 and then a width of
        // 100.
        assertEquals(300f, reader.getPageSize(1).width, 1f)
        assertEquals(200f, reader.getPageSize(1).height, 1f)
        assertEquals(100f, reader.getPageSize(2).width, 1f)
        // a page larger than A4 is scaled down to fit it, keeping its proportions
        assertEquals(842f, reader.getPageSize(3).height, 1f)
        // The 1200 by 1800 image is too tall: its height becomes 842 and its width 1200 × 842 /
        // 1800 ≈ 561.
        assertEquals(561f, reader.getPageSize(3).width, 1f)
        // A finished conversion empties the page list, removes the internal working folder and
        // leaves the progress text at 3 of 3.
        assertEquals(0, activity.imageArray.size)
        assertFalse(File(activity.filesDir, "DLMImageToPdf").exists())
        assertEquals("3/3", activity.txt_progress_value.text.toString())
    }

    @Test
    fun aFirstPhotoOnlyAndroidDecodesBecomesAPageToo() {
        val activity = Host.start()
        // a WebP photo shared with no extension in its name, which iText can't read
        val photo = File(activity.cacheDir, "shared-photo")
        // A flat 90 by 60 bitmap encoded losslessly so the page size can be checked exactly.
        val bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFCC2200.toInt()) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it) }
        Host.pick(activity, photo)
        convert(activity, "shared")
        awaitFileList(activity)
        val reader = PdfReader(pdf(activity, "shared.pdf").path)
        assertEquals(1, reader.numberOfPages)
        // One page of width 90 shows the photo went through Android's decoder and was still
        // written.
        assertEquals(90f, reader.getPageSize(1).width, 1f)
    }

    @Test
    fun passwordProtectedPdfOpensOnlyWithThePassword() {
        val activity = Host.start()
        Host.pick(activity, Host.image("one.jpg", 60, 80))
        convert(activity, "locked") {
            it.findViewById<CheckBox>(R.id.passwordCheck).isChecked = true
            it.findViewById<EditText>(R.id.passwordText).setText("secret")
        }
        awaitFileList(activity)
        val file = pdf(activity, "locked.pdf")
        // The owner's password opens the file; opening it with no password has to throw
        // BadPasswordException, else the test fails.
        assertEquals(1, PdfReader(file.path, "secret".toByteArray()).numberOfPages)
        try {
            PdfReader(file.path)
            fail("opened without its password")
        } catch (expected: BadPasswordException) {
        }
    }

    @Test
    fun compressionMakesTheSamePhotosSmaller() {
        val activity = Host.start()
        val photos = arrayOf(Host.image("a.jpg", 800, 600), Host.image("b.png", 600, 800))
        Host.pick(activity, *photos)
        convert(activity, "plain")
        awaitFileList(activity)
        // Clears the first conversion's started activity, so the next wait sees only the second
        // conversion finish.
        shadowOf(activity).clearNextStartedActivities()
        Host.pick(activity, *photos)
        // The same two photos, now with high compression chosen, must give a smaller file with the
        // same two pages.
        convert(activity, "small") { it.findViewById<RadioGroup>(R.id.radioCompression).check(R.id.radioHighCompression) }
        awaitFileList(activity)
        assertEquals(2, PdfReader(pdf(activity, "small.pdf").path).numberOfPages)
        assertTrue(pdf(activity, "small.pdf").length() < pdf(activity, "plain.pdf").length())
    }

    @Test
    fun greyscaleMakesThePagesGrey() {
        val activity = Host.start()
        Host.pick(activity, Host.image("red.jpg", 200, 100, Color.RED))
        convert(activity, "grey") { it.findViewById<CheckBox>(R.id.greyScaleCheck).isChecked = true }
        awaitFileList(activity)
        val reader = PdfReader(pdf(activity, "grey.pdf").path)
        // Finds the first image stream in the PDF by scanning every object number and keeping
        // streams whose subtype is Image.
        val image = (0 until reader.xrefSize).mapNotNull { reader.getPdfObject(it) as? PRStream }
            .first { it.get(PdfName.SUBTYPE) == PdfName.IMAGE }
        val pixels = PdfImageObject(image).bufferedImage
        // A pixel near the bottom right lies outside the blue block, which covers only the top
        // left half width and third height, so it comes from the red fill.
        val rgb = pixels.getRGB(pixels.width - 2, pixels.height - 2)
        val (r, g, b) = listOf(rgb shr 16 and 255, rgb shr 8 and 255, rgb and 255)
        // Grey means the three channels lie within 12 of each other, which leaves room for JPEG
        // error; r below 200 shows the strong red is gone.
        assertTrue("$r $g $b", Math.abs(r - g) < 12 && Math.abs(g - b) < 12 && r < 200)
    }

    @Test
    fun aCropPageKeepsTheCropSize() {
        val activity = Host.start()
        Host.pick(activity, Host.image("page.jpg", 300, 300))
        val crop = Host.image("page-crop.png", 120, 90)
        // Cropping page 0 starts a crop screen for a result; its answer carries the cropped file
        // as a MediaResource under "cropArray".
        activity.onCropClick(0)
        val request = shadowOf(activity).nextStartedActivityForResult
        val page = MediaResource(Uri.fromFile(crop), "page.jpg", 120, 90, 0, crop.length(), crop.path)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("cropArray", arrayListOf(page)))
        // The page is marked cropped, and the PDF page takes the crop's 120 by 90, not the
        // original 300 by 300.
        assertTrue(activity.imageArray[0].isCrop)
        convert(activity, "cropped")
        awaitFileList(activity)
        val size = PdfReader(pdf(activity, "cropped.pdf").path).getPageSize(1)
        assertEquals(120f, size.width, 1f)
        assertEquals(90f, size.height, 1f)
    }

    @Test
    fun noPagesSaysThereIsNothingToConvert() {
        val activity = Host.start()
        // With no pages the convert action only shows a toast and opens no dialog.
        activity.binding.mainContent.actionConvertPdf.performClick()
        assertEquals("No image to convert", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyNameAndEmptyPasswordAreRefusedAndTheDialogComesBack() {
        val activity = Host.start()
        Host.pick(activity, Host.image("one.jpg", 60, 80))
        // An empty name brings a message dialog; pressing its OK returns to the main screen, so
        // convert opens the PDF dialog afresh.
        convert(activity, "")
        assertEquals("Please enter a valid file name", shadowOf(dialog()).message.toString())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        convert(activity, "named") {
            it.findViewById<CheckBox>(R.id.passwordCheck).isChecked = true
            it.findViewById<EditText>(R.id.passwordText).setText("")
        }
        // A ticked password box with an empty password is refused the same way; after OK the PDF
        // dialog is shown again with its name field, and no file has been written.
        assertEquals("Password should not be blank", shadowOf(dialog()).message.toString())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertTrue(dialog().isShowing)
        assertTrue(dialog().findViewById<EditText>(R.id.pdfName) != null)
        assertFalse(pdf(activity, "named.pdf").exists())
    }

    @Test
    fun anExistingNameAsksToReplace() {
        val activity = Host.start()
        // A file with the chosen name already exists before conversion.
        val old = pdf(activity, "same.pdf").apply { parentFile!!.mkdirs(); writeText("old") }
        Host.pick(activity, Host.image("one.jpg", 60, 80))
        convert(activity, "same")
        assertTrue(shadowOf(dialog()).message.toString().startsWith("File same.pdf is already exist."))
        // Declining the replace prompt reopens the PDF dialog with the name kept and leaves the
        // old file untouched.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.idle()
        assertEquals("same", dialog().findViewById<EditText>(R.id.pdfName).text.toString())
        assertEquals("old", old.readText())
        // OK in the dialog asks again; accepting the replace prompt overwrites the old file with a
        // one-page PDF.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitFileList(activity)
        assertEquals(1, PdfReader(old.path).numberOfPages)
    }

    @Test
    fun dialogOpensWithTheSettingsDefaultsAndTogglesPasswordDots() {
        val activity = Host.start()
        // commit writes the settings at once, before the dialog reads them as its defaults.
        activity.getSharedPreferences(Preferences.MyPREFERENCES, 0).edit()
            .putBoolean(Preferences.PASS_PROTECTION_ENABLED, true).putString(Preferences.PASSWORD, "pw1234")
            .putInt(Preferences.COMPRESSION_LEVEL, R.id.radioMediumCompression).commit()
        Host.pick(activity, Host.image("one.jpg", 60, 80))
        activity.binding.mainContent.actionConvertPdf.performClick()
        val dialog = dialog()
        assertTrue(dialog.findViewById<CheckBox>(R.id.passwordCheck).isChecked)
        val password = dialog.findViewById<EditText>(R.id.passwordText)
        assertEquals("pw1234", password.text.toString())
        assertEquals(R.id.radioMediumCompression, dialog.findViewById<RadioGroup>(R.id.radioCompression).checkedRadioButtonId)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        // The eye button switches the password between dots and plain text and back.
        dialog.findViewById<ImageButton>(R.id.showPassword).performClick()
        assertNull(password.transformationMethod)
        dialog.findViewById<ImageButton>(R.id.showPassword).performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
    }
}
