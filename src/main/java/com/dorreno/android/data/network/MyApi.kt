/*
 * Declares the app's HTTP endpoints as Retrofit suspend methods and builds the implementation that
 * calls them. Covered areas include login and regions, venue settings, bookings and their
 * statuses, checklists, check-in items, comments and attachments, drivers, vehicles and geofence
 * watching. Most methods take a venue query parameter next to their path, body or form fields. The
 * companion's invoke wires one OkHttp client through a fixed interceptor chain and two converters,
 * then lets Retrofit generate the MyApi implementation. Callers read each Response themselves,
 * checking isSuccessful before using the body.
 */
package com.dorreno.android.data.network

import com.google.gson.JsonObject
import com.dorreno.android.data.db.entities.Booking
import com.dorreno.android.data.db.entities.BookingDuration
import com.dorreno.android.data.db.entities.Driver
import com.dorreno.android.data.db.entities.EventFilter
import com.dorreno.android.data.db.entities.Geofence
import com.dorreno.android.data.db.entities.MultipleCheckinItems
import com.dorreno.android.data.db.entities.NewBooking
import com.dorreno.android.data.db.entities.PhaseDate
import com.dorreno.android.data.db.entities.ProcoreProjectId
import com.dorreno.android.data.db.entities.ProcoreSubmittals
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.Resource
import com.dorreno.android.data.db.entities.StandZone
import com.dorreno.android.data.db.entities.Token
import com.dorreno.android.data.db.entities.Translation
import com.dorreno.android.data.db.entities.Vehicle
import com.dorreno.android.data.db.entities.VenueSetting
import com.dorreno.android.data.network.interceptors.HeaderInterceptor
import com.dorreno.android.data.network.interceptors.HostSelectionInterceptor
import com.dorreno.android.data.network.interceptors.NetworkConnectionInterceptor
import com.dorreno.android.data.network.interceptors.UrlDecoderInterceptor
import com.dorreno.android.data.network.responses.AuthResponse
import com.dorreno.android.data.network.responses.BookingEventResponse
import com.dorreno.android.data.network.responses.BookingResponse
import com.dorreno.android.data.network.responses.BookingSlotResponse
import com.dorreno.android.data.network.responses.BulkAttachmentResponse
import com.dorreno.android.data.network.responses.BulkCommentResponse
import com.dorreno.android.data.network.responses.ChecklistBookingResponse
import com.dorreno.android.data.network.responses.ChecklistFormResponse
import com.dorreno.android.data.network.responses.CommentData
import com.dorreno.android.data.network.responses.EditBookingResponse
import com.dorreno.android.data.network.responses.ResourceSlotResponse
import com.dorreno.android.data.network.responses.StatusUpdateResponse
import com.dorreno.android.data.network.responses.UploadCheckinFileResponse
import com.dorreno.android.data.network.responses.VenueResponse

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Because every method returns a Retrofit Response, an HTTP error status comes back as a Response
 * with isSuccessful false rather than as an exception. A connection failure still throws out of
 * the suspend call.
 */
interface MyApi {

    /**
     * The venue=master query is fixed inside the relative URL, so login sends it whatever venue
     * the user later picks. Email and password go as form fields.
     */
    @FormUrlEncoded
    @POST("regionator/v2/login/?venue=master")
    suspend fun userLogin(
        @Field("email") email: String,
        @Field("password") password: String
    ): Response<AuthResponse>

    /**
     * This hits the same URL as userLogin, still with venue=master in the query, but it also sends
     * a venue form field. It parses the reply as a list of Token rather than an AuthResponse.
     */
    @FormUrlEncoded
    @POST("regionator/v2/login/?venue=master")
    suspend fun userToken(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("venue") venue: String
    ): Response<List<Token>>

    @GET("api/user/current/v2/")
    suspend fun userVenue(
        @Query("venue") venue: String,
    ): Response<VenueResponse>

    @GET("api/event/")
    suspend fun eventFilter(
        @Query("fromDate") fromDate: String?,
        @Query("venue") venue: String?,
    ): Response<List<EventFilter>>

    @GET("api/standzone/")
    suspend fun standZone(
        @Query("venue") venue: String,
    ): Response<List<StandZone>>

    /**
     * A null standZone leaves that parameter off, and the server receives only the venue filter.
     */
    @GET("api/resource/")
    suspend fun resourceList(
        @Query("standZone") standZone: Int?,
        @Query("venue") venue: String,
    ): Response<List<Resource>>

