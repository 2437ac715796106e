/*
 * Its one method receives the tapped image's URL as a string.
 */
package com.dorreno.android.util;

/**
 * Reports a tap on an image of a text that ImageUtils laid out.
 */
public interface Callback {
    void onImageClick(String imageUrl);
}
