/*
 * Wraps android.util.Log so that every level writes only while the shared isLog switch is on. Each
 * of the five levels has an overload taking an explicit tag and one that takes its tag from the
 * calling class's simple name, found on the stack. Messages pass through gson(), which, with
 * isGson left false here, writes any object as its toString() text.
 */
package com.garlabex.common.util

import android.util.Log

import com.google.gson.Gson

object Xlog {
    var isLog = true// switch debug
    /** The same switch under the name App sets. */
    @set:JvmName("setLogSwitch")
    var log: Boolean
        get() = isLog
        set(value) { isLog = value }
    private var isGson = false
    private var gson: Gson = Gson()

    /**
     * While isGson is false, msg is written with its toString() value.
     */
    private fun gson(msg: Any): String {
        return when {
            isGson -> when (msg) {
                is String -> msg
                else -> gson.toJson(msg)
            }
            else -> msg.toString()
        }
    }

    fun d(tag: String, msg: Any) {
        if (isLog) {
            Log.d(tag, gson(msg))
        }
    }

    fun d(msg: Any) {
        if (isLog) {
            Log.d(className, gson(msg))
        }
    }

    fun v(tag: String, msg: Any) {
        if (isLog) {
            Log.v(tag, gson(msg))
        }
    }

    fun v(msg: Any) {
        if (isLog) {
            Log.v(className, gson(msg))
        }
    }

    fun i(tag: String, msg: Any) {
        if (isLog) {
            Log.i(tag, gson(msg))
        }
    }

    fun i(msg: Any) {
        if (isLog) {
            Log.i(className, gson(msg))
        }
    }

    fun w(tag: String, msg: Any) {
        if (isLog) {
            Log.w(tag, gson(msg))
        }
    }

    fun w(msg: Any) {
        if (isLog) {
            Log.w(className, gson(msg))
        }
    }

    fun e(tag: String, msg: Any) {
        if (isLog) {
            Log.e(tag, gson(msg))
        }
    }

    fun e(msg: Any) {
        if (isLog) {
            Log.e(className, gson(msg))
        }
    }

    private val className: String
        get() {
            // Frame 0 is this getter and frame 1 the d/v/i/w/e method, so frame 2 is their caller;
            // reading className from any other depth would name the wrong class. With no dot in
            // the name, lastIndexOf gives -1 and the whole name is kept.
            val fullClassName = Exception().stackTrace[2].className
            // Keeps the text after the last dot, e.g. "com.garlabex.app.MainActivity" becomes
            // "MainActivity".
            return fullClassName.substring(fullClassName.lastIndexOf(".") + 1, fullClassName.length)
        }

}
