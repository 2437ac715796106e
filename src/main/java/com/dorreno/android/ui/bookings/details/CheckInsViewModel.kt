/*
 * Turns check-in screen intents into states. The UI sends CheckInsIntent values into an unbounded
 * channel, and one coroutine started in init reads them in order. Each handler sets _state to
 * Loading and then to a success or Error state, which the UI observes through the read-only state
 * flow. Suspend handlers finish before the next intent is read. fetchAttachments, downloadFile,
 * saveCheckinForm and editCheckinForm instead start their own coroutine and return at once, so
 * their requests can overlap later intents. Requests use urlComponent from the venue preference
 * and read the checkinIds, comments, attachments and data fields held here.
 */
package com.dorreno.android.ui.bookings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorreno.android.data.db.entities.Dictionary
import com.dorreno.android.data.db.entities.MultipleCheckinsData
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.responses.AttachmentData
import com.dorreno.android.data.network.responses.CommentData
import com.dorreno.android.data.network.responses.User
import com.dorreno.android.data.repositories.CheckinsRepository
import com.dorreno.android.state.CheckInsState
import com.dorreno.android.ui.intent.CheckInsIntent
import com.dorreno.android.util.downloadImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CheckInsViewModel(
    private val repository: CheckinsRepository,
    private val prefs: PreferenceProvider
) : ViewModel() {

    /**
     * fetchAttachments reads multipleCheckin.booking from this, and ends in Error while this or
     * that booking is null.
     */
    var data: MultipleCheckinsData? = null
    var totalAnticipated = 0
    var totalAnticipatedQty = 0
    var totalCheckin = 0
    var totalCheckinQty = 0
    var totalCheckout = 0
    var entityId: Int? = null
    var translations: Dictionary? = null

    /**
     * saveCheckout matches these by entity_id against the item it sends, using whatever the lists
     * hold at that moment.
     */
    var attachments: MutableList<AttachmentData?> = arrayListOf()
    var comments: MutableList<CommentData?> = arrayListOf()
    /**
     * Passed as they are to both list requests in fetchAttachments.
     */
    var checkinIds: MutableList<Int> = arrayListOf()

    var imgPath = ""
    var bookingRef = ""

    /**
     * Read once when the view model is built, so later venue changes are not seen. If it is null,
     * each request throws at its !! before anything is sent.
     */
    private val urlComponent = prefs.venue?.urlComponent

    /**
     * With unlimited capacity a send never waits for the collector, even while a long request is
     * still running.
     */
    val intentChannel = Channel<CheckInsIntent>(Channel.UNLIMITED)
    /**
     * Starts as Idle. A StateFlow ignores a value equal to its current one, so setting Loading
     * twice in a row emits it only once.
     */
    private val _state = MutableStateFlow<CheckInsState>(CheckInsState.Idle)
    val state: StateFlow<CheckInsState>
        get() = _state

    /**
     * Receives failures of the collector and of each coroutine launched by a handler. A null
     * message becomes the text "null" through toString.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        run {
            _state.value = CheckInsState.Error(throwable.message.toString())
        }
    }

    init {
        handleIntents()
    }

    /**
     * Zeroes all five totals so a new summary can be summed from scratch. entityId and the lists
     * keep their values.
     */
    fun initTableStatusSummary() {
        totalCheckin = 0
        totalCheckout = 0
        totalCheckinQty = 0
        totalAnticipated = 0
        totalAnticipatedQty = 0
    }

    private fun handleIntents() {
        viewModelScope.launch(exceptionHandler) {
            // A channel flow can be collected only once, so this is the single reader of
            // intentChannel. Only IOException is caught per intent. Any other exception from a
            // suspend handler leaves collect and ends this coroutine through exceptionHandler,
            // after which later intents stay unread.
            intentChannel.consumeAsFlow().collect {
                // A failed request ends in Error for that intent; the collector goes on to the next.
                try { when (it) {
                    is CheckInsIntent.FetchBulkAttachments -> fetchAttachments()
                    is CheckInsIntent.DeleteCheckin -> deleteCheckins(it)
                    is CheckInsIntent.PopCheckinForm -> popCheckinForm(it)
                    is CheckInsIntent.PopCheckinFormEdit -> popCheckinFormEdit(it)
                    is CheckInsIntent.CloseCheckinForm -> closeCheckinForm()
                    is CheckInsIntent.SaveCheckinForm -> saveCheckinForm(it)
                    is CheckInsIntent.SaveCheckout -> saveCheckout(it)
                    is CheckInsIntent.UndoAction -> undoAction(it)
                    is CheckInsIntent.EditCheckin -> editCheckinForm(it)
                    is CheckInsIntent.AddAdditionalCheckin -> addAdditionalCheckin(it)
                    is CheckInsIntent.OnUploadFile -> onUploadFile(it)
                    is CheckInsIntent.OnCloseUploadDialog -> onCloseUploadDialog(it)
                    is CheckInsIntent.UploadFile -> uploadFile(it)
                    is CheckInsIntent.DownloadFile -> downloadFile(it)
                } } catch (e: java.io.IOException) {
                    _state.value = CheckInsState.Error(e.message.toString())
                }
            }
        }
    }

    /**
     * Steps like this one only set a state for the UI to react to and make no request.
     */
    private fun onUploadFile(data: CheckInsIntent.OnUploadFile) {
        _state.value = CheckInsState.OnUploadFile(data.id)
    }

    private fun onCloseUploadDialog(data: CheckInsIntent.OnCloseUploadDialog) {
        _state.value = CheckInsState.OnCloseUploadDialog(data.dialog)
    }

    private suspend fun uploadFile(data: CheckInsIntent.UploadFile) {
        _state.value = CheckInsState.Loading
        // Suspends the collector until the upload reply arrives, so later intents wait behind it.
        val response = repository.uploadCheckinFile(
            data.entityId,
            data.userId,
            data.userEmail,
            data.userFirstname,
            data.userLastname,
            data.imgPath,
            urlComponent!!
        )
        _state.value = CheckInsState.UploadFileSuccess(response)
    }

    /**
     * Runs in its own coroutine, so the collector does not wait for the download. Only
     * downloadType 1 calls downloadImage; any other type goes straight from Loading to
     * DownloadFileSuccess.
     */
    private suspend fun downloadFile(data: CheckInsIntent.DownloadFile) =
        viewModelScope.launch(exceptionHandler) {
            _state.value = CheckInsState.Loading
            if (data.downloadType == 1)
                downloadImage(data.context, data.fileName, data.attachment)
            _state.value = CheckInsState.DownloadFileSuccess
        }

    private suspend fun fetchAttachments() =
        viewModelScope.launch(exceptionHandler) {
            _state.value = CheckInsState.Loading
            // The three requests start together, and awaiting them in turn gives the same result
            // whatever order they finish in. If one fails, the launch fails, the other requests
            // are cancelled and Error is set.
            val allAttachment = async { repository.attachmentList(checkinIds, urlComponent!!) }
            val allComments = async { repository.commentList(checkinIds, urlComponent!!) }
            val bookingDetails = async {
                repository.bookingDetails(
                    data?.multipleCheckin?.booking!!,
                    urlComponent!!
                )
            }
            val attachmentResult = allAttachment.await()
            val commentsResult = allComments.await()
            val bookingDetailsResult = bookingDetails.await()

            _state.value = CheckInsState.BulkAttachmentSuccess(
                attachmentResult,
                commentsResult,
                bookingDetailsResult
            )
        }

    private suspend fun deleteCheckins(data: CheckInsIntent.DeleteCheckin) {
        // The success state carries the id that was passed in, not a value from the reply.
        _state.value = CheckInsState.Loading
        repository.deleteCheckin(data.id, urlComponent!!)
        _state.value = CheckInsState.DeleteCheckinSuccess(data.id)
    }

    private fun popCheckinForm(data: CheckInsIntent.PopCheckinForm) {
        _state.value = CheckInsState.PopCheckinForm(data.item)
    }

    private fun popCheckinFormEdit(data: CheckInsIntent.PopCheckinFormEdit) {
        _state.value = CheckInsState.PopCheckinFormEdit(data.item)
    }

    private fun closeCheckinForm() {
        _state.value = CheckInsState.CloseCheckinForm
    }

    private fun saveCheckinForm(data: CheckInsIntent.SaveCheckinForm) =
        viewModelScope.launch(exceptionHandler) {
            _state.value = CheckInsState.Loading
            // Built before any request starts, so a missing user or user field in prefs ends the
            // job with Error and nothing is sent.
            val user = User(
                prefs.user?.email!!,
                prefs.user?.firstName!!,
                prefs.user?.lastName!!,
                prefs.user?.id!!
            )
            // The check-in action and its comment are sent in parallel, and both need comments to
            // be non-null. The success state is set only after both reply.
            val checkinItemResult =
                async {
                    repository.sendCheckinAction(
                        data.item,
                        data.fields,
                        data.quantity,
                        data.comments!!,
                        urlComponent!!
                    )
                }
            val commentResult =
                async {
                    repository.sendCheckinComment(
                        data.item.id!!,
                        data.comments!!,
                        user,
                        urlComponent!!
                    )
                }

            _state.value = CheckInsState.CheckinItemSuccess(
                checkinItemResult.await(),
                commentResult.await()
            )
        }

    private suspend fun saveCheckout(data: CheckInsIntent.SaveCheckout) {
        _state.value = CheckInsState.Loading
        val checkinData = data.item
        // Fills the item in place before sending it. comment gets the first stored comment whose
        // entity_id equals the item id, or null if there is none. attachments gets every
        // attachment with that id, which may be an empty list.
        checkinData.comment = comments.firstOrNull { it?.entity_id == checkinData.id }
        checkinData.attachments = attachments.filter { it?.entity_id == checkinData.id }
        val checkinItemResult = repository.sendCheckout(checkinData, urlComponent!!)
        _state.value = CheckInsState.CheckoutItemSuccess(checkinItemResult)
    }

    private suspend fun undoAction(data: CheckInsIntent.UndoAction) {
        _state.value = CheckInsState.Loading
        // Like deleteCheckins, this runs inline, so later intents wait until the reply arrives.
        val checkinItemResult = repository.undoAction(data.id, urlComponent!!)
        _state.value = CheckInsState.UndoSuccess(checkinItemResult)
    }

    /**
     * Fields and quantity go in one request and the comment in another, run in parallel. Both
     * results are reported together only when both have returned.
     */
    private fun editCheckinForm(data: CheckInsIntent.EditCheckin) =
        viewModelScope.launch(exceptionHandler) {
            _state.value = CheckInsState.Loading
            val checkinEditResult =
                async {
                    repository.editCheckin(
                        data.itemId,
                        data.fields,
                        data.quantity,
                        urlComponent!!
                    )
                }
            val commentResult = async {
                repository.editCheckinComment(
                    data,
                    urlComponent!!,
                )
            }

            _state.value = CheckInsState.EditCheckinSuccess(
                checkinEditResult.await(),
                commentResult.await()
            )
        }

    /**
     * The booking details are fetched only after the additional check-in request returns, so the
     * success state carries details read after the addition.
     */
    private suspend fun addAdditionalCheckin(data: CheckInsIntent.AddAdditionalCheckin) {
        _state.value = CheckInsState.Loading
        repository.additionalCheckin(data, urlComponent!!)
        val bookingDetails = repository.bookingDetails(data, urlComponent!!)
        _state.value = CheckInsState.AdditionalCheckinSuccess(bookingDetails)
    }
}
