/*
 * Width and height pair; both fields carry @Expose for Gson.
 */
package com.garlabex.chat.model

import com.google.gson.annotations.Expose

data class Dimension(@Expose var w: Int, @Expose var h: Int)
