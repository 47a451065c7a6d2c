/*
 * Declares, as a router Api, the image calls other modules use to show, preview and pick photos.
 * GalleryApiImpl is the service registered for it, and it forwards each call to an existing
 * helper.
 */
package com.tencent.news.gallery.api

import android.app.Activity
import android.app.Fragment
import android.content.Context
import com.tencent.fresco.drawee.view.SimpleDraweeView
import com.tencent.news.qnrouter.annotation.Api

/**
 * 图片模块
 */
@Api
interface GalleryNavigationApi {

    /**
     * index is the starting position within bigImageList, and GalleryApiImpl passes source through
     * to GalleryUtils unchanged.
     */
    fun openPhotoGallery(activity: Activity, index: Int, bigImageList: ArrayList<String>, source: Int)
    /**
     * GalleryApiImpl delivers the picked photo through the fragment's activity result, using
     * request code 134.
     */
    fun selectPhotoFromFragment(fragment: Fragment)
    fun showImageInView(view: SimpleDraweeView, url: String, defaultDrawableId: Int, backgroundDefaultId: Int, isRound: Boolean)
    /**
     * 图片列表预览。
     * @param context 上下文
     * @param imageList 图片列表url集合
     */
    fun previewImages(context: Context, imageList: ArrayList<String>)

    /**
     * 图片列表查看大图。
     * @param context 上下文
     * @param imageList 图片列表url集合
     */
    fun previewImageList(context: Context, imageList: ArrayList<String>)
}
