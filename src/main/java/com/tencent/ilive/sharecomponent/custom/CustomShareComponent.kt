/*
 * Builds and shows the share panel for a live room on top of the news app's share dialog. Callers
 * set a channel callback, a listener, an adapter and optionally room info and an enable checker;
 * the show methods then ask the channel callback for WX parameters and turn them into an Item.
 * showShareDialog also turns the popup items into an id-to-wording map and into a list of excluded
 * channel types before opening the panel. Dialog action ids are mapped back to share types and
 * passed to the listener.
 */
package com.tencent.ilive.sharecomponent.custom

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.popupcomponent_interface.PopupItem
import com.tencent.ilive.sharecomponent_interface.ShareComponent
import com.tencent.ilive.sharecomponent_interface.ShareDependencies
import com.tencent.ilive.sharecomponent_interface.ShareEnableChecker
import com.tencent.ilive.sharecomponent_interface.ShareListener
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel
import com.tencent.ilive.sharecomponent_interface.model.ShareParams
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.toItem
import com.tencent.news.qnrouter.service.Function
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareActionListener
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogFactory
import com.tencent.news.share.utils.ShareUtil

/**
 * 分享组件实现
 */
class CustomShareComponent : UIBaseComponent(), ShareComponent {

    /**
     * Read only while building the exclusion list in doShare, so setShareAdapter must run before
     * showShareDialog reaches that branch.
     */
    private lateinit var shareAdapter: ShareDependencies

    /**
     * Holds at most one dialog; each new share dismisses the previous one before replacing it.
     */
    private var shareDialog: ShareDialog? = null

    private var shareListener: ShareListener? = null

    private var roomInfo: NewsRoomInfoData? = null

    /**
     * Both show methods call this with ShareChannel.WX and return without effect when it is unset
     * or returns null.
     */
    private var channelProvider: ((ShareChannel) -> ShareParams?)? = null

    private var shareConfig: ShareEnableChecker? = null

    /**
     * The listener is read when each event fires, so one set by setShareData after this is created
     * still gets events.
     */
    private val shareCallback: ShareActionListener by lazy {
        ShareActionListener { id, _ -> shareListener?.onStatusChanged(mapToShareType(id)) }
    }

    /**
     * 设置第三方的分享参数模块
     * @param block 回调中根据渠道提供分享参数资料
     */
    override fun setShareChannelCallback(block: (ShareChannel) -> ShareParams?) {
        channelProvider = block
    }

    override fun setShareData(listener: ShareListener?) {
        shareListener = listener
    }

    override fun setShareAdapter(adapter: ShareDependencies) {
        shareAdapter = adapter
    }

    /**
     * 显示分享弹窗
     */
    override fun showShareTip(context: Context?, dialogType: Int) {
        // The null-context check sits inside let, so a missing context is noticed only after the
        // provider has run.
        channelProvider?.invoke(ShareChannel.WX)?.let {
            if (context == null) return
            shareItem(context, it.title,
                it.extras["wx_friend_share_text"], it.content,
                it.jumpUrl, it.imageUrl, dialogType)
        }
    }

    /**
     * A new list is built on every call, so the channels doShare appends do not build up across
     * calls.
     */
    override fun getShareChannels(): MutableList<Int> {
        return mutableListOf(3, 4, 5, 1, 0, 15)
    }

    /**
     * Turns dialog action ids 30–36 into share types, e.g. 32 gives 4 and 35 gives 6; any other id
     * gives -1.
     */
    private fun mapToShareType(channel: Int): Int {
        return when (channel) {
            30 -> 3
            31 -> 2
            32 -> 4
            33 -> 5
            34 -> 1
            35 -> 6
            36 -> 7
            else -> -1
        }
    }

    override fun updateNewsRoomInfo(roomInfo: NewsRoomInfoData?) {
        this.roomInfo = roomInfo
    }

    /**
     * 显示分享弹窗
     */
    override fun showShareDialog(activity: FragmentActivity?, popupItems: List<PopupItem>?, showLightIcon: Boolean) {
        val context = activity ?: return
        val params = channelProvider?.invoke(ShareChannel.WX) ?: return
        doShare(context, params.title, params.extras["wx_friend_share_text"],
            params.content, params.jumpUrl, params.imageUrl,
            buildIdWordingMap(popupItems), showLightIcon, shareCallback)
    }

    override fun setShareEnableChecker(checker: ShareEnableChecker) {
        shareConfig = checker
    }

    override fun dismiss() {
        shareDialog?.dismiss()
    }

