/*
 * Handles the single-image variant: preload warms the item's background image, and showDialog
 * loads it through the image loader, then calls doShow with a Bundle holding it under
 * "background_img", or with null if loading fails.
 */
package com.tencent.news.ui.read24hours.hotdialog.logic

import android.os.Bundle
import android.view.View
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.read24hours.hotdialog.HotDialogController
import com.tencent.news.ui.read24hours.hotdialog.getBackgroundImgUrl
import com.tencent.news.utilshelper.ImageLoaderUtils

object HotImageDialogLogic: VideoPreloader {
    override fun preload(item: Item) {
        HotDialogController.log("预加载每日一图图片弹窗图片资源")
        ImageBitmapUtils.preloadShareImage(getBackgroundImgUrl(item), null,"HotImageDialogLogic")
    }

    override fun showDialog(
        item: Item,
        videoView: View,
        doShow: (Bundle?) -> Unit
    ) {
        HotDialogController.log("准备显示每日一图图片弹窗")
        // 预加载图片
        ImageLoaderUtils.preloadImages(listOf(getBackgroundImgUrl(item)), {
            HotDialogController.log("每日一图图片弹窗图片准备完毕")
            // 下载完成，准备显示弹窗
            val localVideoBundle = Bundle().apply {
                putParcelable("background_img", it[0])
            }
            doShow.invoke(localVideoBundle)

        }, {
            HotDialogController.log("每日一图图片弹窗图片下载失败")
            // Failure passes null rather than an empty Bundle, matching the 3D variant.
            doShow.invoke(null)
        })
    }
}
