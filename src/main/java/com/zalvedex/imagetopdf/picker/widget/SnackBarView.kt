/*
 * A bottom message bar that starts hidden and shows one string resource with one action button
 * when show() is called. It stays visible until hide() is called.
 */
package com.zalvedex.imagetopdf.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.zalvedex.imagetopdf.R

/** A message bar at the bottom of the picker, with one action. */
class SnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private val messageText: TextView
    private val actionButton: Button

    init {
        View.inflate(context, R.layout.imagepicker_snackbar, this)
        messageText = findViewById(R.id.text_snackbar_message)
        actionButton = findViewById(R.id.button_snackbar_action)
        visibility = View.GONE
    }

    /**
     * Returns the last message text even while the bar is hidden.
     */
    val message: CharSequence
        get() = messageText.text

    /**
     * Each call replaces the button's listener; running onAction does not hide the bar by itself.
     */
    fun show(@StringRes message: Int, @StringRes action: Int, onAction: () -> Unit) {
        messageText.setText(message)
        actionButton.setText(action)
        actionButton.setOnClickListener { onAction() }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
