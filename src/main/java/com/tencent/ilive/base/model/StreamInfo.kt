/*
 * Wraps a string map of stream addresses keyed by protocol, with a getter for each protocol and a
 * url() choice that falls back across them.
 */
package com.tencent.ilive.base.model

public class StreamInfo : HashMap<String, String>() {

    fun flv(): String? {
        return get("flv_url")
    }

    fun hls(): String? {
        return get("hls_url")
    }

    fun rtmp(): String? {
        return get("rtmp_url")
    }

    // Prefers a non-blank HLS address, then a non-blank FLV one, then falls back to RTMP.
    fun url(): String? {
        var hls: String? = hls()
        if (hls != null) {
            if (hls.isBlank() == true) {
                hls = null
            }
            if (hls != null) {
                return hls
            }
        }
        var flv: String? = flv()
        if (flv != null) {
            if (flv.isBlank() == true) {
                flv = null
            }
            if (flv != null) {
                return flv
            }
        }
        // Reached when HLS and FLV are both missing or blank, so the result may still be null or a
        // blank RTMP value.
        return rtmp()
    }

}
