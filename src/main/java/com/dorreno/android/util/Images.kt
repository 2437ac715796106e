/*
 * Picks, captures, shrinks and downloads photos. selectImage offers a camera or gallery dialog.
 * The camera branch builds a timestamped file path, hands it to the listener, then starts the
 * camera writing to that path. The gallery branch starts a picker. Both results return through the
 * activity's onActivityResult under their request codes. getRealPathFromURI turns a gallery
 * content Uri into a file path, and saveBitmapToFile then shrinks such a file in place.
 * downloadImage writes into the same Pictures/<app_name> folder that the camera uses.
 */
package com.dorreno.android.util

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.dorreno.android.R
import com.dorreno.android.data.constants.AppConstants
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downscales the photo in file to about 75 px a side and writes it back as JPEG.
 */
fun saveBitmapToFile(file: File): File? {
    // The first decode only fills o.outWidth and o.outHeight; no pixel memory is allocated.
    return try {
        // Decode image size
        val o =
            BitmapFactory.Options()
        o.inJustDecodeBounds = true
        o.inSampleSize = 6

        var inputStream = FileInputStream(file)

        BitmapFactory.decodeStream(inputStream, null, o)
        inputStream.close()

        // The new size we want to scale to
        val requireWidth = 75
        // If either side is under 150 px, the loop below never runs and scale stays 1. For
        // example, with 100x80, 100/1/2=50 is already below 75, so the image is only re-encoded.
        val requireHeight = 75

        // Find the correct scale value. It should be the power of 2.
        var scale = 1
        // Doubles scale while halving it would keep both sides at or above 75 px, using
        // integer division. For a 4000x3000 source: at 16, 4000/16/2=125 and 3000/16/2=93 both
        // pass, so scale becomes 32; at 32, 4000/32/2=62 fails, giving roughly 125x93.
        while (o.outWidth / scale / 2 >= requireWidth &&
            o.outHeight / scale / 2 >= requireHeight
        ) {
            scale *= 2
        }

        // Decode with inSampleSize
        val o2 =
            BitmapFactory.Options()
        // The decoder shrinks each side by this factor while reading, so the full-size bitmap is
        // never held in memory.
        o2.inSampleSize = scale
        // The stream is reopened because the bounds-only decode has already consumed the first
        // one.
        inputStream = FileInputStream(file)

        val selectedBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, o2)
        inputStream.close()

        // Here i overwrite the file where the compressed image
        // will be stored.
        file.createNewFile()

        // Here i prepare a file output stream for
        // writing the bitmap to the file
        val outputStream = FileOutputStream(file)

        // Writing the bitmap to the output stream
        selectedBitmap!!.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            outputStream
        )

        // The downscaled JPEG replaces the content of the file that was passed in, so the
        // camera or gallery file on disk is overwritten.
        file
    } catch (e: Exception) {
        // Any decode or IO failure, including a null bitmap, ends here as null.
        null
    }
}

/**
 * Offers the camera or the gallery; the camera's file path goes to the listener first, and each
 * result comes back to the activity with its request code.
 */
fun Context.selectImage(
    activity: FragmentActivity,
    listener: IGetPhotoImagePath,
    cameraRequest: Int = AppConstants.SELECT_IMAGE_CAMERA,
    galleryRequest: Int = AppConstants.SELECT_IMAGE_GALLERY
) {
    try {
        val pm = packageManager

        // Checking against the app's own package name tells whether CAMERA has been granted to
        // this app.
        val hasPerm = pm.checkPermission(Manifest.permission.CAMERA, packageName)

        // Both the camera and the gallery options are offered only when CAMERA is granted;
        // otherwise only a toast is shown.
        if (hasPerm == PackageManager.PERMISSION_GRANTED) {
            val options = arrayOf<CharSequence>(
                getString(R.string.take_photo),
                getString(R.string.choose_gallery),
                getString(R.string.cancel)
            )

            // The dialog is built on the receiver Context, which must be able to host a window,
            // while results go to activity.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.select_option))
            // Choices are matched by their label text, so each option must keep a distinct
            // string.
            builder.setItems(options) { dialog, item ->
                if (options[item] == getString(R.string.take_photo)) {
                    dialog.dismiss()
                    // The listener receives the path before the camera starts; the caller must
                    // keep it to read the photo when the result arrives.
                    capturePhoto(activity, listener, cameraRequest)

                } else if (options[item] == getString(R.string.choose_gallery)) {
                    dialog.dismiss()
                    // The picked image comes back as a content Uri in the result's data, which
                    // getRealPathFromURI can turn into a file path.
                    openGallery(activity, galleryRequest)

                } else if (options[item] == getString(R.string.cancel)) {
                    dialog.dismiss()
                }
            }
            builder.show()
        } else
            toast(getString(R.string.camera_permission_not_granted))

    } catch (e: Exception) {
        // Any failure while building or showing the dialog is reported with the same
        // permission-error toast.
        toast(getString(R.string.camera_permission_error))
        e.printStackTrace()
    }
}