    @GET("api/terminology/")
    suspend fun bookingTranslations(
        @Query("venue") venue: String,
    ): Response<Translation>

    @GET("api/venue/custom-booking-duration/")
    suspend fun customBookingDuration(
        @Query("venue") venue: String?,
    ): Response<List<BookingDuration>>

    @GET("api/venue/settings/")
    suspend fun venueSetting(
        @Query("venue") venue: String,
    ): Response<List<VenueSetting>>

    /**
     * Each map entry becomes one query parameter, so the caller decides which filter keys are
     * sent. The Map types make null values impossible.
     */
    @GET("api/slot/")
    suspend fun bookingSlot(
        @QueryMap options: Map<String, String>
    ): Response<BookingSlotResponse>

    @GET("api/resource/")
    suspend fun resourceListMap(
        @QueryMap options: Map<String, String>
    ): Response<List<Resource>>

    /**
     * The key is sent literally as resources[], and because the parameter is a single Int?, each
     * call asks about at most one resource.
     */
    @GET("api/resource/quantities/")
    suspend fun bookingResourceSlot(
        @Query("customBookingDuration") customBookingDuration: String?,
        @Query("event") event: Int?,
        @Query("dateString") dateString: String?,
        @Query("resources[]") resources: Int?,
        @Query("venue") venue: String?,
    ): Response<ResourceSlotResponse>

    /**
     * Gson writes the caller-built JsonObject as the request body unchanged.
     */
    @POST("api/booking/create/")
    suspend fun createBooking(
        @Body body: JsonObject,
        @Query("venue") venue: String?
    ): Response<NewBooking>

    /**
     * updateBooking and additionalCheckin PATCH the same path and differ only in how the reply is
     * parsed and in whether venue may be null. editBooking GETs that path.
     */
    @PATCH("api/booking/{bookingRef}/edit/")
    suspend fun updateBooking(
        @Path("bookingRef") bookingRef: String,
        @Body body: JsonObject,
        @Query("venue") venue: String?
    ): Response<NewBooking>

    @PATCH("api/booking/{bookingRef}/edit/")
    suspend fun additionalCheckin(
        @Path("bookingRef") bookingRef: String,
        @Body body: JsonObject,
        @Query("venue") venue: String
    ): Response<EditBookingResponse>

    @GET("api/booking/{bookingRef}/edit/")
    suspend fun editBooking(
        @Path("bookingRef") bookingRef: String,
        @Query("venue") venue: String,
    ): Response<EditBookingResponse>

    /**
     * The Kotlin parameter order is sent under the query name search.
     */
    @GET("api/traffic/booking/scan-qr-code/")
    suspend fun scanQRCode(
        @Query("search") order: String,
        @Query("venue") venue: String,
    ): Response<BookingResponse>

    @GET("api/traffic/booking/{bookingId}/")
    suspend fun bookingDetails(
        @Path("bookingId") bookingId: Int,
        @Query("venue") venue: String,
    ): Response<Booking>

    /**
     * With encoded = true, Retrofit inserts the four filter values into the URL without
     * percent-encoding them, so the caller must encode them first; a space must already arrive as
     * %20. A null filter is omitted, and enableFilter is written as true or false.
     */
    @GET("api/traffic/booking/")
    suspend fun userBooking(
        @Query("endDate") endDate: String,
        @Query("order") order: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String,
        @Query("startDate") startDate: String,
        @Query("venue") venue: String,
        @Query(value = "status", encoded = true) statusFilter: String?,
        @Query(value = "eventName", encoded = true) eventFilter: String?,
        @Query(value = "accessPointName", encoded = true) standZone: String?,
        @Query(value = "resources", encoded = true) resource: String?,
        @Query("enableFilterUrlz") enableFilter: Boolean
    ): Response<BookingResponse>

    @GET("api/checklist/booking/{bookingId}/")
    suspend fun checklistBooking(
        @Path("bookingId") bookingId: Int,
        @Query("venue") venue: String,
    ): Response<List<ChecklistBookingResponse>>

    @Multipart
    @POST("api/traffic/booking/{bookingId}/upload/")
    suspend fun uploadBookingPhotos(
        @Path("bookingId") bookingId: Int,
        @Query("venue") venue: String,
        @Part file: MultipartBody.Part
    ): Response<Unit>

