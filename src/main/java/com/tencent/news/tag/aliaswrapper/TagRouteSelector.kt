/*
 * Chooses the route and the preloading interceptors for a tag request, based on the TagInfoItem
 * carried in the request extras. Both methods read the tag the same way: the serialized tag extra
 * first, then the real tag info of the parceled Item. Both also test the tag type in the same
 * order. For result code 1, getResult sends the request to the shell page, and
 * getOuterInterceptors supplies the data loader that matches the tag type.
 */
package com.tencent.news.tag.aliaswrapper

import com.tencent.news.kkvideo.utils.shouldJumpImmersive
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.model.pojo.tag.isColumnDetail
import com.tencent.news.model.pojo.tag.isH5Tag
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.tag.loader.TagDataLoader
import com.tencent.news.tag.loader.h5tagdetail.H5TagDetailDataLoader

class TagRouteSelector: BaseInterceptor() {
    override fun getOuterInterceptors(
        path: List<String>,
        request: ComponentRequest?,
        resultCode: Int
    ): List<AbstractInterceptor<*>>? {
        // Result code 1 opens the shell page, so the matching data loader runs first
        if (resultCode == 1) {
            // When extras are missing, this block is skipped and the method returns null, so no
            // loader is attached.
            request?.extras?.let { bundle ->
                val item: Item? = bundle.getParcelable("com.tencent.news.detail")
                // The serialized tag takes priority; the Item's real tag info is used only when
                // that extra is absent or is not a TagInfoItem.
                var mTagInfoItem: TagInfoItem? = bundle.getSerializable("new_tag_key_for_item") as? TagInfoItem
                if (mTagInfoItem == null) {
                    mTagInfoItem = item?.getRealTagInfoItem()
                }

                // The first matching check wins, so a tag that passes several checks is classed by
                // the earliest one; posts and column details get no outer interceptor.
                return if (mTagInfoItem.isAnyPost()){
                    null
                }else if (mTagInfoItem.isH5Tag()) {
                    listOf(H5TagDetailDataLoader())
                }else if (mTagInfoItem.isVideoAlbum()) {
                    listOf(TagDataLoader())
                }else if (mTagInfoItem.isColumnDetail()) {
                    null
                } else {
                    listOf(TagDataLoader())
                }
            }
        }
        return null
    }

    override fun getResult(path: List<String>?, request: ComponentRequest?, resultCode: Int): String? {
        // This is checked before the result code, so an immersive video request goes to the
        // vertical detail page even when the code is 1.
        if (shouldJumpImmersive(request)) {
            return "/video/vertical/detail"
        }
        if (resultCode == 1) {
            return "/shell"
        }
        request?.extras?.let { bundle ->
            val item: Item? = bundle.getParcelable("com.tencent.news.detail")
            var mTagInfoItem: TagInfoItem? = bundle.getSerializable("new_tag_key_for_item") as? TagInfoItem
            if (mTagInfoItem == null) {
                mTagInfoItem = item?.getRealTagInfoItem()
            }

            // The checks run in the same order as in getOuterInterceptors, so both methods
            // classify a given tag identically.
            return if (mTagInfoItem.isAnyPost()) {
                "/page/morningpost"
            } else if (mTagInfoItem.isH5Tag()) {
                "/page/h5tagdetail"
            } else if (mTagInfoItem.isVideoAlbum()) {
                "/tag/album_detail"
            } else if (mTagInfoItem.isColumnDetail()) {
                "/tag/column_detail"
            } else {
                "/tag/detail_page"
            }
        }
        // Reached only when the request or its extras are null, because the let block above always
        // returns.
        return path?.get(0) ?: ""
    }
}
