/*
 * Implements ItemDisplayApi as a stateless adapter. Every method forwards straight to the
 * ListItemHelper singleton, ListItemUtils, ImageUtil or BackgroundImageUtils and returns their
 * result unchanged. onAttach, onRelease, clearCache and onItemClicked all reach the same
 * ListItemHelper instance.
 */
package com.tencent.news.ui.listitem

import android.graphics.Bitmap
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service
class ListItemServiceImpl : ItemDisplayApi {

    override fun onAttach() {
        ListItemHelper.getInstance().onAttach()
    }

    override fun onRelease() {
        ListItemHelper.getInstance().onRelease()
    }

    override fun loadBitmap(imgPath: String): Bitmap? {
        return ImageUtil.loadBitmapFromPath(imgPath)
    }

    override fun getDefaultImage(): Bitmap? {
        return BackgroundImageUtils.getFailBitmap()
    }

    /**
     * The answer is whether ListItemUtils treats the item as a video item.
     */
    override fun isEnabled(item: Item): Boolean {
        return ListItemUtils.isVideoTypeItem(item)
    }

    override fun decorateText(descText: CharSequence, chlname: String?, item: Item): CharSequence? {
        return ListItemUtils.appendUpLabel(descText, chlname, item)
    }

    override fun clearCache() {
        ListItemHelper.getInstance().clearCache()
    }

    /**
     * Returns whatever ListItemUtils.getTopicTpid gives for the item, null included.
     */
    override fun getImageUrl(item: Item?): String? {
        return ListItemUtils.getTopicTpid(item)
    }

    override fun onItemClicked(item: Item?) {
        ListItemHelper.getInstance().onItemClicked(item)
    }

    /**
     * Exposure reporting is forwarded as a title calculation with the checker and sub-channel.
     */
    override fun reportExposure(item: Item?, checker: TitleDealChecker?, subChannel: String?) {
        ListItemUtils.calcItemTitle(item, checker, subChannel)
    }

    override fun getDescription(item: Item?): CharSequence? {
        return ListItemUtils.getDescContent(item)
    }
}
