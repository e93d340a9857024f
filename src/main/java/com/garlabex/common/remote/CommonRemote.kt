/*
 * Builds the app's HTTP stack once and holds the sign-in state that other code observes. `init`
 * must run before any API property is read, because those properties are `lateinit`. It reads the
 * app version, locale, carrier and device details and captures them in an OkHttp interceptor. That
 * interceptor stamps every REST and tracker request with those headers, plus a bearer token read
 * from `token` at send time. The YouTube instance uses a separate client that only logs.
 * `refreshToken` and `LogOut` move `authorizeStatus` between 300, 200 and 401.
 */
package com.garlabex.common.remote

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Xlog
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior

object CommonRemote {
    lateinit var retrofit: Retrofit
    lateinit var youtubeRetrofit: Retrofit
    lateinit var commonApi: CommonApi
    lateinit var trackerApi: TrackerApi
    lateinit var trackerApiV2: TrackerApi
    /**
     * The interceptor reads this on every request, so a new value applies to the next call without
     * rebuilding clients; null or empty sends no Authorization header.
     */
    @set:JvmName("tokenValue") var token: String? = ""
    /**
     * Values are posted rather than set, so a read right after a post may still return the
     * previous code.
     */
    val authorizeStatus by lazy { MutableLiveData<Int>() }
    @get:JvmName("moderationStatusValue") val moderationStatus by lazy { MutableLiveData<String>() }
    val AUTHORIZESTATUS_REFRESHING = 300
    val AUTHORIZESTATUS_UNAUTH = 401
    val AUTHORIZESTATUS_AUTHORIZED = 200
    /**
     * Unlike `authorizeStatus`, this flag changes at once, so a second `refreshToken` call sees it
     * before the posted REFRESHING value lands; both callbacks clear it.
     */
    @Volatile private var refreshing = false

    //TEST
    lateinit var mockRetrofit: MockRetrofit

    /**
     * `SimpleDateFormat` is not thread-safe and interceptors run on OkHttp worker threads, hence
     * the synchronized block around `format`; output has milliseconds and a numeric zone offset.
     */
    val timeStampFormat = SimpleDateFormat (
        "yyyy-MM-dd HH:mm:ss.SSS Z",
        Locale.US
    )

    fun init(context: Context) {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val localCountryCode = context.resources.configuration.locale.country
        val loaclLaguage = context.resources.configuration.locale.language

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Encoding turns spaces and non-ASCII characters into a header-safe form, e.g. a space
        // becomes "+".
        val networkOperatorName = URLEncoder.encode(tm.networkOperatorName)

        val timeZoneOffset = AppUtil.getTimeZoneOffset().toString()
        val deviceId = AppUtil.getAndroidId()
        val osVersion = Build.VERSION.SDK_INT.toString()

        val logging = HttpLoggingInterceptor().setLevel(if (Xlog.isLog) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        // Locale, carrier, version and device values are captured once here; only the token and
        // timestamp are read per request, so later locale or carrier changes need another `init`.
        val tokenInterceptor = Interceptor {chain ->
            val original: Request = chain.request()
            val builder: Request.Builder = original.newBuilder()
                .method(original.method, original.body)
            // When a token is present, `header` replaces any Authorization header the caller
            // already put on the request.
            if (!token.isNullOrEmpty())
                builder.header("Authorization", "Bearer $token")
            val timeStamp = synchronized(timeStampFormat) { timeStampFormat.format(Date()) }
            try {
            builder.header("x-lmk-app-version", "android$versionName")
                .header("x-lmk-app-id", "888888")
                .header("x-deviceId", deviceId)
                .header("x-timezone-offset", timeZoneOffset)
                .header("CURRENT_DATETIME", timeStamp)
                .header("x-lmk-locale", localCountryCode)
                .header("x-lmk-carrier-name", networkOperatorName)
                .header("x-lmk-osVersion", osVersion)
                .header("x-lmk-app-locale", "${loaclLaguage}_${localCountryCode}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Xlog.d("CommonRemote","tokenInterceptor():timeStamp = [$timeStamp],timeZoneOffset = [$timeZoneOffset],versionName = [$versionName],localCountryCode = [$localCountryCode],networkOperatorName = [$networkOperatorName],deviceId = [$deviceId]")
            // The logging interceptor was added after this one, so it runs next and its output
            // includes the headers added here.
            chain.proceed(builder.build())
        }

        // All three server APIs share this client, so they share its headers, token and 60-second
        // connect, read and write timeouts.
        val client = OkHttpClient.Builder()
            .addInterceptor(tokenInterceptor)
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.REST_SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        commonApi = retrofit.create(CommonApi::class.java)

        trackerApi = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.TRACKER_SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(TrackerApi::class.java)


        trackerApiV2 = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.TRACKER_SERVER_URL_V2)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(TrackerApi::class.java)


        // This client has no token interceptor, so YouTube calls carry neither the bearer token
        // nor the x-lmk headers.
        val client1 = OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        youtubeRetrofit = Retrofit.Builder()
            .client(client1)
            .baseUrl(Constants.YOUTUBE_V3_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()


        //TEST
        val behavior = NetworkBehavior.create()
        // Wraps the real `retrofit` with a default `NetworkBehavior`, so mocks use the same base
        // URL and converter.
        mockRetrofit = MockRetrofit.Builder(retrofit)
            .networkBehavior(behavior)
            .build()
    }

    /**
     * Locking on the object stops two threads from both passing the guard before `refreshing` is
     * set.
     */
    @Synchronized
    fun refreshToken() {
        Xlog.d("CommonRemote","refreshToken():${authorizeStatus.value}")
        // The REFRESHING mark is set with postValue, so a flag set at once also guards against
        // overlapping refreshes.
        if (refreshing || authorizeStatus.value == AUTHORIZESTATUS_REFRESHING) return
        // With no refresh token there is nothing to exchange, so the user is marked
        // unauthenticated at once.
        if (CommonModule.userSession?.refreshToken.isNullOrEmpty()) {
            LogOut()
            return
        }
        refreshing = true
        authorizeStatus.postValue(AUTHORIZESTATUS_REFRESHING)
        val request = RefreshTokenRequest(CommonModule.userSession?.refreshToken)
        // The call runs asynchronously, so this method returns and releases the lock before the
        // reply; `refreshing` stays true until a callback clears it.
        commonApi.refreshToken(request).enqueue(object : Callback<UserSessionResponse> {
            override fun onFailure(call: Call<UserSessionResponse>, t: Throwable) {
                refreshing = false
                LogOut()
            }
            override fun onResponse(call: Call<UserSessionResponse>, response: Response<UserSessionResponse>) {
                refreshing = false
                // Only a 2xx reply with a non-null session counts as success; e.g. a 401, or a 200
                // with an empty body, both lead to `LogOut`.
                if (response.code() in 200..299) {
                    val session = response.body()?.session
                    if (session != null) {
                        // The new session goes to `CommonModule` before observers are told the
                        // user is authorized.
                        CommonModule.onTokenUpdated(session)
                        authorizeStatus.postValue(AUTHORIZESTATUS_AUTHORIZED)
                    } else LogOut()
                } else LogOut()
            }
        })
    }

    /**
     * This only posts 401; nothing here clears `token` or the stored session.
     */
    fun LogOut() {
        authorizeStatus.postValue(AUTHORIZESTATUS_UNAUTH)
    }


    // Java-style accessor forms that callers use.
    fun setToken(value: String?) { token = value }
    /**
     * Returns the same lazily created LiveData as `moderationStatus`.
     */
    fun getModerationStatus() = moderationStatus
}
