package com.garlabex.common.utils

import android.app.Application
import com.garlabex.common.CommonModule

/** The running application, as set by CommonModule.onApplicationCreate. */
object App {
    val instance: Application get() = CommonModule.app!!
}
