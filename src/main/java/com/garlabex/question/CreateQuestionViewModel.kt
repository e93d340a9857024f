/*
 * Creates questions, exposes stored recommended questions as live lists, and uploads a question's
 * local media, mostly by returning the LiveData produced by Repository, ChatRemote and Model.
 * uploadQuestionPhoto holds most of the logic. It gathers the question's local background image or
 * video and each poll option's zoomed image into upload observables, then combines them into one
 * averaged progress figure. When every upload completes, it writes the returned URLs back onto the
 * same question object. Callers learn the outcome through uploadCallbacks: onFinish on success or
 * when nothing needs uploading, onError on failure.
 */
package com.garlabex.question

import android.content.Context
import android.os.Environment
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.bean.ImageSearchResponse
import com.garlabex.chat.repository.Repository
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.remote.ProgressRequestBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.remote.response.UploadFileResponse

import io.objectbox.android.ObjectBoxLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class CreateQuestionViewModel : ViewModel() {
    /**
     * Held on the ViewModel so it outlives the screen's configuration changes; nothing in this
     * class reads it.
     */
    var selectedBitmoji: String? = null

    fun createQuestion(userPostQuestionRequest: CreatePostQuestionRequest): MutableLiveData<MyResponse<CreatePostQuestionResponse>> {
        return Repository.createQuestion(userPostQuestionRequest)
    }

    fun getSpecialQuestions(): ObjectBoxLiveData<RecommendedQuestion> {
        return Model.getSpecialQuestionsLive()
    }

    /**
     * Each of these getters passes a different integer to Model.getRecommendedQuestionsLive; the
     * ObjectBox-backed LiveData re-emits whenever the matching stored rows change.
     */
    fun getRecommendQuestions(): ObjectBoxLiveData<RecommendedQuestion> {
        return Model.getRecommendedQuestionsLive(0)
    }

    fun getRecommendGames(): ObjectBoxLiveData<RecommendedQuestion> {
        return Model.getRecommendedQuestionsLive(3)
    }

    fun getPollQuestionList(): ObjectBoxLiveData<RecommendedQuestion> {
        return Model.getRecommendedQuestionsLive(1)
    }

    fun getImagePollQuestionList(): ObjectBoxLiveData<RecommendedQuestion> {
        return Model.getRecommendedQuestionsLive(2)
    }

    /**
     * Video uploads go straight to ChatRemote, while photo uploads below go through Repository.
     */
    fun uploadVideo(
        filePath: String,
        uploadCallbacks: ProgressRequestBody.UploadCallbacks
    ): MutableLiveData<MyResponse<UploadFileResponse>> {
        return ChatRemote.uploadVideoFile(filePath, uploadCallbacks)
    }

    fun uploadPhoto(
        filePath: String,
        uploadCallbacks: ProgressRequestBody.UploadCallbacks
    ): MutableLiveData<MyResponse<UploadFileResponse>> {
        return Repository.uploadPhotoFile(filePath, uploadCallbacks)
    }

    /**
     * backgroundMediaUrl must be non-null whenever isLocalImage or isLocalVideo is set, because
     * both branches use !! on it.
     */
    fun uploadQuestionPhoto(context: Context, question: RecommendedQuestion, uploadCallbacks: ProgressRequestBody.UploadCallbacks) {
        // The compressed background image is written here, matched against upload results later
        // and deleted once they are applied.
        val tempCompressFilePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/.temp_compress.jpg"
        // Only the keys are used, for the empty check and logging; the values are never read.
        val uploadList = HashMap<String, Int>()
        val uploadItems = mutableListOf<Observable<ChatRemote.UploadFileProgressResponse>>()
        // Image is tested before video, so at most one background upload is queued, and images are
        // shrunk to a size limit before upload.
        if (question.isLocalImage) {
            val limitSizePhotoFile = ImageUtils.getLimitSizePhotoFile(question.backgroundMediaUrl!!, tempCompressFilePath)
            uploadList[limitSizePhotoFile] = 0
            uploadItems.add(
                ChatRemote.getUploadImageObservable(limitSizePhotoFile, ChatRemote.IMAGE_TYPE_QUESTION_BG)
                    .doOnError {
                        Tracker.logEvent("image_upload_failed")
                    }
            )
        } else if (question.isLocalVideo) {
            uploadList[question.backgroundMediaUrl!!] = 0
            uploadItems.add(
                ChatRemote.getUploadVideoObservable(question.backgroundMediaUrl!!)
            )
        }
        question.pollOptions.forEach {
            val localZoomFileUrl = it.localZoomFileUrl
            // Options with no local zoomed image, or whose file no longer exists, are left out of
            // the upload.
            if (localZoomFileUrl != null && File(localZoomFileUrl).exists()) {
                uploadList[localZoomFileUrl] = 0
                uploadItems.add(ChatRemote.getUploadImageObservable(localZoomFileUrl, ChatRemote.IMAGE_TYPE_IMAGE_POLL))
            }
        }
        // With nothing to upload, onFinish fires at once and no progress is reported.
        if (uploadList.size == 0) {
            uploadCallbacks.onFinish()
        } else {
            uploadList.forEach { (k, _) ->
                Log.d(TAG, "uploadQuestionPhoto():question = [${question}], k = [${k}]")
            }
            // combineLatest first emits once every upload has emitted, then on each later update;
            // the array holds the latest response from each source, in source order.
            Observable.combineLatest(uploadItems) {
                return@combineLatest it
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map {
                    var progress = 0F
                    it.forEach { r ->
                        progress += (r as ChatRemote.UploadFileProgressResponse).progress * 100
                    }
                    // Example: two uploads at progress 0.5 and 1.0 sum to 150, and 150 / 2 gives
                    // 75.
                    val totalProgress = progress.toInt() / it.size
                    Xlog.d(TAG, "uploadQuestionPhoto():totalProgress:$totalProgress")
                    uploadCallbacks.onProgressUpdate(totalProgress)
                    it
                }
                .takeLast(1).subscribe(
                    {
                        // takeLast(1) lets only the final combined array through, after every
                        // upload completes; on error nothing reaches this block and onError runs
                        // instead.
                        Xlog.d(TAG, "question.backgroundImageUrl:${question.backgroundImageUrl}")
                        Xlog.d(TAG, "question.backgroundVideoUrl:${question.backgroundVideoUrl}")
                        it.forEach { item ->
                            val r = item as ChatRemote.UploadFileProgressResponse
                            Xlog.d(TAG, "r.file.absolutePath:${r.file.absolutePath}")
                            // Results are matched by absolute path. The compressed temp path also
                            // counts as the background image, since that file is what gets
                            // uploaded, and setting one background URL clears the other.
                            if (question.backgroundImageUrl == r.file.absolutePath || tempCompressFilePath == r.file.absolutePath) {
                                question.uploadedVideoBackgroundUrl = null
                                question.uploadedImageBackgroundUrl = r.uploadedUrl
                                Xlog.d(TAG, "option.uploadedImageBackgroundUrl:${question.uploadedImageBackgroundUrl}")
                            } else if (question.backgroundVideoUrl == r.file.absolutePath) {
                                question.uploadedImageBackgroundUrl = null
                                question.uploadedVideoBackgroundUrl = r.uploadedUrl
                                Xlog.d(TAG, "option.uploadedVideoBackgroundUrl:${question.uploadedVideoBackgroundUrl}")
                            } else {
                                // Any other result is copied to each poll option whose local
                                // zoomed file has the same path.
                                question.pollOptions.forEach { option ->
                                    Xlog.d(TAG, "option.imageUrl:${option.imageUrl}")
                                    if (option.localZoomFileUrl == r.file.absolutePath) {
                                        option.uploadedImageUrl = r.uploadedUrl
                                    }
                                }
                            }
                        }

                        Xlog.d("uploadQuestionPhoto() finish:" + MyGson.gson.toJson(question))
                        // Runs only on the success path, so the compressed copy stays on disk if
                        // an upload fails.
                        val file = File(tempCompressFilePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    },
                    { uploadCallbacks.onError() },
                    { uploadCallbacks.onFinish() }
                )
        }
    }

    fun searchPollImage(searchItem: String): MutableLiveData<MyResponse<ImageSearchResponse>> {
        return ChatRemote.searchPollImage(searchItem)
    }

    companion object {
        private const val TAG = "CreateQuestionViewModel"
    }
}
