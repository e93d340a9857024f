/*
 * Result wrapper for repository calls: it holds a success flag, optional data, a message, a
 * response code and an error body.
 */
package com.garlabex.common.repository

import com.garlabex.common.CommonModule
import com.garlabex.common.R
import com.garlabex.common.remote.ErrorBody

data class MyResponse<T>(
    @get:JvmName("isSuccessValue") var isSuccess: Boolean,
    @get:JvmName("dataValue") var data: T? = null,
    @get:JvmName("messageValue") var message: String? = CommonModule.getApp()?.getString(R.string.Sorry_something_went_wrong_Please_try_again)
        ?: "Sorry, something went wrong. Please try again.",
    var responseCode: Int? = -1,
    @get:JvmName("errorBodyValue") var errorBody: ErrorBody? = null
) {
    fun isSuccess() = isSuccess
    /**
     * Unchecked cast: a wrong R fails later, where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> getData(): R? = data as R?
    fun getMessage() = message
    fun getErrorBody() = errorBody
}
