/*
 * Names preference keys and default values for the image limit, password protection, compression
 * and dialog settings.
 */
package com.zalvedex.imagetopdf.utils

object Preferences {
    val MyPREFERENCES = "MyPrefs"
    val MAX_IMAGES = "MAX_IMAGES"
    val DEFAULT_MAX_IMAGES = 100
    val PASS_PROTECTION_ENABLED = "passProtection"
    val PASSWORD = "password"
    val COMPRESSION_LEVEL = "compressionLevel"
    val DEFAULT_PASSWORD = "12345678"
    val IS_DIALOG_SHOW = "IS_DIALOG_SHOW"
}