    /**
     * Returns an empty map for a null list; LinkedHashMap keeps the items' order, and a repeated
     * position overwrites the earlier title under the same key.
     */
    private fun buildIdWordingMap(dataList: List<PopupItem>?): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        val copy = dataList ?: return result
        for (item in copy) {
            val type = when (item.position) {
                1 -> 34
                2 -> 31
                3 -> 30
                4 -> 32
                5 -> 33
                7 -> 36
                else -> -1
            }
            // Positions with no mapping (such as 6) give -1 and are skipped.
            if (type > 0) {
                result[type.toString()] = item.title
            }
        }
        return result
    }

    /**
     * True only when roomInfo is set and NewsRoomInfoHelper.isShareDisabled reports true for it.
     */
    private fun isRoomInfoAvailable(): Boolean {
        return roomInfo != null && roomInfo?.let { NewsRoomInfoHelper.isShareDisabled(it) } == true
    }

    /**
     * Configures a new dialog with an Item and a dialog type but does no title or link check and
     * no panel setup.
     */
    private fun shareItem(context: Context, shareTitle: String?, wxFriendText: String?,
                          summary: String?, jumpLink: String?,
                          imageUrl: String?, dialogType: Int) {
        ShareUtil.preloadShareImage(imageUrl)
        val item = Item().apply {
            this.shareTitle = shareTitle
            this.title = shareTitle
            putExtraData("wx_friend_share_text", wxFriendText)
            this.shareContent = summary
            this.abstract = summary
            this.setFrom("ilive_plugin")
            this.url = jumpLink
            this.articletype = "575"
            this.shareUrl = jumpLink
            this.shareImg = imageUrl
        }
        shareDialog?.dismiss()
        // getMayNull can give null; the safe calls that follow then do nothing.
        shareDialog = Services.getMayNull(ShareDialogFactory::class.java, object : Function<ShareDialogFactory, ShareDialog> {
            override fun apply(shareFactory: ShareDialogFactory): ShareDialog? = shareFactory.createDialog(context)
        })
        shareDialog?.setShareItemInfo(item, "")
        shareDialog?.setDialogType(dialogType)
    }

    private fun doShare(activity: Activity, shareTitle: String?, wxFriendText: String?,
                        content: String?, jumpLink: String?,
                        imageUrl: String?, idWordingMap: LinkedHashMap<String, String>,
                        showLightIcon: Boolean,
                        shareCallback: ShareActionListener?) {
        // Needs a non-empty title and a non-null link; otherwise only a toast is shown.
        if (!TextUtils.isEmpty(shareTitle) && jumpLink != null) {
            ShareUtil.preloadShareImage(imageUrl)

            // Starts from the room's own Item when room info is present, and the share fields are
            // then written over it.
            val item = (roomInfo?.let { roomInfo -> roomInfo.toItem() } ?: Item()).apply {
                this.shareTitle = shareTitle
                this.title = shareTitle
                putExtraData("wx_friend_share_text", wxFriendText)
                this.shareContent = content
                this.abstract = content
                this.setFrom("ilive_plugin")
                this.url = jumpLink
                this.articletype = "575"
                this.shareUrl = jumpLink
                this.shareImg = imageUrl
            }
            shareDialog?.dismiss()
            shareDialog = Services.getMayNull(ShareDialogFactory::class.java, object : Function<ShareDialogFactory, ShareDialog> {
                override fun apply(shareFactory: ShareDialogFactory): ShareDialog? = shareFactory.createDialog(activity)
            })

            shareDialog?.apply {
                setHiddenOptions(arrayOf(item.shareImg))
                setExcludedOptions(arrayOf(item.shareImg))

                showShareWithCallback(null, null, item, "", "",
                    shareCallback)

                // Assigned only when the dialog exposes shareData.
                shareData?.idWordingMap = idWordingMap

                // The keys come from Int.toString in buildIdWordingMap, so toInt cannot fail here.
                val idTypeList = idWordingMap.keys.map { it.toInt() }

                // Example: roomInfo null gives false here, so the list starts as [3,4,5,1,0,15].
                // With network available, no sharable checker and showLightIcon false, 35 is
                // added. Keys "34","30" then give [3,4,5,1,0,15,35,34,30].
                val excludeShareList: List<Int> = if (!isRoomInfoAvailable()) {
                    val filterList = getShareChannels()
                    // 35 为回放入口
                    if (shareAdapter.isNetworkAvailable()
                        && !isShareConfigEnabled()
                        && !(roomInfo?.let { NewsRoomInfoHelper.isPlaybackAllowed(it) } ?: false)
                        && !showLightIcon
                    ) {
                        filterList.add(35)
                    }
                    filterList.addAll(idTypeList)
                    filterList
                } else {
                    idTypeList
                }

                setExcludedTypes(excludeShareList.toMutableList())
                showPanel(activity, 0)
            }

        } else {
            Toast.makeText(activity, "分享标题/链接为空", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * False when no checker has been set.
     */
    private fun isShareConfigEnabled(): Boolean {
        return shareConfig?.isSharable() == true
    }
}
