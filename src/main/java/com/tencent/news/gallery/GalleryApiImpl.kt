/*
 * Implements GalleryNavigationApi as a router service by handing each call to an existing helper:
 * ImageLoadUtils loads a URL into a view, GalleryUtils opens the photo gallery, CommentViewHelper
 * shows the two list previews, and an intent to ChatPreviewActivity picks a photo. The constructor
 * and every method first ask PatchRedirectCenter for a redirector keyed by 6459 and a per-method
 * index. When one is returned, it receives this instance and all the arguments, and the method
 * returns without running its own body. No state is kept between calls.
 */
package com.tencent.news.gallery

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import com.tencent.fresco.drawee.view.SimpleDraweeView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.gallery.api.GalleryNavigationApi
import com.tencent.news.module.comment.utils.CommentViewHelper
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.utils.ImageLoadUtils
import com.tencent.news.ui.ChatPreviewActivity

/**
 * 对外接口实现类。
 */
@Service(service = GalleryNavigationApi::class)
class GalleryApiImpl : GalleryNavigationApi {
    /**
     * Nothing follows the redirect in the constructor, so a redirector here only receives the new
     * instance and construction goes on as usual.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6459, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun showImageInView(
        view: SimpleDraweeView,
        url: String,
        defaultDrawableId: Int,
        backgroundDefaultId: Int,
        isRound: Boolean
    ) {
        // The method indices in this class are distinct: 1 for the constructor, then 3, 4, 7, 6
        // and 5 for the methods in source order.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6459, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, view, url, defaultDrawableId, backgroundDefaultId, isRound)
            return
        }
        ImageLoadUtils.loadImage(view, url, defaultDrawableId, backgroundDefaultId, isRound)
    }


    override fun openPhotoGallery(activity: Activity, index: Int, bigImageList: ArrayList<String>, source: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6459, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, activity, index, bigImageList, source)
            return
        }
        GalleryUtils.openSelectedPhotoPreview(activity, index, bigImageList, source)
    }


    override fun selectPhotoFromFragment(fragment: Fragment) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6459, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, fragment)
            return
        }
        // The intent is built from fragment.activity, so the fragment must be attached to an
        // activity when this is called.
        Intent(fragment.activity, ChatPreviewActivity::class.java).apply {
            putExtra("action", "select_photo")
        }.let {
            // Started from the fragment rather than its activity, so the picked result comes back
            // to this fragment's onActivityResult with request code 134, which the caller has to
            // match.
            fragment.startActivityForResult(it, 134)
        }
    }
    /**
     * 图片列表预览。
     * @param context 上下文
     * @param imageList 图片列表url集合
     */

    override fun previewImages(context: Context, imageList: ArrayList<String>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6459, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context, imageList)
            return
        }
        // Opens CommentViewHelper's image gallery, while previewImageList passes the same
        // arguments to the GIF gallery.
        CommentViewHelper.openImageGallery(context, imageList)
    }

    /**
     * 图片列表查看大图。
     * @param context 上下文
     * @param imageList 图片列表url集合
     */
    override fun previewImageList(context: Context, imageList: ArrayList<String>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6459, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context, imageList)
            return
        }
        CommentViewHelper.openGifGallery(context, imageList)
    }
}
