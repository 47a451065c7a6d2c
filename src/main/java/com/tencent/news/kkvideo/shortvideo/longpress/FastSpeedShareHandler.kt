/*
 * Adds a playback-speed entry to the share menu and, when it is chosen, opens FastSpeedDialog;
 * only channel ids 88 and 89 are handled, and every other type returns false. The player objects
 * the dialog needs are read from the news item's extra data: the dispatcher, the ControllerView
 * and an anchor view. handleBatchShare builds the menu entry from the current speed, and
 * handleShareResult closes the share panel before showing the dialog. This handler reports its
 * options as always visible and enabled, and its channels as never visible.
 */
package com.tencent.news.kkvideo.shortvideo.longpress

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.widget.ControllerView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResStrings
import com.tencent.news.share.ShareIconRes
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem

@Service(implName = "shareHandlerFastSpeed", service = ShareChannelListener::class, singleton = false)
class FastSpeedShareHandler : AbstractShareHandler() {
    /**
     * Only speed types are consumed. The share panel is dismissed before the dialog opens so the
     * two are not shown together; the selection is then passed to shareItem with fixed string
     * arguments.
     */
    override fun handleShareResult(type: Int, isChecked: Boolean, shareData: ShareData): Boolean {
        if (!isSpeedShareType(type)) {
            return false
        }
        val item = shareData.newsItem
        shareItem?.dismiss()
        showFastSpeedDialog(item, type)
        shareItem?.applyShareSelection(type, isChecked, item, "push_feedback", "common", false)
        return true
    }

    override fun handleBatchShare(
        type: Int,
        list: MutableList<ShareMenuItem>,
        shareData: ShareData?
    ) = if (!isSpeedShareType(type)) {
        false
    } else {
        // The speed comes from a ControllerView stored under the key "video_speed_controler"
        // (spelled as the key is). If the item, the extra or the cast is missing, the speed falls
        // back to 1.
        val controllerView =
            shareData?.newsItem?.getExtraData("video_speed_controler") as? ControllerView
        val currentSpeed = controllerView?.speed ?: 1f
        // The check is exact float equality with 1f. For example, speed 1.5 gives the label
        // "倍速1.5X" with highlight colours, while speed 1 gives the plain label and the
        // attrGroup4Sub6 colour.
        val needColorIcon = currentSpeed != 1f
        if (needColorIcon) {
            list.add(ShareMenuItem(
                type,
                "倍速${currentSpeed}X",
                ResStrings.icon_speed,
                AttrRes2.highlightColor,
                ShareIconRes.shareIconResId,
                AttrRes2.highlightColor
            ).setSubTitle("em_video_speed"))
        } else {
            list.add(ShareMenuItem(
                type,
                "倍速",
                ResStrings.icon_speed,
                AttrRes2.attrGroup4Sub6,
                ShareIconRes.shareIconResId,
            ).setSubTitle("em_video_speed"))
        }
        // Returns true after exactly one entry has been appended for a speed type.
        true
    }

    // Share channel ids handled by this handler
    fun isSpeedShareType(type: Int): Boolean {
        return 88 == type ||
                89 == type
    }

    /**
     * Returns without showing anything when the context is not a FragmentActivity. Any extra that
     * is missing or of the wrong type is passed to the dialog as null.
     */
    fun showFastSpeedDialog(item: Item?, type: Int) {
        val context = this.context as? FragmentActivity ?: return
        val playDispatcher = item?.getExtraData("care_video_dispatcher") as? ViewGroupDispatcher
        val controllerView = item?.getExtraData("video_speed_controler") as? ControllerView
        val anchorView = item?.getExtraData("report_anchor_view") as? View
        FastSpeedDialog.show(
            context,
            playDispatcher,
            controllerView,
            anchorView,
            type
        )
    }

    override fun isOptionVisible(item: ShareMenuItem?): Boolean {
        return true
    }

    override fun isChannelVisible(it: Int): Boolean {
        return false
    }

    override fun isOptionDisabled(item: ShareMenuItem?): Boolean {
        return false
    }
}
