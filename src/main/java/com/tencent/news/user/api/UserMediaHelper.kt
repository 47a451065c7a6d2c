/*
 * Contract for guest and media helpers: opening a guest space in several variants, opening a media
 * detail page, building a FocusClickListener overlay for a view, checking whether media is
 * playable, loading images into AsyncImageView, and reading cover, jump and link URLs from an
 * Item. Every parameter is nullable, so implementations must accept null for each one.
 */
package com.tencent.news.user.api

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.topic.topic.controller.FocusClickListener
import com.tencent.news.ui.cp.model.MediaDataWrapper

@Api
interface UserMediaHelper {
    fun openGuestSpace(context: Context?, guestInfo: GuestInfo?, itemChannel: String?, channel: String?, extras: Bundle?)
    fun openGuestSpaceAlt(context: Context?, guestInfo: GuestInfo?, itemChannel: String?, channel: String?, extras: Bundle?)
    fun openMediaDetail(context: Context?, data: MediaDataWrapper?, itemChannel: String?, channel: String?)
    /**
     * Returns null when no overlay listener is produced, so callers must check the result before
     * attaching it.
     */
    fun createMediaOverlay(context: Context?, view: View?, data: MediaDataWrapper?): FocusClickListener?
    fun isMediaPlayable(data: MediaDataWrapper?): Boolean
    fun loadItemImages(imageView: AsyncImageView?, tailImageView: AsyncImageView?, item: Item?, playable: Boolean)
    fun loadImageUrl(imageView: AsyncImageView?, url: String?)
    fun bindImageWithFlags(view: AsyncImageView?, url: String?, flag1: Boolean, flag2: Boolean): Boolean
    /**
     * Each of the three Item URL getters returns a nullable String, so a missing URL reaches
     * callers as null.
     */
    fun getItemCoverUrl(item: Item?): String?
    fun getItemJumpUrl(item: Item?): String?
    fun getItemLink(item: Item?): String?
    fun openGuestSpaceForResult(context: Context?, guestInfo: GuestInfo?, itemChannel: String?, channel: String?, extras: Bundle?, requestCode: Int)
    /**
     * Receives its Bundle as a bundle parameter, and unlike openGuestSpaceForResult it takes no
     * requestCode.
     */
    fun openGuestSpaceWithBundle(context: Context?, guestInfo: GuestInfo?, itemChannel: String?, channel: String?, bundle: Bundle?)
}
