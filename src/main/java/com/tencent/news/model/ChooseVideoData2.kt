/*
 * Holds one chosen video's duration, cover path, width, height and file path as a Serializable
 * value. Each getter asks PatchRedirectCenter for a redirector first and returns its result when
 * one exists, or else the stored field. Every setter is private, so the values are only ever set
 * in init.
 */
package com.tencent.news.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import java.io.Serializable

class ChooseVideoData2(
    duration: Long,
    coverPath: String,
    videoWidth: Int,
    videoHeight: Int,
    videoPath: String
) : Serializable {
    /**
     * If init takes the redirect path, the assignments never run. The defaults of 0 and empty
     * strings then remain in the fields.
     */
    var duration: Long = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(19363, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Long
            }
            return field
        }
        private set

    var coverPath = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(19363, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as String
            }
            return field
        }
        private set
    var videoWidth = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(19363, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Int
            }
            return field
        }
        private set
    var videoHeight = 0
        get() {
            val redirector = PatchRedirectCenter.getRedirector(19363, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this) as Int
            }
            return field
        }
        private set
    var videoPath = ""
        get() {
            val redirector = PatchRedirectCenter.getRedirector(19363, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as String
            }
            return field
        }
        private set

    /**
     * With a redirector, all five constructor arguments are handed to it and none of the local
     * assignments below run.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(19363, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, duration, coverPath, videoWidth, videoHeight, videoPath)
        } else {
            // The this. prefix is required because the constructor parameters share the property
            // names. A bare duration = duration would target the read-only parameter and not
            // compile.
            this.duration = duration
            this.coverPath = coverPath
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            this.videoPath = videoPath
        }
    }
}
