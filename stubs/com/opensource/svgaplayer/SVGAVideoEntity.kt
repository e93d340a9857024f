// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): the parsed animation.
// The file's bytes are kept as read; playback runs a fixed number of frames at a fixed rate.
package com.opensource.svgaplayer

class SVGAVideoEntity(val cacheKey: String, val bytes: ByteArray) {
    val byteLength: Int get() = bytes.size
    val fps: Int = 20
    val frames: Int = 40
}
