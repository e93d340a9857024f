/*
 * Wraps the app's HTTP endpoints for questions, answers, uploads, badges, membership, wallet,
 * settings and contests, so callers get either LiveData or an RxJava Observable instead of raw
 * Retrofit calls. Requests go either through chatApi, built from CommonRemote.retrofit, or through
 * SocketIORemote.chatApi. Most methods follow one pattern: create a fresh MutableLiveData, enqueue
 * the call with a BaseCallback bound to it, and return it at once, so the value arrives later on
 * its own. A few callbacks also write results through Model: answers, recommended questions,
 * answer status and wallet gems. Uploads come in two forms: enqueued LiveData calls that report
 * progress through ProgressRequestBody callbacks, and cold Observables that run a blocking
 * execute() on the io scheduler and emit progress items followed by a final item.
 */
package com.garlabex.chat.remote

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.AppBadgeCountsResponse
import com.garlabex.chat.remote.bean.ConsumeGemPacketRequest
import com.garlabex.chat.remote.bean.ConsumeGemPacketResponse
import com.garlabex.chat.remote.bean.ContactFeedbackRequest
import com.garlabex.chat.remote.bean.ContestRequest
import com.garlabex.chat.remote.bean.ContestWinnerResponse
import com.garlabex.chat.remote.bean.CountingRequestBody
import com.garlabex.chat.remote.bean.GemPacketListResponse
import com.garlabex.chat.remote.bean.ImageSearchResponse
import com.garlabex.chat.remote.bean.InterestsResponse
import com.garlabex.chat.remote.bean.InvitationRewardRequest
import com.garlabex.chat.remote.bean.InvitationRewardResponse
import com.garlabex.chat.remote.bean.MembershipPromotionsResponse
import com.garlabex.chat.remote.bean.MembershipRequest
import com.garlabex.chat.remote.bean.MembershipResponse
import com.garlabex.chat.remote.bean.StoreMembershipsResponse
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.remote.bean.UserJourneyRequest
import com.garlabex.chat.remote.bean.UserJourneyResponse
import com.garlabex.chat.remote.bean.UserLocation
import com.garlabex.chat.remote.bean.UserMatchConfig
import com.garlabex.chat.remote.bean.UserRestriction
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.chat.remote.bean.VisitorsResponse
import com.garlabex.chat.remote.bean.WalletResponse
import com.garlabex.chat.remote.bean.WebCodeInfo
import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.RemoteConfigRequest
import com.garlabex.common.RemoteConfigResponse
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostAnswerStatus
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.remote.ProgressRequestBody
import com.garlabex.common.remote.UpdateProfileImagesRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.remote.response.UploadFileResponse
import com.garlabex.question.AnswerListResponse
import com.garlabex.question.ImpressionQuestionTrackRequest
import com.garlabex.question.MyQuestionListResponse
import com.garlabex.question.RecommendQuestionResponse

import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Callback
import retrofit2.Response

object ChatRemote {

    /**
     * Built once when the object is initialised. Methods read this field at call time, so
     * reassigning it only affects calls made afterwards.
     */
    var chatApi: ChatAPI = CommonRemote.retrofit.create(ChatAPI::class.java)
    /**
     * Assigned in the init block below, which wraps a ChatAPI created from
     * CommonRemote.mockRetrofit in MockChatAPI.
     */
    var mockChatApi: ChatAPI

    /**
     * Image category codes. getUploadImageObservable sends them as the "imageType" form field, and
     * IMAGE_TYPE_QUESTION_BG is its default.
     */
    val IMAGE_TYPE_QUESTION_BG = 0
    val IMAGE_TYPE_CHAT = 1
    val IMAGE_TYPE_USER_AVATAR = 2
    val IMAGE_TYPE_USER_BACKGROUD = 3
    val IMAGE_TYPE_QUESTION = 4
    val IMAGE_TYPE_POLL = 5
    val IMAGE_TYPE_IMAGE_POLL = 6
    val IMAGE_TYPE_COMMUNITY_AVATAR = 7
    val IMAGE_TYPE_COMMUNITY_POST = 8
    val IMAGE_TYPE_POST = 9
    val IMAGE_PROFILE_IMAGE = 10

