/*
 * Declares the full contract for a share panel: lifecycle calls, several ways to show it, setters
 * for page, channel, item, image and button settings, listeners for results and dismissal, and
 * state queries. showWithData is the only member with a body, an empty one, so an implementer that
 * does not override it gets a call that does nothing.
 */
package com.tencent.news.share

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.tencent.news.config.PageArea
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.pojo.ShortCutInfo
import org.json.JSONObject

/**
 * 分享面板对外总出口接口。
 */

interface ShareDialog {
    // ========== 生命周期 ==========
    fun initViews(context: Context?)

    fun dismiss()

    fun unRegister()

    // ========== 显示 ==========
    fun showAt(context: Context?, type: Int, anchor: View?, gravity: Int, originName: String?)

    fun showAtView(context: Context?, type: Int, anchor: View?)

    fun showWithAnimation(context: Context?, type: Int, anim: Int)

    fun showPanel(context: Context?, type: Int)

    fun updateState(type: Int, param: Boolean)

    fun showShare(
        origin: String?,
        simpleNewsDetail: SimpleNewsDetail?,
        item: Item?,
        originFixed: String?,
        originFixedChannel: String?
    )

    /**
     * Same five arguments as showShare plus a nullable listener.
     */
    fun showShareWithCallback(
        origin: String?,
        simpleNewsDetail: SimpleNewsDetail?,
        item: Item?,
        originFixed: String?,
        originFixedChannel: String?,
        listener: ShareActionListener?
    )

    /**
     * Nullable, so callers must cope with a dialog that holds no share data; ShareDialogImpl
     * always returns null.
     */
    val shareData: ShareData?

    /**
     * 当前分享项（Item）。
     */
    val shareItem: Item?

    val context: Context?

    /**
     * 设置分享项信息。
     */
    fun setShareItemInfo(shareItem: Item?, shareIconId: String?)

    /**
     * Sets the images a WeChat or QQ share carries (ShareData's WeiXin/QQ image urls).
     */
    fun setImageUrls(imageUrls: Array<String?>?)

    /**
     * Sets the images a Weibo or QZone share carries (ShareData's WeiBo/QZone image urls).
     */
    fun setShareImageUrls(imageUrls: Array<String?>?)

    /**
     * Same SnapshotProvider type that setShareParams, showWithData and showWithParams take.
     */
    val shareParams: SnapshotProvider?

    /** 默认不做处理 */
    fun showWithData(context: Context?, type: Int, anchor: View?, params: SnapshotProvider?) {}

    /**
     * 设置分享参数
     */
    fun setShareParams(shareParams: SnapshotProvider?)

    /**
     * Like showWithData with an extra Int id, but abstract, so every implementer must supply it.
     */
    fun showWithParams(context: Context?, type: Int, anchor: View?, params: SnapshotProvider?, id: Int)

    /** 在代码中手动隐藏哪些按钮 */
    fun setExcludedOptions(hideBtn: Array<String?>?)

    /**
     * Takes a list of Int ids, while setExcludedOptions and setHiddenOptions take arrays of
     * strings.
     */
    fun setExcludedTypes(excludeIds: MutableList<Int>?)

    fun setHiddenOptions(disableBtn: Array<String?>?)

    // ========== 设置参数 ==========

    fun setChannelId(channelId: String?)

    fun setPageId(pageId: String?)

    fun setSourceName(channelName: String?)

    fun setVid(vid: String?)

    fun setDialogType(type: Int)

    fun setCancelable(cancelable: Boolean)

    fun setFullScreen(fullScreen: Boolean)

    fun setLandscape(landscape: Boolean)

    fun setQrCodeEnabled(enabled: Boolean)

    fun setCopyLinkEnabled(enabled: Boolean)

    fun setFavorEnabled(enabled: Boolean)

    fun setIconOverrides(overrides: HashMap<Int, Int>?)

    fun setPageArea(@PageArea pageArea: String?)

    fun setShareInfo(info: ShortCutInfo?)

    // 设置显示标题
    fun setShowTitle(showTitle: Boolean)

    fun setPersistent(persistent: Boolean)

    /**
     * 设置分享回调监听器。
     *
     * @param listener 分享回调监听器。
     */
    fun setShareCallback(listener: ShareActionListener?)
    /**
     * 设置分享面板状态监听
     */
    fun setEventListener(stateListener: ShareStateListener)

    val isShowing: Boolean

    /**
     * Non-null, unlike shareData, shareItem, context and shareParams, so an implementer must
     * return a string even with nothing to report.
     */
    val pageJumpType: String

    /**
     * 刷新内部分享数据
     */
    fun refreshData()

    // ========== 渠道 ==========
    fun setChannelList(channelList: MutableList<String?>?)

    /**
     * Takes a ShareDismissListener, while setDismissListener below takes a ShareDismissListener2.
     */
    fun setChannelCallback(channelCallback: ShareDismissListener?)

    // ========== 回调/监听 ==========
    fun setDismissListener(dismiss: ShareDismissListener2?)

    /**
     * Both arguments are nullable, so implementers must handle a missing context or bitmap.
     */
    fun shareImage(context: Context?, bitmap: Bitmap?)

    fun showShareMenu(context: Context?, item: Item?, pageId: String?)

    val isSharing: Boolean

    /** 重置分享面板状态。 */
    fun reset(): Unit

    fun setExtraJson(extraJson: JSONObject?)

    /**
     * Receives the clicked target as a nullable ShareClickListener together with its Int position.
     */
    fun onOptionClick(button: ShareClickListener?, position: Int)

    fun reportExposure()
}
