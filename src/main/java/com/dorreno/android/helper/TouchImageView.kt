/*
 * Keeps its own matrix and scale, updates both from pinches and drags, and applies the matrix to
 * the image.
 */
package com.dorreno.android.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that zooms between 1x and 5x with two fingers and pans with one.
 */
class TouchImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val imageMatrix = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is cut so the scale stays within 1 to 5: at scale 4 a pinch factor of 1.5
            // would give 6, so the factor becomes 1.25.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 5f) / scale
            scale *= factor
            // Scaling about the focus keeps the point between the fingers still.
            imageMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            setImageMatrix(imageMatrix)
            return true
        }
    })

    init {
        // Only the MATRIX scale type uses the matrix set below.
        scaleType = ScaleType.MATRIX
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // Drags pan only when zoomed in and no pinch is running.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && scale > 1f) {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                setImageMatrix(imageMatrix)
                lastX = event.x
                lastY = event.y
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }
}
