package com.garlabex.common.remote

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.R
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts Retrofit's Callback so that each result reaches two places: the overridable onSuccess and
 * onFailed hooks, and a MyResponse posted to the MutableLiveData if one was given. A 2xx status
 * calls onSuccess and then posts a success with the body and code. Any other status reads the
 * error body once and parses it as ErrorBody. It may then refresh the token on a 401 or post a
 * moderation status on IneligibleProfile, and finally calls onFailed and posts a failure. A
 * transport error calls onFailed with default values and posts a bare failure.
 */
open class BaseCallback<T>(private val requestResponse: MutableLiveData<MyResponse<T>>? = null) :
    Callback<T> {
    companion object {
        const val Error_DeletedUser = "DeletedUser"
        const val Error_IneligibleProfile = "IneligibleProfile"
        const val ERROR_GemsNotEnough = "GemsNotEnough"
        const val ERROR_MessageLimitExceeded = "MessageLimitExceeded"
        const val ERROR_MembershipLimitExceeded = "MembershipLimitExceeded"
        const val ERROR_GemSpendLimitExceeded = "GemSpendLimitExceeded"
        var DEFAULT_ERROR_MESSAGE = ""
            /**
             * If nothing non-empty was set, the getter falls back to the localized resource
             * string. If CommonModule.app is null, it falls back to the English literal instead.
             */
            @JvmName("defaultErrorMessage") get() = field.ifEmpty { getDEFAULT_ERROR_MESSAGE() }
            @JvmName("defaultErrorMessage") set
        fun setDEFAULT_ERROR_MESSAGE(msg: String) {
            DEFAULT_ERROR_MESSAGE = msg
        }

        fun getDEFAULT_ERROR_MESSAGE(): String {
            return CommonModule.app?.getString(R.string.Sorry_something_went_wrong_Please_try_again)
                ?: "Sorry, something went wrong. Please try again."
        }
    }

    /**
     * Runs when no HTTP response arrived at all. The code stays -1 and the error body stays null,
     * and the posted MyResponse carries only the failure flag.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        Xlog.e("BaseCallback", "onFailure():call = [$call], t = [$t]")
        onFailed()
        requestResponse?.postValue(MyResponse(false))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        Xlog.d("BaseCallback", "onResponse():call = [${call.request().url}], response = [$response]")
        // Only 200 through 299 count as success. The body can still be null here, for example on
        // Call<Void> endpoints.
        if (response.code() in 200..299) {
            onSuccess(response.body())
            // Observers are notified only after onSuccess has run for the same response.
            requestResponse?.postValue(MyResponse(true, response.body(), null, response.code()))
        } else {
            // Read the body once, because the string is used both for logging and for parsing.
            val errorBody = response.errorBody()?.string()
            Xlog.d(
                "BaseCallback",
                "onResponse():code = [${response.code()}], errorBody = [$errorBody]"
            )
            // An empty body or JSON that fails to parse both give a null error, so a malformed
            // error body never throws out of the callback.
            val error = if (errorBody.isNullOrEmpty()) {
                null
            } else {
                try {
                    MyGson.gson.fromJson<ErrorBody>(errorBody, ErrorBody::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // A 401 is logged together with the server's error code, if one was parsed.
            if (response.code() == 401) {
                Tracker.logEvent("JWTError", "reason", error?.error)
                //refresh token if requests other than "/authentication"
                if (!call.request().url.toString().contains("/authentication")) {
                    CommonRemote.refreshToken()
                }
            }
            // The fallback message is read through the getter, so it resolves to the resource
            // string when no custom message was set.
            var message: String? = DEFAULT_ERROR_MESSAGE
            // An ineligible profile is reported through CommonRemote.moderationStatus instead of a
            // message, so the posted message is blanked.
            if (error?.error == Error_IneligibleProfile) {
                CommonRemote.moderationStatus.postValue(Error_IneligibleProfile)
                message = ""
            }
            // Subclasses get the hook before observers see the failure, which matches the order on
            // success.
            onFailed(response.code(), error)
            requestResponse?.postValue(
                MyResponse(
                    false,
                    null,
                    message,
                    response.code(),
                    error
                )
            )
        }
    }

    open fun onSuccess(data: T?) {
        Xlog.d("BaseCallback", "onSuccess():data = [$data]")
    }

    /**
     * Both parameters have defaults so that onFailure can call this with no arguments. Subclasses
     * override it and should expect a code of -1 and a null body for transport errors.
     */
    open fun onFailed(code: Int? = -1, errorBody: ErrorBody? = null) {
        Xlog.e("BaseCallback", "onFailed():code = [$code], errorBody = [$errorBody]")

    }

}
