package com.zalvedex.imagetopdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalvedex.imagetopdf.activity.MainActivity
import com.zalvedex.imagetopdf.picker.model.ImageModel
import com.zalvedex.imagetopdf.picker.ui.imagepicker.EXTRA_IMAGES
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The device's part that Robolectric leaves to the test: storage, images, waiting. */
object Host {
    /**
     * Adds the external media volume that a device has and Robolectric leaves empty. Robolectric
     * gives every test new app folders, which a device never does, so FileProvider's cache of
     * their paths is emptied too.
     */
    fun prepare() {
        ShadowEnvironment.addExternalDir("external").listFiles()?.forEach { it.deleteRecursively() }
        // shared folders such as DCIM stand on the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    fun start(): MainActivity {
        prepare()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** A real image file of the given size: one colour, a blue block and some grain, like a photo. */
    fun image(name: String, width: Int, height: Int, color: Color = Color.RED): File {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "camera-roll").apply { mkdirs() }
        val file = File(folder, name)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = color
        graphics.fillRect(0, 0, width, height)
        graphics.color = Color.BLUE
        graphics.fillRect(0, 0, width / 2, height / 3)
        graphics.dispose()
        val random = java.util.Random(width * 31L + height)
        for (i in 0 until width * height / 4) {
            val x = random.nextInt(width)
            val y = random.nextInt(height)
            image.setRGB(x, y, image.getRGB(x, y) xor (random.nextInt(32) * 0x010101))
        }
        ImageIO.write(image, if (name.endsWith(".png")) "png" else "jpg", file)
        return file
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, while background work goes on. */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /** The gallery picker's answer: files picked in this order become pages. */
    fun pick(activity: MainActivity, vararg files: File) {
        val before = activity.imageArray.size
        activity.binding.mainContent.content.idFABAdd.performClick()
        activity.binding.mainContent.content.llGallery.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val images = ArrayList(files.map { ImageModel(Uri.fromFile(it), it.name, 1, "Camera") })
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images))
        waitFor { activity.imageArray.size == before + files.size &&
            activity.binding.mainContent.content.llProgress.visibility == View.GONE }
        layout(activity.binding.mainContent.content.recyclerView)
    }

    /** An Intent as another activity gets it: marshalled, as across processes on a device. */
    fun delivered(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun layout(view: View) {
        idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    fun RecyclerView.holder(position: Int) = findViewHolderForAdapterPosition(position)!!
}
