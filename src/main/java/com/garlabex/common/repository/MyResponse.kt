package com.garlabex.common.repository

import com.garlabex.common.CommonModule
import com.garlabex.common.R
import com.garlabex.common.remote.ErrorBody

data class MyResponse<T>(
    var isSuccess: Boolean,
    var data: T? = null,
    var message: String? = CommonModule.getApp()?.getString(R.string.Sorry_something_went_wrong_Please_try_again)
        ?: "Sorry, something went wrong. Please try again.",
    var responseCode: Int? = -1,
    var errorBody: ErrorBody? = null
)
