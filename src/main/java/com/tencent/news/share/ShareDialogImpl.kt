/*
 * Extends ShareDialogController and overrides every abstract ShareDialog member with an empty body
 * or a constant, so any call through the interface is accepted and dropped. No overridden show
 * method opens a panel, and the getters report no data and a panel neither showing nor sharing.
 * showWithData is the one ShareDialog member left out, so it behaves as ShareDialogController or
 * the interface's empty default makes it.
 */
package com.tencent.news.share

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.pojo.ShortCutInfo
import org.json.JSONObject

/**
 * Every member here is a no-op: show calls display nothing, setters keep nothing, and every getter
 * returns null, false or an empty string. Callers get a dialog that never shows and never reports
 * sharing. It is a ShareDialogController, as the pages that hold it cast their share dialog to one.
 */
class ShareDialogImpl : ShareDialogController(), ShareDialog {
    override fun showShare(
        origin: String?,
        simpleNewsDetail: SimpleNewsDetail?,
        item: Item?,
        originFixed: String?,
        originFixedChannel: String?
    ) {}
    override fun setVid(vid: String?) {}
    override fun setShareParams(shareParams: SnapshotProvider?) {}
    /**
     * The listener is neither stored nor called, so a caller waiting on it for a result never
     * hears back.
     */
    override fun showShareWithCallback(
        origin: String?,
        simpleNewsDetail: SimpleNewsDetail?,
        item: Item?,
        originFixed: String?,
        originFixedChannel: String?,
        listener: ShareActionListener?
    ) {
    }

    override fun reportExposure() {}
    override fun setExcludedOptions(hideBtn: Array<String?>?) {}
    /**
     * Always null here, whatever context the caller passed to initViews or a show method.
     */
    override val context: Context?
        get() = null

    override fun refreshData() {}
    /**
     * Always false, since no share is ever started here.
     */
    override val isSharing: Boolean
        get() = false
    override val shareItem: Item?
        get() = null
    /**
     * setImageUrls and setShareImageUrls keep nothing, so no image urls can be read back through
     * here.
     */
    override val shareData: ShareData?
        get() = null
    override val shareParams: SnapshotProvider?
        get() = null

    override fun onOptionClick(button: ShareClickListener?, position: Int) {}
    override fun setExtraJson(extraJson: JSONObject?) {}
    override fun setChannelId(channelId: String?) {}
    override fun setImageUrls(imageUrls: Array<String?>?) {}
    override fun setShareImageUrls(imageUrls: Array<String?>?) {}

    /**
     * Always false, even right after showAt or showPanel, since their bodies are empty.
     */
    override val isShowing: Boolean
        get() = false

    override fun setChannelList(channelList: MutableList<String?>?) {}
    override fun updateState(type: Int, param: Boolean) {}
    override fun setPersistent(persistent: Boolean) {}
    override fun setShowTitle(showTitle: Boolean) {}
    override fun setChannelCallback(channelCallback: ShareDismissListener?) {}
    override fun shareImage(context: Context?, bitmap: Bitmap?) {}
    /**
     * Dismiss, channel and state listeners are all discarded, so none of them is ever called.
     */
    override fun setDismissListener(dismiss: ShareDismissListener2?) {}
    override fun setExcludedTypes(excludeIds: MutableList<Int>?) {}
    override fun setDialogType(type: Int) {}
    override fun setShareItemInfo(shareItem: Item?, shareIconId: String?) {}
    override fun initViews(context: Context?) {}
    override fun setHiddenOptions(disableBtn: Array<String?>?) {}
    override fun setEventListener(stateListener: ShareStateListener) {}
    override fun setSourceName(channelName: String?) {}
    override fun showWithAnimation(context: Context?, type: Int, anim: Int) {}
    override fun reset() {}
    override fun setShareInfo(info: ShortCutInfo?) {}
    override fun showPanel(context: Context?, type: Int) {}
    override fun setFullScreen(fullScreen: Boolean) {}
    override fun setCancelable(cancelable: Boolean) {}
    override fun showAt(context: Context?, type: Int, anchor: View?, gravity: Int, originName: String?) {}
    override fun setLandscape(landscape: Boolean) {}
    override fun setShareCallback(listener: ShareActionListener?) {}
    /**
     * Nothing to close, as no show method overridden here opens a panel.
     */
    override fun dismiss() {}
    /**
     * Returns an empty string rather than null because the interface declares it non-null.
     */
    override val pageJumpType: String
        get() = ""

    override fun setQrCodeEnabled(enabled: Boolean) {}
    override fun setPageId(pageId: String?) {}
    override fun setPageArea(pageArea: String?) {}
    override fun setCopyLinkEnabled(enabled: Boolean) {}
    override fun setFavorEnabled(enabled: Boolean) {}
    override fun setIconOverrides(overrides: HashMap<Int, Int>?) {}
    override fun showShareMenu(context: Context?, item: Item?, pageId: String?) {}
    override fun unRegister() {}
    override fun showAtView(context: Context?, type: Int, anchor: View?) {}
    /**
     * Ignores params and id; setShareParams keeps nothing either, so shareParams always stays
     * null.
     */
    override fun showWithParams(context: Context?, type: Int, anchor: View?, params: SnapshotProvider?, id: Int) {}
}
