package com.zalvedex.imagetopdf

import org.robolectric.shadows.ShadowEnvironment

/** The device's part that Robolectric leaves empty: an external media volume. */
object Host {
    fun prepare() {
        ShadowEnvironment.addExternalDir("external")
    }
}
