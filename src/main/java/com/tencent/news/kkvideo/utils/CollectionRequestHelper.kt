/*
 * Helpers that write video collection jump parameters, either into a router ComponentRequest or
 * into a plain Bundle, using the same keys and the same rules. Both always set the
 * force-new-detail flag, and add the collection item and the auto-expand flag only for a tag with
 * a valid id that is a video album.
 */
package com.tencent.news.kkvideo.utils

import android.os.Bundle
import android.os.Parcelable
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isIdValid
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.qnrouter.component.request.ComponentRequest

// 合集跳转请求辅助工具方法
// 主要用于处理视频合集信息的添加到路由请求中

object CollectionRequestHelper {
/**
 * 将合集请求信息添加到ComponentRequest的额外参数中
 *
 * 如果tagInfo不为空且跳转的链接是视频合集类型
 * 则把相关参数都组装到params中去
 *
 * @param request 组件请求对象，用于添加额外参数
 * @param tagInfoItem 视频合集标签信息，包含合集相关数据
 * @param disableAutoExpand 是否禁用自动展开，控制合集UI展开行为
 */
@JvmStatic
fun putCollectionRequestExtras(request: ComponentRequest, tagInfoItem: TagInfoItem?, disableAutoExpand: Boolean) {
    val redirector = PatchRedirectCenter.getRedirector(26180, 1.toShort())
    if (redirector != null) {
        redirector.redirect(
            1.toShort(), *arrayOf<Any?>(request, tagInfoItem, disableAutoExpand)
        )
    } else {
        // This is set before the tag check, so even a null or non-album tag marks the request, and
        // CollectionJumpInterceptor then skips requests carrying this key.
        request.putBoolean("video_force_enter_new_detail", true)

        if (tagInfoItem != null && tagInfoItem.isIdValid && tagInfoItem.isVideoAlbum()) {
            // The converted item is stored only if it is Parcelable; otherwise null is put under
            // collection_item.
            val itemCollection = ItemClassifier.tagInfoToItem(tagInfoItem)
            // 合集信息
            request.putParcelable("collection_item", itemCollection as? Parcelable)
            // 是否自动展开合集
            request.putBoolean("collection_disable_auto_expand", disableAutoExpand)
        }
    }
}

/**
 * 将合集额外信息添加到Bundle中
 *
 * @param bundle 包用于传递数据的捆绑包
 * @param tagInfoItem 视频集合信息对象，包含视频集合的相关数据
 * @param disableAutoExpand 是否禁用自动展开丛集功能的布尔值
 */
@JvmStatic
fun putCollectionExtras(bundle: Bundle, tagInfoItem: TagInfoItem?, disableAutoExpand: Boolean) {
    val redirector = PatchRedirectCenter.getRedirector(26180, 3.toShort())
    if (redirector != null) {
        redirector.redirect(
            3.toShort(), *arrayOf<Any?>(bundle, tagInfoItem, disableAutoExpand)
        )
    } else {
        bundle.putBoolean("video_force_enter_new_detail", true)
        // This is the null-safe form of the check in putCollectionRequestExtras: a null tag, an
        // invalid id or a non-album tag gives null, and the collection keys are skipped.
        val validTagInfoItem = if(tagInfoItem?.isIdValid == true && tagInfoItem?.isVideoAlbum() == true) tagInfoItem else null
        if (validTagInfoItem != null) {
            val itemCollection = ItemClassifier.tagInfoToItem(validTagInfoItem)
            bundle.putParcelable("collection_item", itemCollection as? Parcelable)
            bundle.putBoolean("collection_disable_auto_expand", disableAutoExpand)
        }
    }
}
}
