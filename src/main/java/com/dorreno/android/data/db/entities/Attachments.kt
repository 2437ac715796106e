/*
 * Holds a booking photo's record, with a helper that formats an upload time for display.
 */
package com.dorreno.android.data.db.entities

import com.dorreno.android.util.Datetime
import java.io.Serializable

/**
 * A photo attached to a booking. Serializable, so Booking's writeList can carry it in a parcel.
 */
data class Attachments(
    var id: Int? = null,
    var fileName: String? = null,
    var attachment: String? = null,
    var uploadedBy: Int? = null,
    var uploadedAt: String? = null
) : Serializable {
    /**
     * Formats the argument, not the uploadedAt property; a null argument gives null without
     * calling Datetime.
     */
    fun getUploadedDateTime(uploadedAt: String?): String? =
        uploadedAt?.let { Datetime.getFormatedDate(it, "dd MMM yyyy, HH:mm") }
}
