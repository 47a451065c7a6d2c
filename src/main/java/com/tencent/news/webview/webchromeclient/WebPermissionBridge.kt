/*
 * Connects permission requests from web pages to Android runtime permissions, acting only on audio
 * capture. onPermissionRequest scans the requested resources. At the first audio-capture entry, it
 * grants at once if RECORD_AUDIO is already held, or otherwise asks the user through
 * PermissionHelper. PermissionRequestHandler then grants or denies the web request according to
 * the user's answer.
 */
package com.tencent.news.webview.webchromeclient

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.smtt.export.external.interfaces.PermissionRequest

class WebPermissionBridge(val context: Context) {

    private fun dealWithAudioRecordPermission(request: PermissionRequest) {
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // The grant passes every resource the page requested, not only audio capture.
            request.grant(request.resources);
            return;
        }
        PermissionHelper.requestPermissionsWithListener(
            context,
            PermissionConfig.normalRecordVoice,
            PermissionRequestHandler(request)
        )
    }

    /**
     * A request that names no audio-capture resource gets no answer from this method. The break
     * makes sure a request is handled only once, even if the resource appears more than once.
     */
    fun onPermissionRequest(request: PermissionRequest) {
        for (action in request.resources) {
            if ("android.webkit.resource.AUDIO_CAPTURE" == action) {
                dealWithAudioRecordPermission(request)
                break
            }
        }
    }


    /**
     * Keeps the pending web request so the asynchronous permission result can settle it. Each
     * override calls super first, so PermissionCallback's own handling still runs.
     */
    class PermissionRequestHandler(var request: PermissionRequest) : PermissionRequest2.PermissionCallback() {

        override fun onPermissionGrant(context: Context, requestCode: Int) {
            super.onPermissionGrant(context, requestCode)
            request.grant(request.resources)
        }

        override fun onPermissionDenied(context: Context, requestCode: Int) {
            super.onPermissionDenied(context, requestCode)
            request.deny()
        }

        /**
         * Denies the web request and returns the parent's result unchanged.
         */
        override fun onPermissionDeniedForever(requestCode: Int): Boolean {
            val ret = super.onPermissionDeniedForever(requestCode)
            request.deny()
            return ret
        }
    }
}