    @DELETE("api/traffic/booking/{bookingId}/attachment/{fileId}/")
    suspend fun deleteBookingPhotos(
        @Path("bookingId") bookingId: Int,
        @Path("fileId") fileId: Int,
        @Query("venue") venue: String,
    ): Response<Unit>

    @GET("api/event/{eventId}/dates/")
    suspend fun bookEventDates(
        @Path("eventId") eventId: Int?,
        @Query("venue") venue: String?,
    ): Response<List<PhaseDate>>

    @GET("api/event/{eventId}/booking/")
    suspend fun bookingByEventId(
        @Path("eventId") eventId: Int?,
        @Query("venue") venue: String?,
    ): Response<BookingEventResponse>

    @FormUrlEncoded
    @POST("api/driver/")
    suspend fun addDriver(
        @Field("name") name: String?,
        @Field("lastname") lastName: String?,
        @Field("phone") phone: String?,
        @Field("licenceNumber") licenceNumber: String?,
        @Query("venue") venue: String?
    ): Response<Driver>

    @FormUrlEncoded
    @POST("api/vehicle/")
    suspend fun addVehicle(
        @Field("make") make: String?,
        @Field("model") model: String?,
        @Field("color") color: String?,
        @Field("vrn") vrn: String?,
        @Query("venue") venue: String?
    ): Response<Vehicle>

    @GET("api/driver/")
    suspend fun driverList(
        @Query("venue") venue: String?,
    ): Response<List<Driver>>

    @GET("api/vehicle/")
    suspend fun vehicleList(
        @Query("venue") venue: String?,
    ): Response<List<Vehicle>>

    @GET("api/checklist/form/")
    suspend fun checklistFlexibleForm(
        @Query("active") active: Int?,
        @Query("show_on") show_on: Int?,
        @Query("template") template: Int?,
        @Query("venue") venue: String?,
    ): Response<List<ChecklistFormResponse>>

    @GET("api/checklist/form/{formId}/")
    suspend fun checklistForm(
        @Path("formId") formId: Int,
        @Query("venue") venue: String,
    ): Response<ChecklistFormResponse>

    /**
     * Gson serialises the Map as a JSON object body; for example, a map with key a and value 1
     * becomes {"a":1}. The target status also travels in the path.
     */
    @Headers("Content-Type: application/json")
    @POST("api/traffic/booking/{id}/status/{status}/")
    suspend fun changeBookingStatus(
        @Path("id") id: Int,
        @Path("status") status: Int,
        @Body body: Map<String, Int>,
        @Query("venue") venue: String
    ): Response<StatusUpdateResponse>

    /**
     * The path names the status currently held by the booking, which this DELETE removes.
     */
    @DELETE("api/traffic/booking/{bookingId}/status/{currentStatus}/")
    suspend fun undoBookingStatus(
        @Path("bookingId") bookingId: Int,
        @Path("currentStatus") currentStatus: Int,
        @Query("venue") venue: String
    ): Response<Unit>

    /**
     * The booking id is sent twice, once in the path and once as the booking form field.
     */
    @FormUrlEncoded
    @POST("api/traffic/booking/{bookingId}/approval/")
    suspend fun approveBooking(
        @Path("bookingId") bookingId: Int,
        @Field("booking") booking: Int,
        @Query("venue") venue: String
    ): Response<StatusUpdateResponse>

    @DELETE("api/traffic/booking/{bookingId}/approval/")
    suspend fun undoApproveStatus(
        @Path("bookingId") bookingId: Int,
        @Query("venue") venue: String
    ): Response<Unit>

    @GET("api/procore/get_project/")
    suspend fun procoreProjectId(
        @Query("provider") provider: String,
        @Query("venue") venue: String?,
    ): Response<ProcoreProjectId>

    @GET("api/procore/list_submittals/")
    suspend fun procoreSubmittals(
        @Query("provider") provider: String?,
        @Query("projectId") projectId: String?,
        @Query("venue") venue: String?,
    ): Response<List<ProcoreSubmittals>>

    /**
     * The IDs to look up go in the JSON body, which is why a POST is used for a read.
     * getBulkComments follows the same pattern.
     */
    @POST("comments/attachments/get_bulk/")
    suspend fun getBulkAttachments(
        @Body body: JsonObject,
        @Query("venue") venue: String,
    ): Response<BulkAttachmentResponse>

