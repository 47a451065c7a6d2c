/*
 * Gathers the metadata needed to publish a local video and hands it to the WeiboPublisher service.
 * publishLocalVideo copies the caller's extras into a fresh Bundle and adds the start source, the
 * file path, the saved thumbnail path, the pixel size and the duration. It then passes a consumer
 * to Services.callMayNull, and that consumer's apply calls publisher.publish with the original
 * context and this Bundle. Redirector checks under id 9750 guard the helper, and checks under id
 * 9749 guard the anonymous consumer.
 */
package com.tencent.news.album.utils

import android.content.Context
import android.os.Bundle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboPublisher
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services

object VideoPublishHelper {

    init {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9750, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this)
        }
    }

    @JvmStatic
    fun publishLocalVideo(context: Context, path: String, extras: Bundle?, oprPath: String?) {
        val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9750, 2.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), context, path, extras, oprPath)
            return
        }

        // An empty path skips all work, so nothing is published and no thumbnail is saved.
        if (path.isNotEmpty()) {
            val params = Bundle().apply {
                // Extras are copied in first, so the six keys set below overwrite any same-named
                // entries from the caller, and the caller's Bundle is left unchanged.
                extras?.let {
                    putAll(it)
                }
            }

            var coverPath = ""

            //存储视频缩略图
            coverPath = saveVideoThumbnail(path)

            //获取视频宽高
            val floatPoint = VideoUtils.getVideoSize(path)
            // The size comes back as float x for width and y for height; toInt truncates, so 719.9
            // becomes 719.
            val uploadVideoHeight = floatPoint.y.toInt()
            val uploadVideoWidth = floatPoint.x.toInt()

            //获取视频时长
            val uploadVideoDuration: Long = VideoUtils.extractDuration(path).toLong()
            params.run {
                putString("plugin_start_from", oprPath)
                putString("video_local_path", path)
                putString("video_cover_local_path", coverPath)
                putInt("upload_video_height", uploadVideoHeight)
                putInt("upload_video_width", uploadVideoWidth)
                putLong("upload_video_duration", uploadVideoDuration)
            }

            Services.callMayNull(WeiboPublisher::class.java, object : Consumer<WeiboPublisher> {
                init {
                    val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9749, 1.toShort())
                    if (patchRedirect != null) {
                        // The consumer captures context and params, which is why they appear in
                        // the redirect arguments.
                        patchRedirect.redirect(1.toShort(), this, context, params)
                    }
                }

                override fun apply(publisher: WeiboPublisher) {
                    val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9749, 3.toShort())
                    if (patchRedirect != null) {
                        patchRedirect.redirect(3.toShort(), this, publisher)
                        return
                    }

                    publishVideo(publisher!!)
                }

                /**
                 * 发视频
                 */
                fun publishVideo(publisher: WeiboPublisher) {
                    val patchRedirect: IPatchRedirector? = PatchRedirectCenter.getRedirector(9749, 2.toShort())
                    if (patchRedirect != null) {
                        patchRedirect.redirect(2.toShort(), this, publisher)
                        return
                    }

                    publisher.publish(context, params)
                }
            })
        }
    }
}
