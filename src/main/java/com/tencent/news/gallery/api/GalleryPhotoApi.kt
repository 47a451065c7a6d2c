/*
 * Declares, as a router Api, the photo calls for opening viewers and galleries, saving images and
 * measuring a view's position. Unlike GalleryNavigationApi, most parameters here are nullable, and
 * GalleryPhotoApiImpl passes them to GalleryUtils as they are.
 */
package com.tencent.news.gallery.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.model.pojo.Image
import com.tencent.news.qnrouter.annotation.Api

/**
 *
 * 照片
 *
 */
@Api
interface GalleryPhotoApi {

    /**
     * 打开照片预览
     */
    fun openPhotoViewer(context: Context?, images: List<Image>?, pagePos: Int, fromView: View?, recyclable: Boolean, scrollToComment: Bundle?)

    /**
     * GalleryPhotoApiImpl hands this URL list unchanged to GalleryUtils.publishSelectedPhotos.
     */
    fun saveImages(URLlist: List<String>)

    /**
     * 获取控件的位置
     * @param view 控件
     */
    fun getPhotoPosition(view: View?): GalleryPhotoPositon?

    /**
     * 打开照片预览
     */
    fun openPhotoViewerSimple(context: Context?, images: List<Image?>?, pagePos: Int, fromView: View?)

    /**
     * This is the nullable counterpart of GalleryNavigationApi.openPhotoGallery, and both
     * implementations reach the same GalleryUtils.openSelectedPhotoPreview.
     */
    fun openPhotoGallery(activity: Activity?, index: Int, bigImageList: ArrayList<String>?, source: Int)
}
