/*
 * Subclasses FileProvider with no added behaviour, so this is another provider class distinct from
 * the other.
 */
package com.garlabex.common.provider

import androidx.core.content.FileProvider

class SnapchatFileProvider : FileProvider()
