package com.dorreno.android.data.network.responses

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a null default, so one missing key still builds an instance.
 */
@Parcelize
data class AttachmentData(
    var archived: Boolean? = null,
    var attachment: String? = null,
    var editable_file_name: String? = null,
    var entity_id: Int? = null,
    var file_name: String? = null,
    var id: String? = null,
    var name: String? = null,
    var uploaded_at: String? = null,
    var uploaded_by: Int? = null,
    var uploaded_by_email: String? = null,
    var uploaded_by_username: String? = null
) : Parcelable
