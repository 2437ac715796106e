/*
 * Downloads an image from a URL into memory on the IO dispatcher. It hands the bytes to the view
 * model to save on the device, then reports success or failure to the booking listener.
 */
package com.dorreno.android.ui.bookings

import android.content.Context
import com.dorreno.android.R
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadBookingPhotoTask(
    private val model: BookingsViewModel,
    private val imageUrl: String,
    private val context: Context,
    private val fileName: String
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                val url = URL(imageUrl)
                val bis = BufferedInputStream(url.openStream())
                val baos = ByteArrayOutputStream()
                // The stream is copied in chunks of at most 1024 bytes until read returns -1, so a
                // 2500-byte image needs at least three reads.
                val data = ByteArray(1024)
                bis.use {
                    var tempBytes = bis.read(data)
                    while (tempBytes != -1) {
                        baos.write(data, 0, tempBytes)
                        tempBytes = bis.read(data)
                    }
                }
                baos.close()
                val barry = baos.toByteArray()
                model.saveDownloadPhotoToDevice(context, barry, fileName)
            }
            model.bookingListener?.onSuccess(context.getString(R.string.file_download_success))
        } catch (e: Exception) {
            model.bookingListener?.onFailure(context.getString(R.string.failure_response))
        }
    }
}
