/*
 * Implements GalleryPhotoApi as a router service whose methods pass their arguments, nulls
 * included, straight to GalleryUtils, and no argument is checked here. The constructor and every
 * method first ask PatchRedirectCenter for a redirector keyed by 23626 and a per-method index.
 * When one is present, it receives this instance and all the arguments, and the GalleryUtils call
 * is skipped. The class holds no fields, so the order of calls does not matter.
 */
package com.tencent.news.gallery.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.gallery.GalleryUtils
import com.tencent.news.gallery.api.GalleryPhotoApi
import com.tencent.news.model.pojo.Image
import com.tencent.news.qnrouter.annotation.Service

/**
 *
 * 照片API实现
 *
 */
@Service
class GalleryPhotoApiImpl: GalleryPhotoApi {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23626, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Over openPhotoViewerSimple this adds recyclable and a bundle, and it calls
     * openImagePreviewWithOptions instead. GalleryPhotoApi names the bundle parameter
     * scrollToComment.
     */
    override fun openPhotoViewer(
        context: Context?,
        images: List<Image>?,
        pagePos: Int,
        fromView: View?,
        recyclable: Boolean,
        bundle: Bundle?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23626, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, context, images, pagePos, fromView, recyclable, bundle)
            return
        }
        GalleryUtils.openImagePreviewWithOptions(context, images, pagePos, fromView, recyclable, bundle)
    }

    /**
     * The image list here may contain null entries, unlike the List<Image> that openPhotoViewer
     * takes.
     */
    override fun openPhotoViewerSimple(
        context: Context?,
        images: List<Image?>?,
        pagePos: Int,
        fromView: View?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23626, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context, images, pagePos, fromView)
            return
        }
        GalleryUtils.openImagePreview(context, images, pagePos, fromView)
    }

    override fun saveImages(URLlist: List<String>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23626, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, URLlist)
            return
        }
        GalleryUtils.publishSelectedPhotos(URLlist)
    }

    /**
     * Has the same target as GalleryApiImpl.openPhotoGallery, but a null activity or list is
     * accepted and forwarded.
     */
    override fun openPhotoGallery(activity: Activity?, index: Int, bigImageList: ArrayList<String>?, source: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23626, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, activity, index, bigImageList, source)
            return
        }
        GalleryUtils.openSelectedPhotoPreview(activity, index, bigImageList, source)
    }

    /**
     * 获取控件的位置
     * @param view 控件
     */
    override fun getPhotoPosition(view: View?): GalleryPhotoPositon? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23626, 4.toShort())
        if (redirector != null) {
            // The redirector's result is cast to the nullable position type. A null result passes
            // through, and a non-null value of another type throws ClassCastException.
            return redirector.redirect(4.toShort(), this, view) as GalleryPhotoPositon?
        }
        return GalleryUtils.getPhotoPosition(view)
    }

}
