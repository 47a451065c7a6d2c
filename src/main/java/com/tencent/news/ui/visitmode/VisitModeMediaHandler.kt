/*
 * Handles native float-card actions in visit mode. Video playback does nothing in this class, and
 * subclasses may override it. An image tap builds an Intent of gallery extras from the page's
 * image data, then opens the gallery preview route. The Intent is used only to carry those extras.
 */
package com.tencent.news.ui.visitmode

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.model.pojo.ImgTxtLiveImage
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost

open class VisitModeMediaHandler : NativeFloatCardOperationHandler {
    var webView: NewsDetailWebHost
    var viewManager: WebDetailData
    var detailContext: WebDetailParams

    constructor(
        webView: NewsDetailWebHost,
        viewManager: WebDetailData,
        detailContext: WebDetailParams
    ) {
        this.webView = webView
        this.viewManager = viewManager
        this.detailContext = detailContext
    }

    /**
     * Left empty, so a video tap has no effect unless a subclass overrides it, as
     * VisitModeRestrictedHandler does.
     */
    override fun playVideo(info: VideoInfo, pageJump: Boolean, videoId: String, videoTitle: String?, location: com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation?, videoView: View) {
    }

    override fun startPreviewImage(
        imgIndex: String,
        index: Int,
        position: GalleryPhotoPositon?,
        isShowContext: Boolean
    ) {
        // imgIndex is not used; the numeric index picks the starting image.
        val intent = buildPreviewIntent(index, position, isShowContext)
        // Only the built Intent's extras are forwarded. Request code 1024 is the code any result
        // from the preview comes back under.
        RouterFacade.requestFromString(webView.getNewsDetailActivity(), "/newsdetail/image/gallery/preview")
            .withExtras(intent.getExtras())
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withRequestCode(1024)
            .start()
    }

    open fun buildPreviewIntent(
        primaryPosition: Int,
        imgTxtPos: GalleryPhotoPositon?,
        isShowContext: Boolean
    ): Intent {
        val intent: Intent = Intent()
        if (imgTxtPos != null) {
            intent.putExtra("com.tencent.news.position_image", imgTxtPos)
        }
        val arrayList: ArrayList<ImgTxtLiveImage?> = ArrayList()
        val size: Int = viewManager.imageUrls.size
        val keys: MutableList<String?>? = viewManager.keywordList
        // There is one entry per image URL, and keywordList gives captions by index. When
        // keywordList is null or shorter, the remaining images get an empty caption. For example,
        // 3 URLs with 2 keywords give the captions k0, k1 and "".
        for (i in 0 until size) {
            var text: String? = ""
            if (keys != null && i < keys.size) {
                text = keys[i]
            }
            arrayList.add(ImgTxtLiveImage("", viewManager.imageUrls[i], text, "", ""))
        }
        intent.putExtra("com.tencent.news.view_image_cut_type", 2)
        intent.putExtra("com.tencent.news.view_image", arrayList)
        intent.putStringArrayListExtra("com.tencent.news.view_compress_image", viewManager.thumbnailUrls)
        intent.putStringArrayListExtra("com.tencent.news.view_orig_image", viewManager.extraUrls)
        intent.putIntegerArrayListExtra("com.tencent.news.view_orig_image_size", viewManager.indexList)
        intent.putStringArrayListExtra("com.tencent.news.view_gif_image", viewManager.titleList)
        // This casts to a non-null Parcelable, so a null item or an item that is not Parcelable
        // throws here.
        intent.putExtra("com.tencent.news.detail", detailContext.item as Parcelable)
        intent.putExtra("show_share_options_when_long_click_pic", isShowContext)
        intent.putExtra("com.tencent_news_detail_chlid", detailContext.source)
        // The same starting index is written under two keys.
        intent.putExtra("primary_position", primaryPosition)
        intent.putExtra("com.tencent.news.view_image_index", primaryPosition)
        intent.putExtra("com.tencent.news.preview_image_enable_download", false)
        intent.putExtras(Bundle())
        return intent
    }
}
