package com.tencent.news.ui.page.component

import android.view.View
import com.tencent.news.base.ActivityHelper
import com.tencent.news.kkvideo.view.VideoPageLogicHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.BgRes
import com.tencent.news.res.IconFont
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.utils.AppResources

fun ComponentTitleBar.bindRightIconStyleOne() {
    setRightIconVisible(View.VISIBLE)
    setRightIconFont(AppResources.getString(IconFont.iconStyleOne))
}

fun ComponentTitleBar.bindRightIconStyleTwo() {
    setRightIconVisible(View.VISIBLE)
    setRightIconFont(AppResources.getString(IconFont.iconStyleTwo))
}

fun ComponentTitleBar.bindRightIconStyleThree() {
    setRightIconVisible(View.VISIBLE)
    setRightIconFont(AppResources.getString(IconFont.iconStyleThree))
}

fun ComponentTitleBar.bindBackClick() {
    setBackClickListener { onBackClicked() }
}

private fun ComponentTitleBar.onBackClicked() {
    ActivityHelper.quitActivity2(context)
}

fun ComponentTitleBar.bindShareMenu(
    shareDialog: ShareDialog?,
    item: Item?,
    videoPage: VideoPageLogicHolder?,
    additionalParams: HashMap<Int, Int> = HashMap(),
): Boolean {
    // A false return tells the caller no share list was shown.
    if (shareDialog == null) {
        return false
    }

    shareDialog.setFrom("titleBar")
    shareDialog.setShareItem(item, "")
    val shareData = buildShareData()
    shareDialog.setShareData(shareData)
    shareDialog.setSecondaryShareData(shareData)
    shareDialog.setExtraParams(additionalParams)
    // The snapshot provider is set after the list is shown, so the dialog must not need it while
    // showing.
    shareDialog.showShareList(context, 102, shareBtn, null, -1)
    videoPage?.let {
        val videoPageLogic = videoPage.getVideoPageLogic()
        if (videoPageLogic != null) {
            videoPageLogic.setShareItem(item)
        }
    }

    shareDialog.setSnapshotProvider(object : SnapshotProvider {
        override fun getSnapshot() {
            videoPage?.let {
                val videoPageLogic = videoPage.getVideoPageLogic()
                if (videoPageLogic != null) {
                    videoPageLogic.getSnapshot()
                }
            }
        }

        // A snapshot is offered only when a video page logic exists and reports itself
        // initialized; otherwise false.
        override fun canGetSnapshot(): Boolean {
            if (videoPage != null) {
                val videoPageLogic = videoPage.getVideoPageLogic()
                if (videoPageLogic != null) {
                    return videoPageLogic.isInitialized()
                }
            }
            return false
        }
    })
    return true
}

/**
 * Only the changed day state gets its own background; the other three use the origin background.
 */
fun ComponentTitleBar.applyThemeBackground() {
    setOriginDayBg(BgRes.originBg)
    setOriginNightBg(BgRes.originBg)
    setChangeDayBg(BgRes.changeDayBg)
    setChangeNightBg(BgRes.originBg)
}
