/*
 * Makes each cell square by measuring the FrameLayout with its width spec passed as the height
 * spec as well.
 */
package com.zalvedex.imagetopdf.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A cell as high as it is wide. */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
