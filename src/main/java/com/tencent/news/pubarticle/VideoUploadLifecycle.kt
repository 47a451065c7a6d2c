/*
 * Tracks a simple video upload for article publishing. When the video upload succeeds, the image
 * at filePath is uploaded with type 2, and the response is parsed as a cover; vid, videoId, cover
 * URL, width and height are then written into the shared bundle, which goes to the optional
 * callback. If the cover upload fails, the bundle is passed on without those keys. Token and
 * upload failures only log and show a toast, and never call the callback.
 */
package com.tencent.news.pubarticle

import android.os.Bundle
import com.tencent.news.cgihelper.ImageUploadCallback
import com.tencent.news.cgihelper.uploadImageByType
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.pubarticle.model.CoverImgResModel
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult

open class VideoUploadLifecycle(
    private val filePath: String,
    val callback: IArticlePublish.UploadVideoCallback?,
    val bundle: Bundle
) : SimpleUploadVideoLifecycle {


    override fun onGetTokenFail(msg: String, code: Int) {
        ArticlePublishHelper.logMessage("getTokenFail: msg:${msg} code:${code}")
        ToastHelper2.getInstance().showWithDuration("视频上传获取token失败，请重试", 0)

    }

    override fun onStart() {
        ArticlePublishHelper.logMessage("upload onStart")
    }

    override fun onSuccess(result: UploadVideoResult) {
        uploadImageByType(filePath, 2, object : ImageUploadCallback {
            override fun onFailure() {
                ArticlePublishHelper.logMessage("uploadCoverFail")
                callback?.onVideoLocalUploaded(bundle)
            }

            override fun onUploaded(url: String, retCode: Int) {
                var coverUrl = ""
                var coverWrapper: CoverImgResModel? = null
                // A parse failure is swallowed: coverUrl stays empty and the size may be null, but
                // the bundle is still filled and delivered.
                try {
                    coverWrapper = GsonProvider2.getGson().fromJson<CoverImgResModel>(url, CoverImgResModel::class.java)
                    // The entry under key "1" is used if not blank, otherwise the first value in
                    // the map's order, otherwise empty; {"0":"a","1":"b"} gives "b", and {"2":"c"}
                    // gives "c".
                    coverUrl = coverWrapper?.data?.url?.get("1")?.takeIf { it.isNotBlank() } ?: coverWrapper?.data?.url?.values?.firstOrNull() ?: ""
                } catch (e: Throwable) {
                }
                bundle.putString("upload_vid", result.vid)
                bundle.putString("upload_coverurl", coverUrl)
                bundle.putString("upload_videoid", result.videoId)
                // Width and height are stored as null when parsing failed or the response has no
                // data.
                bundle.putString("upload_width", coverWrapper?.data?.width)
                bundle.putString("upload_height", coverWrapper?.data?.height)
                callback?.onVideoLocalUploaded(bundle)
                ArticlePublishHelper.logMessage("uploadCoverSuccess, vid[${result.vid}], cover[${coverUrl}], w[${coverWrapper?.data?.width}],H[${coverWrapper?.data?.height}]")
            }
        }, null)
    }

    override fun onUploadFail(msg: String, code: Int) {
        ArticlePublishHelper.logMessage("uploadFail: msg:${msg} code:${code}")
        ToastHelper2.getInstance().showWithDuration("视频上传失败，请重试", 0)
    }
}
