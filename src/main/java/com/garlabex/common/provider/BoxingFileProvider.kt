/*
 * Subclasses FileProvider with no added behaviour, which gives the app a separate provider class
 * of its own.
 */
package com.garlabex.common.provider

import androidx.core.content.FileProvider

class BoxingFileProvider : FileProvider()
