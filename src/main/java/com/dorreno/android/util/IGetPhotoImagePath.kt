/*
 * Single-method callback that capturePhoto in Images.kt calls with the target path before it
 * launches the camera.
 */
package com.dorreno.android.util

/**
 * Receives the path the camera writes its photo to, before the photo is taken.
 */
interface IGetPhotoImagePath {
    fun getImagePath(imagePath: String)
}
