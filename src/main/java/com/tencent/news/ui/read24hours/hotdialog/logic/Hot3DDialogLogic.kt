/*
 * Handles the layered 3D image variant: preload warms every image URL of the item, and showDialog
 * loads the same URLs through the image loader. On success doShow gets a Bundle with three
 * bitmaps. On failure it gets null.
 */
package com.tencent.news.ui.read24hours.hotdialog.logic

import android.os.Bundle
import android.view.View
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.read24hours.hotdialog.HotDialogController
import com.tencent.news.ui.read24hours.hotdialog.getImageUrls
import com.tencent.news.utilshelper.ImageLoaderUtils

object Hot3DDialogLogic:VideoPreloader {

    override fun preload(item: Item) {
        HotDialogController.log("预加载每日一图3D弹窗图片资源")
        // 预加载每日一图3D弹窗图片资源
        val images = getImageUrls(item)
        // Each URL is preloaded on its own, and an empty list preloads nothing.
        for (imageUrl in images) {
            ImageBitmapUtils.preloadShareImage(imageUrl, null,"Hot3DDialogLogic")
        }
    }
    override fun showDialog(
        item: Item,
        videoView: View,
        doShow: (Bundle?) -> Unit
    ) {
        HotDialogController.log("准备显示每日一图3D弹窗")
        // 预加载图片
        ImageLoaderUtils.preloadImages(getImageUrls(item), {
            HotDialogController.log("每日一图3D弹窗图片准备完毕")
            // 下载完成，准备显示弹窗
            val localVideoBundle = Bundle().apply {
                // Loaded images are taken by position, so the item needs at least three URLs,
                // ordered background, center, foreground.
                putParcelable("background_img", it[0])
                putParcelable("center_img", it[1])
                putParcelable("foreground_img", it[2])
            }
            doShow.invoke(localVideoBundle)

        }, {
            HotDialogController.log("每日一图3D弹窗图片下载失败")
            // A null bundle lets the caller tell a failed download from a ready one.
            doShow.invoke(null)
        })
    }

}