    val IMAGE_TYPE_VIDEO_COVER = 12

    /**
     * Video category codes, sent as the "videoType" form field. uploadVideoFile always sends
     * VIDEO_TYPE_QUESTION, and getUploadVideoObservable uses it as its default.
     */
    val VIDEO_TYPE_CHAT = 0
    val VIDEO_TYPE_QUESTION = 1
    val VIDEO_TYPE_COMMUNITY_POST = 2
    val VIDEO_TYPE_POST = 3

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so chatApi already
     * exists when this block runs on first access to the object.
     */
    init {
        val behavior =
            CommonRemote.mockRetrofit.create(ChatAPI::class.java)
        mockChatApi = MockChatAPI(behavior)
    }

    /**
     * If the file is missing, the method returns without enqueuing anything, so it posts no value
     * to the LiveData. Otherwise the content type comes from the extension: "clip.mp4" gives
     * "video/mp4". The multipart request carries the file as "file" and the type as "videoType" =
     * "1". Upload progress reaches uploadCallbacks through ProgressRequestBody.
     */
    fun uploadVideoFile(
        filePath: String,
        uploadCallbacks: ProgressRequestBody.UploadCallbacks
    ): MutableLiveData<MyResponse<UploadFileResponse>> {
        val ldVideoPath = MutableLiveData<MyResponse<UploadFileResponse>>()
        val videoFile = File(filePath)
        if (!videoFile.exists()) {
            Log.e("Repository", "uploadPhotoFile():filePath = [${filePath}],exists=false")
            return ldVideoPath
        }
        val extensionName = videoFile.extension
        val toFileType = "video/$extensionName"
        val photo = ProgressRequestBody(videoFile, toFileType, uploadCallbacks)

        val filePart: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", videoFile.name, photo)
        val postTypePart: MultipartBody.Part =
            MultipartBody.Part.createFormData("videoType", VIDEO_TYPE_QUESTION.toString())

        SocketIORemote.chatApi.uploadVideoFileV2(filePart,postTypePart)
            .enqueue(BaseCallback(ldVideoPath))
        return ldVideoPath
    }

    /**
     * Goes through chatApi, not SocketIORemote, and only delivers the counts to the returned
     * LiveData.
     */
    fun refreshAllBadgeCounts(): MutableLiveData<MyResponse<AppBadgeCountsResponse>> {
        val countsResponse = MutableLiveData<MyResponse<AppBadgeCountsResponse>>()
        chatApi.getAllBadgeCounts().enqueue(BaseCallback(countsResponse))
        return countsResponse
    }

    /**
     * Looks up the given web code and delivers the resulting WebCodeInfo through the returned
     * LiveData.
     */
    fun queryCodeInfo(webCode: String): MutableLiveData<MyResponse<WebCodeInfo>> {
        val webCodeInfoLD = MutableLiveData<MyResponse<WebCodeInfo>>()
        SocketIORemote.chatApi.queryCodeInfo(webCode).enqueue(BaseCallback(webCodeInfoLD))
        return webCodeInfoLD
    }

    /**
     * Takes a raw Retrofit Callback instead of returning LiveData, so the caller handles the HTTP
     * response itself. lastUpdateTime and limit are passed through unchanged for paging.
     */
    fun getPostQuestionListRemote(
        lastUpdateTime: Long,
        limit: Int,
        callback: Callback<MyQuestionListResponse>
    ) {
        SocketIORemote.chatApi.getQuestionListV2(lastUpdateTime, limit).enqueue(callback)
    }

