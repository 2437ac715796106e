/*
 * Turns an HTML string into a Spannable whose img tags start as empty drawables that Glide fills
 * in later, and can make each of those images clickable. The two methods must run in order:
 * setClickListenerOnHtmlImageGetter looks for the ImageSpans that fromHtml created inside
 * getSpannableHtmlWithImageGetter's result.
 */
package com.dorreno.android.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * HTML with inline images for a TextView: each image is fetched and shown when it arrives, and a
 * tap on one is reported with its URL.
 */
object ImageUtils {
    fun getSpannableHtmlWithImageGetter(view: TextView, html: String): Spannable? {
        // Each img source gets an empty LevelListDrawable at once. With no level added it draws
        // nothing and has zero bounds until Glide delivers the image.
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, { source ->
            LevelListDrawable().also { holder ->
                Glide.with(view).load(source).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        holder.addLevel(1, 1, resource)
                        holder.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        holder.level = 1
                        // Reassigning the same text makes the TextView lay itself out again, so
                        // the span picks up the new bounds. Without this, the image stays
                        // invisible until some other relayout.
                        view.text = view.text
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }, null)
        // Null comes back when the Spanned from fromHtml is not also Spannable.
        return spanned as? Spannable
    }

    fun setClickListenerOnHtmlImageGetter(html: Spannable, callback: Callback) {
        for (image in html.getSpans(0, html.length, ImageSpan::class.java)) {
            // The ClickableSpan covers exactly the ImageSpan's range, so a tap reports that
            // image's source URL. Taps fire only if the TextView has a movement method such as
            // LinkMovementMethod.
            html.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = callback.onImageClick(image.source)
            }, html.getSpanStart(image), html.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