    @POST("comments/comments/get_bulk/")
    suspend fun getBulkComments(
        @Body body: JsonObject,
        @Query("venue") venue: String,
    ): Response<BulkCommentResponse>

    @PUT("comments/comments/{id}/")
    suspend fun editCheckinComment(
        @Path("id") id: String,
        @Body body: JsonObject,
        @Query("venue") venue: String
    ): Response<CommentData>

    @POST("comments/comments/")
    suspend fun postCheckinComment(
        @Body body: JsonObject,
        @Query("venue") venue: String
    ): Response<CommentData>

    @PUT("api/multiplecheckin/item/{item}/")
    suspend fun editCheckin(
        @Path("item") item: Int,
        @Body body: JsonObject,
        @Query("venue") venue: String
    ): Response<MultipleCheckinItems>

    @DELETE("api/multiplecheckin/item/{item}/")
    suspend fun deleteCheckin(
        @Path("item") item: Int,
        @Query("venue") venue: String
    ): Response<Unit>

    @PUT("api/multiplecheckin/action/{itemId}/")
    suspend fun postCheckinItem(
        @Path("itemId") itemId: Int,
        @Body body: JsonObject,
        @Query("venue") venue: String
    ): Response<MultipleCheckinItems>

    @PUT("api/multiplecheckin/action/{itemId}/undo/")
    suspend fun postUndoAction(
        @Path("itemId") itemId: Int,
        @Query("venue") venue: String
    ): Response<MultipleCheckinItems>

    /**
     * Each named RequestBody part becomes a multipart form field under the given name, and the
     * unnamed file part supplies its own. The venue is still appended as a URL query, not a part.
     */
    @Multipart
    @POST("comments/attachments/")
    suspend fun uploadCheckinFile(
        @Part("entity_id") entityId: RequestBody,
        @Part("entity_class") entityClass: RequestBody,
        @Part("user_id") userId: RequestBody,
        @Part("user_email") userEmail: RequestBody,
        @Part("user_first_name") userFirstname: RequestBody,
        @Part("user_last_name") userLastname: RequestBody,
        @Part file: MultipartBody.Part,
        @Query("venue") venue: String
    ): Response<UploadCheckinFileResponse>

    /**
     * The relative path lacks the regionator/v2 prefix that userLogin uses, so it resolves to a
     * different URL under the same base. The Kotlin parameter name is sent as the contact field.
     */
    @FormUrlEncoded
    @POST("login/?venue=master")
    suspend fun userSignup(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("contact") name: String
    ): Response<AuthResponse>

    @GET("regionator/v2/region/")
    suspend fun getRegions(
        @Query("email") email: String
    ): Response<List<Region>>

    /**
     * booking and action are form-encoded, and the venue goes in the query.
     */
    @FormUrlEncoded
    @POST("api/geofence/watch-vehicle/")
    suspend fun geofence(
        @Field("booking") booking: Int,
        @Field("action") action: String,
        @Query("venue") venue: String
    ): Response<Geofence>


    companion object {
        // The operator invoke lets callers write MyApi(...) as if calling a constructor. Each
        // invocation builds a fresh OkHttp client and Retrofit instance.
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor,
            headerInterceptor: HeaderInterceptor,
            hostSelectionInterceptor: HostSelectionInterceptor,
            urlDecoderInterceptor: UrlDecoderInterceptor
        ): MyApi {
            // Request line and status only; headers and bodies carry credentials and tokens
            val logging =
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)
            // OkHttp runs application interceptors in the order they are added. The connection
            // check therefore sees the request first, and if it throws instead of proceeding, none
            // of the later interceptors run. Logging comes last, so it records the request after
            // host selection, URL decoding and headers have changed it.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(networkConnectionInterceptor)
                .addInterceptor(hostSelectionInterceptor)
                .addInterceptor(urlDecoderInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(logging)
                .build()
            // The base URL ends with a slash, which Retrofit requires so that the relative paths
            // above resolve beneath it. Retrofit uses the first converter that accepts a type, so
            // Scalars comes before Gson. That way String and primitive types are handled as plain
            // text, while Gson, which would accept any type, handles the rest.
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://ecs-api.dockhub.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MyApi::class.java)
        }
    }
}