private fun openGallery(activity: FragmentActivity, requestCode: Int) {
    // ACTION_PICK on the external images collection lets the user choose one image.
    val intent = Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )
    activity.startActivityForResult(intent, requestCode)
}

private fun Context.capturePhoto(activity: FragmentActivity, listener: IGetPhotoImagePath, requestCode: Int) {
    val timeStamp = Datetime.getDateTime("yyyyMMdd_HHmmss")
    // The shared public Pictures folder, so photos land outside the app's private storage.
    val mediaStorageDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES
    ).toString()
    // The path follows the pattern <Pictures>/<app_name>/IMG_yyyyMMdd_HHmmss.jpg. It goes to
    // the listener because the camera writes to it and onActivityResult reads it back.
    val imgPath = mediaStorageDir + File.separator + getString(R.string.app_name) + File.separator + "IMG_" + timeStamp + ".jpg"

    // The same folder as in imgPath, without the file name.
    val tempFile = mediaStorageDir + File.separator + getString(R.string.app_name)
    val tempPathToImage = File(tempFile)
    // The app folder must exist before the camera app can write a file into it.
    if (!tempPathToImage.exists()) {
        tempPathToImage.mkdirs()
    }
    // The camera result does not name the file, so this call is how the caller learns where the
    // photo will be.
    listener.getImagePath(imgPath)
    val imageFile = File(imgPath)
    // From API 23 a content URI is handed out. The authority must match the FileProvider
    // declared for packageName + ".provider".
    val imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        FileProvider.getUriForFile(
            this,
            this.packageName + ".provider",
            imageFile
        )
    } else {
        Uri.fromFile(imageFile)
    }
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath)
    // Lets the camera app write to the URI passed in EXTRA_OUTPUT.
    takePictureIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    activity.startActivityForResult(takePictureIntent, requestCode)
}

/**
 * The same CAMERA check selectImage makes, through ContextCompat; it returns true only when the
 * permission is granted.
 */
fun Context.checkIfAlreadyhavePermission(): Boolean {
    val result = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
    )
    return result == PackageManager.PERMISSION_GRANTED
}

/**
 * Queries the Uri for the MediaStore DATA column and returns the first row's value, or null when
 * there is no row. A null Uri or a null cursor throws at the !! instead.
 */
fun Context.getRealPathFromURI(contentUri: Uri?): String? {
    var result: String? = null

    val proj = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = contentResolver.query(contentUri!!, proj, null, null, null)

    // Only the first row is read; a picked image Uri names a single row.
    if (cursor!!.moveToFirst()) {
        val column_index: Int =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        result = cursor.getString(column_index)
    }
    cursor.close()

    return result
}

/**
 * Saves the image at url as fileName in the pictures folder of the app.
 */
suspend fun downloadImage(context: Context, fileName: String, url: String) = withContext(Dispatchers.IO) {
    // The same Pictures/<app_name> folder that capturePhoto writes to.
    val photoDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name))
    // mkdirs returns false when the folder already exists; that result is ignored.
    photoDir.mkdirs()
    // File(fileName).name keeps only the last segment, so a/b/photo.jpg is saved as photo.jpg
    // directly in the folder. The whole body is read into memory first, and any network or IO
    // error propagates to the caller.
    File(photoDir, File(fileName).name).writeBytes(URL(url).readBytes())
}
