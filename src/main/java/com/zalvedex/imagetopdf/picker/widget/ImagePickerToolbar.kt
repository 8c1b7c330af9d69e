/*
 * A toolbar view that inflates its own layout into itself and is then styled from an
 * ImagePickerConfig. After config() has run, the owning screen can change the title, show or hide
 * the done text, and attach the back, done and camera click listeners. Every colour comes from the
 * config as a string and is parsed here.
 */
package com.zalvedex.imagetopdf.picker.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.picker.model.ImagePickerConfig

/** The picker's bar: back, title, camera and done. */
class ImagePickerToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private val backImage: ImageView
    private val titleText: TextView
    private val doneText: TextView
    private val cameraImage: ImageView

    /**
     * The layout is inflated with this view as its parent, so findViewById can find the children;
     * the four vals must be assigned in this block.
     */
    init {
        View.inflate(context, R.layout.imagepicker_toolbar, this)
        backImage = findViewById(R.id.image_toolbar_back)
        titleText = findViewById(R.id.text_toolbar_title)
        doneText = findViewById(R.id.text_toolbar_done)
        cameraImage = findViewById(R.id.image_toolbar_camera)
    }

    /**
     * Colour.parseColor throws on any unparseable config colour; isToolBar hides the whole bar,
     * and the done text starts visible only when isAlwaysShowDoneButton is set, until a later
     * showDoneButton call changes it.
     */
    fun config(config: ImagePickerConfig) {
        visibility = if (config.isToolBar) View.VISIBLE else View.GONE
        setBackgroundColor(Color.parseColor(config.toolbarColor))
        val textColor = Color.parseColor(config.toolbarTextColor)
        titleText.setTextColor(textColor)
        doneText.setTextColor(textColor)
        doneText.text = config.buttonText
        // A single tint is shared by the back and camera icons.
        val iconTint = ColorStateList.valueOf(Color.parseColor(config.toolbarIconColor))
        backImage.imageTintList = iconTint
        cameraImage.imageTintList = iconTint
        cameraImage.visibility = if (config.isShowCamera) View.VISIBLE else View.GONE
        showDoneButton(config.isAlwaysShowDoneButton)
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /**
     * Uses GONE rather than INVISIBLE, so the done text gives up its space in the RelativeLayout.
     */
    fun showDoneButton(show: Boolean) {
        doneText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnBackClickListener(listener: OnClickListener) = backImage.setOnClickListener(listener)

    fun setOnDoneClickListener(listener: OnClickListener) = doneText.setOnClickListener(listener)

    fun setOnCameraClickListener(listener: OnClickListener) = cameraImage.setOnClickListener(listener)
}