    /**
     * If question or its id is null, no request is made and the returned LiveData stays empty. On
     * success, super.onSuccess runs before the answers are saved, so LiveData observers may see
     * the data before Model has stored it.
     */
    fun pullPostAnswerList(
        question: PostQuestion?,
        offset: Int,
        limit: Int
    ): MutableLiveData<MyResponse<AnswerListResponse>> {
        val answerListLD = MutableLiveData<MyResponse<AnswerListResponse>>()
        if (question != null && question.id != null) {
            SocketIORemote.chatApi.getAnswerList(question.id!!, offset, limit)
                .enqueue(object : BaseCallback<AnswerListResponse>(answerListLD) {
                    override fun onSuccess(data: AnswerListResponse?) {
                        super.onSuccess(data)
                        if (data != null) {
                            // Each answer is linked back to its parent question before it is
                            // saved. deleteAnswer later relies on postQuestion.target being set.
                            data.answers.forEach {
                                it.questionId = question.id
                                it.postQuestion.target = question
                                Model.savePostAnswer(it)
                            }
                        }
                    }

                })
        }
        return answerListLD
    }


    /**
     * The stored value under "pull_recommend_timestamp" is used as a call counter, not a time. If
     * it holds 4, times becomes 5, and 5 is both saved and sent. The counter is saved before the
     * request is enqueued, so failed requests still advance it.
     */
    fun getRecommendPostQuestionList(callBack: BaseCallback<Any>? = null): MutableLiveData<MyResponse<RecommendQuestionResponse>> {
        val times =
            UserSP.getInt(CommonModule.getApp()?.applicationContext, "pull_recommend_timestamp") + 1
        UserSP.saveInt(
            CommonModule.getApp()?.applicationContext,
            "pull_recommend_timestamp",
            times
        )
        Xlog.d("getRecommendPostQuestionList():times = [${times}]")

        val questionListLD = MutableLiveData<MyResponse<RecommendQuestionResponse>>()

        SocketIORemote.chatApi.getRecommendPostQuestionList(times = times)
            .enqueue(object : BaseCallback<RecommendQuestionResponse>(questionListLD) {
                // Each question list is saved under a numeric category: recommended 0, poll 1,
                // image poll 2, game 3. Featured and special questions go to separate Model
                // methods, and special ones carry their expiry time. callBack receives the data
                // after all saves, even when data is null.
                override fun onSuccess(data: RecommendQuestionResponse?) {
                    super.onSuccess(data)
                    if (data != null) {
                        data.recommendedQuestions?.let {
                            saveRecommendQuestions(it, 0)
                        }
                        data.gameQuestions?.let {
                            saveRecommendQuestions(it, 3)
                        }
                        data.featuredContent?.let {
                            Model.saveFeatureQuestion(it)
                        }
                        data.pollQuestions?.let {
                            saveRecommendQuestions(it, 1)
                        }
                        data.imagePollQuestions?.let {
                            saveRecommendQuestions(it, 2)
                        }
                        data.specialRecommendedQuestions?.let {
                            Model.saveSpecialQuestions(it, data.specialRecommendedQuestionsExpiredAt)
                        }
                    }
                    callBack?.onSuccess(data)
                }

                // The failure is forwarded to callBack without the code or error body.
                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    callBack?.onFailed()
                }

            })
        return questionListLD
    }

    /**
     * Saves the list under its category, then schedules a download for each question's background
     * media. Questions without backgroundMediaUrl are skipped. The work name is the URL's hashCode
     * as a string, which may be negative (such as "-123456"), so equal URLs always get the same
     * name.
     */
    fun saveRecommendQuestions(questions: List<RecommendedQuestion>, type: Int) {
        Xlog.d("saveRecommendQuestions():questions = [${questions.size}], type = [$type]")

        Model.saveRecommendQuestions(questions, type)

        questions.forEach {
            val backgroundMediaUrl = it.backgroundMediaUrl ?: return@forEach
            val uniqueName = backgroundMediaUrl.hashCode().toString()
            DownloadWorkManager.startDownLoadWork(backgroundMediaUrl, uniqueName)
        }
    }

    /**
     * Precondition: answer.postQuestion.target must hold a PostQuestion, as pullPostAnswerList
     * sets it. A null target makes the cast throw before any request is made. The local row is
     * deleted only after the server confirms.
     */
    fun deleteAnswer(answer: PostAnswer): MutableLiveData<MyResponse<Void>> {
        val deleteLD = MutableLiveData<MyResponse<Void>>()

        SocketIORemote.chatApi
            .deleteAnswer((answer.postQuestion.target as PostQuestion).id ?: "", answer.id ?: "")
            .enqueue(object : BaseCallback<Void>(deleteLD) {
                override fun onSuccess(data: Void?) {
                    super.onSuccess(data)
                    Model.deletePostAnswer(answer)
                }
            })
        return deleteLD
    }

    /**
     * Precondition: answer.id must be non-null, or the !! throws before the request. The server is
     * sent STATUS_REPLIED, and the local copy takes that status only on success.
     */
    fun replayPostAnswer(
        questionId: String,
        answer: PostAnswer
    ): MutableLiveData<MyResponse<Void>> {
        val replayLD = MutableLiveData<MyResponse<Void>>()
        val requestBody = ReplayAnswerRequest(PostAnswerStatus.STATUS_REPLIED)
        SocketIORemote.chatApi.replayPostAnswer(questionId, answer.id!!, requestBody)
            .enqueue(object : BaseCallback<Void>(replayLD) {
                override fun onSuccess(data: Void?) {
                    super.onSuccess(data)
                    // A Void body is always null, so success alone marks the answer as replied
                    answer?.let {
                        it.status = PostAnswerStatus.STATUS_REPLIED
                        Model.savePostAnswer(it)
                    }
                }
            })
        return replayLD
    }

    /**
     * An empty list sends nothing and leaves the returned LiveData without a value.
     */
    fun markReadQuestionList(questionIds: List<String>): MutableLiveData<MyResponse<Void>> {
        val readLD = MutableLiveData<MyResponse<Void>>()
        if (questionIds.isNotEmpty()) {
            val requestBody = MarkReadQuestionRequest(questionIds)
            SocketIORemote.chatApi.markReadQuestionList(requestBody)
                .enqueue(object : BaseCallback<Void>(readLD) {
                    override fun onSuccess(data: Void?) {
                        super.onSuccess(data)
                    }
                })
        }
        return readLD
    }

    /**
     * Request body carrying the ids of the questions to mark as read.
     */
    data class MarkReadQuestionRequest(var questionIds: List<String>)

    /**
     * Request body for replayPostAnswer. status holds the new answer status.
     */
    data class ReplayAnswerRequest(var status: Int)

    /**
     * Returns a cold Observable: nothing is sent until it is subscribed, and subscribeOn(io) keeps
     * the blocking execute() off the caller's thread. While the body is written, it emits progress
     * items through CountingRequestBody. It then emits one item with progress 1f and the uploaded
     * URL, and completes. A failed upload ends in an error carrying the server's ErrorBody
     * message.
     */
    fun getUploadImageObservable(
        filePath: String,
        imageType: Int = IMAGE_TYPE_QUESTION_BG
    ): Observable<UploadFileProgressResponse> {

        Xlog.d(
            "ChatRemote",
            "getUploadImageObservable():filePath = [${filePath}], imageType = [$imageType]"
        )

        val observable = Observable.create<UploadFileProgressResponse> {
            try {
                Xlog.d("ChatRemote", "getUploadImageObservable():SocketRemote.chatApi.uploadImageFileV2(createMultipartBody(filePath, it)).execute()")
                val postTypePart: MultipartBody.Part =
                    MultipartBody.Part.createFormData("imageType", imageType.toString())

                // execute() blocks until the whole multipart body is written and the response is
                // read, which is why progress items arrive before this line returns.
                val response: Response<UploadFileResponse> =
                    chatApi.uploadImageFileV2(
                        createMultipartBody(
                            filePath,
                            it,
                            0
                        ), postTypePart
                    ).execute()
                Xlog.d("getUploadImageObservable():response $response")
                Xlog.d("getUploadImageObservable():response.body ${response.body()}")
                // Success needs both a 2xx status and a non-empty fileUrl. A 2xx with no URL falls
                // into the else branch, where Retrofit's errorBody() is null, so the resulting
                // exception has a null message.
                if (response.isSuccessful && !response.body()?.fileUrl.isNullOrEmpty()) {
                    it.onNext(UploadFileProgressResponse(file = File(filePath), progress = 1f,
                        uploadedUrl = response.body()?.fileUrl))
                } else {
                    val errorBody = response.errorBody()?.string()
                    Xlog.d(
                        "BaseCallback",
                        "onResponse():code = [${response.code()}], errorBody = [$errorBody]"
                    )
                    var errorBodyBean: ErrorBody? = null
                    if (!errorBody.isNullOrEmpty()) {
                        try {
                            // If the error JSON fails to parse, the exception is only printed and
                            // errorBodyBean stays null, giving an exception with a null message.
                            errorBodyBean = MyGson.gson.fromJson(errorBody, ErrorBody::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Xlog.d("getUploadImageObservable()", "onResponse():errorBody?.error = [${errorBodyBean?.error}]")
                    it.tryOnError(
                        Exception(errorBodyBean?.error)
                    )
                }
                // After tryOnError, the emitter has already terminated, so this onComplete has no
                // effect in that case.
                it.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                it.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())

        return observable
    }

    ///V2接口上传视频文件
    fun getUploadVideoObservable(
        filePath: String,
        videoType: Int = VIDEO_TYPE_QUESTION
    ): Observable<UploadFileProgressResponse> {
        // Works like the image Observable with type 1, so content types come from
        // createRequestForVideo. Any 2xx counts as success, even if fileUrl is null, and the final
        // item then has uploadedUrl null. A failure ends in an Exception with no message, and the
        // error body is not read.
        val observable = Observable.create<UploadFileProgressResponse> {
            try {
                val postTypePart: MultipartBody.Part =
                    MultipartBody.Part.createFormData("videoType", videoType.toString())

                val response: Response<UploadFileResponse> =
                    chatApi.uploadVideoFileV2(
                        createMultipartBody(
                            filePath,
                            it,
                            1
                        ), postTypePart
                    ).execute()
                if (response.isSuccessful) {
                    it.onNext(
                        UploadFileProgressResponse(
                            file = File(filePath),
                            progress = 1f,
                            uploadedUrl = response.body()?.fileUrl
                        )
                    )
                } else {
                    it.tryOnError(
                        Exception()
                    )
                }
                it.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                it.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())

        return observable
    }

    /**
     * The same emitter is passed down so that byte-count progress reaches the subscriber of the
     * Observable that started the upload.
     */
    private fun createMultipartBody(
        filePath: String,
        emitter: Emitter<UploadFileProgressResponse>,
        type: Int

    ): MultipartBody.Part {
        val file = File(filePath)
        val filePart = MultipartBody.Part.createFormData(
            "file",
            file.name,  //上传文件的名字
            createCountingRequestBody(file, emitter, type) //上传文件的内容
        )
        return filePart
    }

    /**
     * Progress is bytesWritten / contentLength as a float. For example, 256000 of 1024000 bytes
     * gives 0.25. An empty file (contentLength 0) gives 0f/0, which is NaN. Progress items carry
     * byte counts but no URL. Only the final item emitted by the calling Observable sets
     * uploadedUrl.
     */
    private fun createCountingRequestBody(
        file: File,
        emitter: Emitter<UploadFileProgressResponse>,
        type: Int
    ): RequestBody {

        val body = if (type == 1) {//0=图片，1=视频
            createRequestForVideo(file)
        } else {
            createRequestForImage(file)
        }

        return CountingRequestBody(body) { bytesWritten, contentLength ->
            val progress = (1.0f * bytesWritten) / contentLength
            Xlog.d("ChatRemote", "createCountingRequestBody():progress = [${progress}],bytesWritten = [${bytesWritten}], contentLength = [${contentLength}]")
            emitter.onNext(
                UploadFileProgressResponse(
                    file = file,
                    progress = progress,
                    uploadedLength = bytesWritten,
                    contentLength = contentLength
                )
            )

        }
    }

    /**
     * One emission of an upload Observable. Progress items fill uploadedLength and contentLength.
     * The final item leaves them at 0 and sets uploadedUrl instead.
     */
    data class UploadFileProgressResponse(
        var file: File,
        var progress: Float,//0~1
        var uploadedLength: Long? = 0,
        var contentLength: Long? = 0,
        var uploadedUrl: String? = null
    )

    /**
     * The extension check is exact and case-sensitive: "jpg" becomes "image/jpeg", "png" becomes
     * "image/png", and "JPG" stays "image/JPG". toMediaTypeOrNull gives null for a string it
     * cannot parse, and the body is then built without a media type.
     */
    private fun createRequestForImage(file: File): RequestBody {
        val extensionName = file.extension
        val requestType = if (extensionName == "jpg") {
            "jpeg"
        } else {
            extensionName
        }
        val toFileType = "image/$requestType"
        return RequestBody.create(toFileType.toMediaTypeOrNull(), file)
    }

    /**
     * The type is the extension as-is, so "mp4" gives "video/mp4".
     */
    private fun createRequestForVideo(file: File): RequestBody {
        val extensionName = file.extension
        val toFileType = "video/$extensionName"
        return RequestBody.create(toFileType.toMediaTypeOrNull(), file)
    }

    /**
     * Works like uploadVideoFile, but uses the image type mapping ("jpg" to "image/jpeg"), sends
     * no type part and calls uploadFile. A missing file leaves the LiveData without a value.
     */
    fun uploadPhotoFile(
        filePath: String,
        uploadCallbacks: ProgressRequestBody.UploadCallbacks
    ): MutableLiveData<MyResponse<UploadFileResponse>> {
        val ldPhotoPath = MutableLiveData<MyResponse<UploadFileResponse>>()
        val photoFile = File(filePath)
        if (!photoFile.exists()) {
            Log.e("Repository", "uploadPhotoFile():filePath = [${filePath}],exists=false")
            return ldPhotoPath
        }
        val extensionName = photoFile.extension
        val requestType = if (extensionName == "jpg") {
            "jpeg"
        } else {
            extensionName
        }
        val toFileType = "image/$requestType"
        val photo = ProgressRequestBody(photoFile, toFileType, uploadCallbacks)

        val filePart: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", photoFile.name, photo)

        SocketIORemote.chatApi.uploadFile(filePart).enqueue(BaseCallback(ldPhotoPath))
        return ldPhotoPath
    }

    /**
     * The search text is passed through unchanged, and matching images arrive through the returned
     * LiveData.
     */
    fun searchPollImage(searchItem: String): MutableLiveData<MyResponse<ImageSearchResponse>> {
        val imageSearchLiveData = MutableLiveData<MyResponse<ImageSearchResponse>>()
        SocketIORemote.chatApi.searchImage(searchItem)
            .enqueue(BaseCallback(imageSearchLiveData))
        return imageSearchLiveData

    }

    /**
     * Fetches the user's journey state, with no local caching.
     */
    fun getUserJourney(): MutableLiveData<MyResponse<UserJourneyResponse>> {
        val journeyLiveData = MutableLiveData<MyResponse<UserJourneyResponse>>()

        SocketIORemote.chatApi.getUserJourney().enqueue(BaseCallback(journeyLiveData))

        return journeyLiveData

    }

    /**
     * The invitation code is wrapped in InvitationRewardRequest as the request body.
     */
    fun invitationRewards(code: String): MutableLiveData<MyResponse<InvitationRewardResponse>> {
        val invitationLiveData = MutableLiveData<MyResponse<InvitationRewardResponse>>()

        SocketIORemote.chatApi.invitationRewards(InvitationRewardRequest(code))
            .enqueue(BaseCallback(invitationLiveData))

        return invitationLiveData

    }

    /**
     * Reports the given journey step type and delivers the updated journey through the returned
     * LiveData.
     */
    fun completeUserJourney(type: Int): MutableLiveData<MyResponse<UserJourneyResponse>> {
        val journeyLiveData = MutableLiveData<MyResponse<UserJourneyResponse>>()

        SocketIORemote.chatApi.completeUserJourney(UserJourneyRequest(type))
            .enqueue(BaseCallback(journeyLiveData))

        return journeyLiveData

    }

    /**
     * Fire-and-forget: BaseCallback has no LiveData, so the caller gets no result. Each call sends
     * one "impression" event for the question.
     */
    fun trackExposeQuestion(questionId: String) {
        val trackRequest = ImpressionQuestionTrackRequest("impression")
        SocketIORemote.chatApi.trackerImpressionQuestion(questionId, trackRequest)
            .enqueue(BaseCallback())
    }

    /**
     * Fetches the interests through SocketIORemote and delivers them through the returned
     * LiveData.
     */
    fun getInterests(): MutableLiveData<MyResponse<InterestsResponse>> {
        val interestsData = MutableLiveData<MyResponse<InterestsResponse>>()
        SocketIORemote.chatApi.getInterests().enqueue(BaseCallback(interestsData))
        return interestsData
    }

    /**
     * Sends the caller's badge counts through chatApi. The Void response only signals success or
     * failure.
     */
    fun syncAppBadge(syncBadgeRequest: SyncBadgeRequest): MutableLiveData<MyResponse<Void>> {
        val voidLiveData = MutableLiveData<MyResponse<Void>>()
        chatApi.syncBadgeCounts(syncBadgeRequest).enqueue(BaseCallback(voidLiveData))
        return voidLiveData
    }

    /**
     * Besides filling the LiveData, a successful response updates the stored gem count of the
     * current user. This happens only when the wallet is present and a user id is known.
     */
    fun getUserWallet(): MutableLiveData<MyResponse<WalletResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<WalletResponse>>()
        chatApi.getUserWallet().enqueue(object : BaseCallback<WalletResponse>(responseLiveData) {
            override fun onSuccess(data: WalletResponse?) {
                super.onSuccess(data)
                data?.wallet?.let {
                    val gems = it.gems
                    CommonModule.getUserId()?.let { userId ->
                        Model.updateUserFullGems(userId, gems)
                    }

                }
            }
        })
        return responseLiveData
    }

    /**
     * With no current user id, no request is made and the returned LiveData stays empty.
     */
    fun getUserMatchConfig(): MutableLiveData<MyResponse<UserMatchConfig>> {
        val responseLiveData = MutableLiveData<MyResponse<UserMatchConfig>>()
        CommonModule.getUserId()?.let {
            chatApi.getUserMatchConfig(it).enqueue(BaseCallback(responseLiveData))
        }
        return responseLiveData

    }

    /**
     * Fetches the visitor list through chatApi with no extra handling.
     */
    fun getUserVisitors(): MutableLiveData<MyResponse<VisitorsResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<VisitorsResponse>>()
        chatApi.getUserVisitors().enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Fetches the current membership through chatApi and delivers it through the returned
     * LiveData.
     */
    fun getUserMembership(): MutableLiveData<MyResponse<MembershipResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<MembershipResponse>>()
        chatApi.getUserMembership().enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * country may be null and is passed to the API unchanged. The same holds for the promotion and
     * gem packet queries below.
     */
    fun getStoreMemberships(
        country: String?
    ): MutableLiveData<MyResponse<StoreMembershipsResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<StoreMembershipsResponse>>()
        chatApi.getStoreMemberships(country).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    fun getMembershipPromotion(
        country: String?
    ): MutableLiveData<MyResponse<MembershipPromotionsResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<MembershipPromotionsResponse>>()
        chatApi.getMembershipPromotions(country).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    fun getGemPackets(
        country: String?
    ): MutableLiveData<MyResponse<GemPacketListResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<GemPacketListResponse>>()
        chatApi.getGemPackets(country).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * The caller builds the whole request, and the response is delivered as-is.
     */
    fun consumeGemPackets(
        request: ConsumeGemPacketRequest
    ): MutableLiveData<MyResponse<ConsumeGemPacketResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<ConsumeGemPacketResponse>>()
        chatApi.consumeGemPackets(request).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Creates a membership from the caller's request. The Void response only signals success or
     * failure.
     */
    fun createUserMembership(request: MembershipRequest): MutableLiveData<MyResponse<Void>> {
        val responseLiveData = MutableLiveData<MyResponse<Void>>()
        chatApi.createUserMembership(request).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * The server returns the updated UserProfile, which is delivered as-is and not stored locally
     * here.
     */
    fun updateProfileImages(request: UpdateProfileImagesRequest): MutableLiveData<MyResponse<UserProfile>> {
        val callBack = MutableLiveData<MyResponse<UserProfile>>()
        chatApi.updateProfileImages(request).enqueue(BaseCallback(callBack))
        return callBack
    }

    /**
     * Reads the settings from the server, with no local copy.
     */
    fun getUserSettings(): MutableLiveData<MyResponse<UserSetting>> {
        val responseLiveData = MutableLiveData<MyResponse<UserSetting>>()
        chatApi.getUserSettings().enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Sends the whole UserSetting object and delivers the server's version of it.
     */
    fun updateUserSettings(userSetting: UserSetting): MutableLiveData<MyResponse<UserSetting>> {
        val responseLiveData = MutableLiveData<MyResponse<UserSetting>>()
        chatApi.updateUserSettings(userSetting).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * The response type is UserSetting, so a location update returns the resulting settings.
     */
    fun updateUserLocation(userLocation: UserLocation): MutableLiveData<MyResponse<UserSetting>> {
        val responseLiveData = MutableLiveData<MyResponse<UserSetting>>()
        chatApi.updateUserLocation(userLocation).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Fetches the user's current restriction state through chatApi.
     */
    fun getUserRestriction(): MutableLiveData<MyResponse<UserRestriction>> {
        val responseLiveData = MutableLiveData<MyResponse<UserRestriction>>()
        chatApi.getUserRestriction().enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * punishmentId identifies which punishment the server should start.
     */
    fun startPunishment(punishmentId: Long): MutableLiveData<MyResponse<Void>> {
        val responseLiveData = MutableLiveData<MyResponse<Void>>()
        chatApi.startPunishment(punishmentId).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * The request's fields are passed as separate arguments in this fixed order, which must match
     * the parameter order of ChatAPI.getRemoteConfig.
     */
    fun getRemoteConfig(request: RemoteConfigRequest): MutableLiveData<MyResponse<RemoteConfigResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<RemoteConfigResponse>>()
        chatApi.getRemoteConfig(
            request.userId,
            request.appVersion,
            request.isoCountryCode,
            request.age,
            request.gender,
            request.testNames,
            request.miniOnboardingTime,
            request.type
        )
            .enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Fetches the contest winners through chatApi and delivers them through the returned LiveData.
     */
    fun getContestWinners(): MutableLiveData<MyResponse<ContestWinnerResponse>> {
        val responseLiveData = MutableLiveData<MyResponse<ContestWinnerResponse>>()
        chatApi.getContestWinners().enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Submits a contest entry. Only success or failure comes back.
     */
    fun postContestCompetition(contestRequest: ContestRequest): MutableLiveData<MyResponse<Void>> {
        val responseLiveData = MutableLiveData<MyResponse<Void>>()
        chatApi.postContestCompetition(contestRequest).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Sends contact feedback. The Void response only signals success or failure.
     */
    fun contactFeedback(request: ContactFeedbackRequest): MutableLiveData<MyResponse<Void>> {
        val responseLiveData = MutableLiveData<MyResponse<Void>>()
        chatApi.contactFeedback(request).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

    /**
     * Uses the same ContactFeedbackRequest type as contactFeedback but calls the deletionFeedback
     * endpoint.
     */
    fun deletionFeedback(request: ContactFeedbackRequest): MutableLiveData<MyResponse<Void>> {
        val responseLiveData = MutableLiveData<MyResponse<Void>>()
        chatApi.deletionFeedback(request).enqueue(BaseCallback(responseLiveData))
        return responseLiveData
    }

}
