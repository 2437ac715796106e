/*
 * Builds request payloads for the check-in items of a booking and sends each one through the
 * injected MyApi, with every call wrapped in the inherited safeApiCall and the caller's venue
 * passed along. Bulk reads address several check-in items at once by listing their ids under the
 * "MultipleCheckinItem" entity class. Writes build a Gson JsonObject field by field, or by
 * round-tripping a whole object through Gson. sendCheckinAction and sendCheckout both post to the
 * same item endpoint: one assembles a selective body, the other copies the entire item. The class
 * holds no state beyond the api reference, so its calls need no particular order.
 */
package com.dorreno.android.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.FieldObject
import com.dorreno.android.data.db.entities.MultipleCheckinItems
import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.responses.BulkAttachmentResponse
import com.dorreno.android.data.network.responses.BulkCommentResponse
import com.dorreno.android.data.network.responses.CommentData
import com.dorreno.android.data.network.responses.EditBookingResponse
import com.dorreno.android.data.network.responses.UploadCheckinFileResponse
import com.dorreno.android.data.network.responses.User
import com.dorreno.android.ui.intent.CheckInsIntent
import com.dorreno.android.util.saveBitmapToFile
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CheckinsRepository(private val api: MyApi) : BaseRepository() {
    suspend fun attachmentList(
        checkinIds: List<Int>,
        venue: String
    ): BulkAttachmentResponse {
        // commentList builds this same entity_class and entity_ids layout, so both bulk endpoints
        // take one request shape.
        val request: JsonObject = JsonObject()
        request.addProperty("entity_class", "MultipleCheckinItem")
        request.add("entity_ids", listToJsonArray(checkinIds))
        return safeApiCall {
            api.getBulkAttachments(request, venue)
        }
    }

    suspend fun commentList(
        checkinIds: List<Int>,
        venue: String
    ): BulkCommentResponse {
        val request: JsonObject = JsonObject()
        request.addProperty("entity_class", "MultipleCheckinItem")
        request.add("entity_ids", listToJsonArray(checkinIds))
        return safeApiCall {
            api.getBulkComments(request, venue)
        }
    }

    suspend fun bookingDetails(
        bookingId: Int,
        venue: String
    ): Booking {
        return safeApiCall {
            api.bookingDetails(bookingId, venue)
        }
    }

    /**
     * Copies the ids in order, so [4, 9] becomes the JSON array [4,9]; an empty list gives an
     * empty array, so entity_ids is still sent.
     */
    private fun listToJsonArray(checkinIds: List<Int>): JsonArray {
        val jsonArray: JsonArray = JsonArray()
        if (checkinIds.isNotEmpty()) for (i in checkinIds.indices) {
            jsonArray.add(JsonPrimitive(checkinIds[i]))
        }
        return jsonArray
    }

    suspend fun deleteCheckin(
        id: Int,
        venue: String
    ) {
        return safeApiCall {
            api.deleteCheckin(id, venue)
        }
    }

    suspend fun uploadCheckinFile(entity: Int, id: Int, email: String, firstname: String, lastname: String, imgPath: String, venue: String): UploadCheckinFileResponse {
        // The !! throws NullPointerException if saveBitmapToFile returns null, so a missing or
        // unreadable image fails here before any request is built.
        val file: File = saveBitmapToFile(File(imgPath))!!
        val requestBody = RequestBody.create(MultipartBody.FORM, file)
        val image: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestBody
            )
        // Each plain value becomes its own text part, and numbers go as decimal strings, so an
        // entity of 12 is sent as "12".
        val entityId: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), entity.toString())
        val entityClass: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "MultipleCheckinItem")
        val userId: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), id.toString())
        val userEmail: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), email)
        val userFirstname: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), firstname)
        val userLastname: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), lastname)

        return safeApiCall { api.uploadCheckinFile(entityId, entityClass, userId, userEmail, userFirstname, userLastname, image, venue) }
    }

    suspend fun sendCheckinAction(item: MultipleCheckinItems, fields: List<FieldObject>, quantity: String, comments: String, venue: String): MultipleCheckinItems {
        val json = JsonObject()
        json.addProperty("id", item.id)
        json.addProperty("bookingCheckin", item.bookingCheckin)
        json.addProperty("checkinNo", item.checkinNo)
        // toInt throws NumberFormatException for text such as "" or "2.5" before any request is
        // made, while "3" is sent as the number 3.
        json.addProperty("quantity", quantity.toInt())
        json.addProperty("status", item.status)
        // Gson stores a null here as JsonNull, so both keys stay in the object with null values
        // instead of being left out.
        json.add("checkedInTime", null)
        json.add("checkedOutTime", null)
        // Serializing to a string and parsing it back yields a JsonArray tree that can be nested
        // in json; an empty list gives [].
        val fieldData = Gson().fromJson(Gson().toJson(fields), JsonArray::class.java)
        json.add("fields", fieldData)
        // Parsing into JsonObject nests the comment as an object built from Comment's serialized
        // fields, not as a bare string.
        val commentJson = Gson().fromJson(Gson().toJson(Comment(comments)), JsonObject::class.java)
        json.add("comment", commentJson)
        val emptyAttachment = JsonArray()
        json.add("attachments", emptyAttachment)
        json.addProperty("inProgress", true)
        // item.id!! throws if the item has no id; the id is also sent in the body above.
        return safeApiCall { api.postCheckinItem(item.id!!, json, venue) }
    }

    suspend fun sendCheckinComment(entityId: Int, comments: String, user: User, venue: String): CommentData {
        val json = JsonObject()
        json.addProperty("content", comments)
        json.addProperty("entity_id", entityId)
        json.addProperty("entity_class", "MultipleCheckinItem")
        // The user is embedded as a nested object holding whatever fields Gson serializes from
        // User.
        val userObj = Gson().fromJson(Gson().toJson(user), JsonObject::class.java)
        json.add("user", userObj)
        return safeApiCall { api.postCheckinComment(json, venue) }
    }

    suspend fun sendCheckout(item: MultipleCheckinItems, venue: String): MultipleCheckinItems {
        // Unlike sendCheckinAction, the whole item is sent as serialized, so every field it
        // currently holds reaches the endpoint.
        val json = Gson().fromJson(Gson().toJson(item), JsonObject::class.java)
        return safeApiCall { api.postCheckinItem(item.id!!, json, venue) }
    }

    suspend fun undoAction(itemId: Int, venue: String): MultipleCheckinItems {
        return safeApiCall { api.postUndoAction(itemId, venue) }
    }

    suspend fun editCheckin(itemId: Int, fields: List<FieldObject>, quantity: String, venue: String): MultipleCheckinItems {
        val json = JsonObject()
        // Only quantity and fields are sent, and the same toInt rule as in sendCheckinAction
        // applies.
        json.addProperty("quantity", quantity.toInt())
        val fieldData = Gson().fromJson(Gson().toJson(fields), JsonArray::class.java)
        json.add("fields", fieldData)
        return safeApiCall { api.editCheckin(itemId, json, venue) }
    }

    suspend fun editCheckinComment(data: CheckInsIntent.EditCheckin, venue: String): CommentData {
        val json = JsonObject()
        json.addProperty("content", data.comments)
        // commentId!! throws if the intent carries no comment id.
        return safeApiCall { api.editCheckinComment(data.commentId!!, json, venue) }
    }

    suspend fun additionalCheckin(data: CheckInsIntent.AddAdditionalCheckin, venue: String): EditBookingResponse {
        val json = JsonObject()
        // The booking is addressed by bookingRef here, while the overload below uses the intent's
        // bookingId.
        json.addProperty("numMultipleCheckins", data.bookingNumber)
        return safeApiCall { api.additionalCheckin(data.bookingRef, json, venue) }
    }

    /**
     * Takes the id from the AddAdditionalCheckin intent instead of a bare Int; both overloads
     * reach the same api.bookingDetails call.
     */
    suspend fun bookingDetails(data: CheckInsIntent.AddAdditionalCheckin, venue: String): Booking {
        return safeApiCall { api.bookingDetails(data.bookingId, venue) }
    }

}
