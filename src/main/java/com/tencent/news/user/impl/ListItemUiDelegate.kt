/*
 * Implements the UserMediaHelper service by sending every method to one CpCardHelper function,
 * with arguments and results passed through unchanged. The interface method names do not always
 * match the helper function they call, so the target shown in each body is what decides the
 * behaviour. No state is kept between calls.
 */
package com.tencent.news.user.impl

import android.content.Context
import android.os.Bundle
import android.view.View

import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.topic.controller.FocusClickListener
import com.tencent.news.ui.cp.model.MediaDataWrapper
import com.tencent.news.ui.listitem.CpCardHelper
import com.tencent.news.user.api.UserMediaHelper

/**
 * Function 各feature间交叉调用[com.tencent.news.user.api.UserMediaHelper]
 * Def     实现入口
 *
 * @see [com.tencent.news.ui.listitem.CpCardHelper]
 */
@Service
class ListItemUiDelegate : UserMediaHelper {
    override fun openMediaDetail(context: Context?, wrapper: MediaDataWrapper?, channel: String?, refId: String?) {
        CpCardHelper.openWrapperDetail(context, wrapper, channel, refId)
    }

    override fun bindImageWithFlags(imageView: AsyncImageView?, url: String?, isRound: Boolean, withSharp: Boolean): Boolean {
        return CpCardHelper.loadIconUrl(imageView, url, isRound, withSharp)
    }

    /**
     * The returned string is whatever CpCardHelper.getContentType gives for the item.
     */
    override fun getItemJumpUrl(item: Item?): String? {
        return CpCardHelper.getContentType(item)
    }

    override fun loadItemImages(iconView: AsyncImageView?, vipIcon: AsyncImageView?, item: Item?, useVip: Boolean) {
        CpCardHelper.bindHeadIcon(iconView, vipIcon, item, useVip)
    }

    /**
     * The result is CpCardHelper.isSubscribed for the wrapper.
     */
    override fun isMediaPlayable(wrapper: MediaDataWrapper?): Boolean {
        return CpCardHelper.isSubscribed(wrapper)
    }

    /**
     * openGuestSpaceWithBundle, openGuestSpace and openGuestSpaceAlt take the same arguments but
     * go to openGuestPage, openGuestDetailIfNotSelf and openGuest respectively.
     */
    override fun openGuestSpaceWithBundle(context: Context?, info: GuestInfo?, cpId: String?, extra: String?, bundle: Bundle?) {
        CpCardHelper.openGuestPage(context, info, cpId, extra, bundle)
    }

    override fun openGuestSpace(context: Context?, info: GuestInfo?, cpId: String?, extra: String?, bundle: Bundle?) {
        CpCardHelper.openGuestDetailIfNotSelf(context, info, cpId, extra, bundle)
    }

    /**
     * The returned string comes from CpCardHelper.getUserIcon.
     */
    override fun getItemCoverUrl(item: Item?): String? {
        return CpCardHelper.getUserIcon(item)
    }

    override fun createMediaOverlay(context: Context?, container: View?, wrapper: MediaDataWrapper?): FocusClickListener? {
        return CpCardHelper.createTopicController(context, container, wrapper)
    }

    /**
     * The returned string comes from CpCardHelper.getVipIcon.
     */
    override fun getItemLink(item: Item?): String? {
        return CpCardHelper.getVipIcon(item)
    }

    override fun loadImageUrl(targetView: AsyncImageView?, url: String?) {
        CpCardHelper.loadIcon(targetView, url)
    }

    /**
     * requestCode is passed on to CpCardHelper.openCpDetail together with the other arguments.
     */
    override fun openGuestSpaceForResult(context: Context?, info: GuestInfo?, channel: String?, refId: String?, bundle: Bundle?, requestCode: Int) {
        CpCardHelper.openCpDetail(context, info, channel, refId, bundle, requestCode)
    }

    override fun openGuestSpaceAlt(context: Context?, info: GuestInfo?, cpId: String?, extra: String?, bundle: Bundle?) {
        CpCardHelper.openGuest(context, info, cpId, extra, bundle)
    }
}
