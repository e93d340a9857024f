/*
 * Keeps a process-wide isMock flag and a Retrofit call/response hook in one singleton.
 */
package com.garlabex.common.remote

import retrofit2.Call
import retrofit2.Response

object RemoteMock {
    var isMock: Boolean = false
        set(value) {
            field = value
        }

    fun onResponse(call: Call<Any>, response: Response<Any>) {

    }
}
