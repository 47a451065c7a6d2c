/*
 * Implements AlbumApi as a routed service by forwarding each call to album helpers: image paths go
 * to the preview screen, tip text goes to the download-tips helper, and two longs go to its
 * percent calculation. Every method first looks up a redirector under id 9731 with its own index
 * and, if one exists, hands it the arguments and returns without running the body.
 */
package com.tencent.news.album.service

import android.content.Context

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.album.api.AlbumApi
import com.tencent.news.album.album.preview.AlbumPreviewActivity
import com.tencent.news.album.utils.DownloadTipsHelper
import com.tencent.news.qnrouter.annotation.Service

@Service
class AlbumServiceImpl : AlbumApi {

    init {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9731, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this)
        }
    }
    
    override fun pickImages(context: Context, paths: ArrayList<String>, position: Int) {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9731, 2.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), *arrayOf(this, context, paths, position))
            return
        }

        // Starts the preview with position used as the index into paths.
        AlbumPreviewActivity.startPreview(context, paths, position)
    }

    override fun openPreview(context: Context?, tips: String?) {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9731, 4.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(4.toShort(), this, context, tips)
            return
        }

        DownloadTipsHelper.showDownloadTips(context, tips)
    }

    override fun compareTimes(result: Long, base: Long): Int {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9731, 5.toShort())
        if (patchRedirect != null) {
            // The redirector's result is cast to Int, so it has to return one.
            return patchRedirect.redirect(5.toShort(), *arrayOf(this, result, base)) as Int
        }

        return DownloadTipsHelper.getPercent(result, base)
    }

}
