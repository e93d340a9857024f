/*
 * Declares the two player styles, Manager and Viewer, as an enum.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui

enum class PlayerStyle { Manager, Viewer }
