/*
 * Extension helpers that set up a ComponentTitleBar. They choose and show the right icon's font
 * glyph, wire the back button to quit the activity, open the share dialog for an item and set
 * background attributes. bindShareMenu fills in the dialog's item, image URLs and icon overrides
 * before showing it. It then registers a snapshot provider that defers to the video page logic
 * when there is one.
 */
package com.tencent.news.ui.page.component

import android.view.View
import com.tencent.news.base.QuitUtils
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.IconFonts
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.utils.AppUtil

fun ComponentTitleBar.bindRightIconStyleOne() {
    setRightIconVisible(View.VISIBLE)
    setRightIconFont(AppUtil.getString(IconFonts.iconStyleOne))
}

fun ComponentTitleBar.bindRightIconStyleTwo() {
    setRightIconVisible(View.VISIBLE)
    setRightIconFont(AppUtil.getString(IconFonts.iconStyleTwo))
}

fun ComponentTitleBar.bindRightIconStyleThree() {
    setRightIconVisible(View.VISIBLE)
    setRightIconFont(AppUtil.getString(IconFonts.iconStyleThree))
}

/**
 * Shows the right (share) icon again, in the style already bound.
 */
fun ComponentTitleBar.showShareIcon() {
    setRightIconVisible(View.VISIBLE)
}

fun ComponentTitleBar.bindBackClick() {
    setBackClickListener { onBackClicked() }
}

private fun ComponentTitleBar.onBackClicked() {
    QuitUtils.quitActivity2(context)
}

fun ComponentTitleBar.bindShareMenu(
    shareDialog: ShareDialog?,
    item: Item?,
    videoPage: VideoPage?,
    additionalParams: HashMap<Int, Int> = HashMap(),
): Boolean {
    // Returns false and shows nothing when no dialog is given, while true means the dialog was set
    // up and shown.
    if (shareDialog == null) {
        return false
    }

    shareDialog.setPageArea("titleBar")
    shareDialog.setShareItemInfo(item, "")
    // The same copied array feeds both image URL setters.
    val shareData = arrayOf<String?>(*buildShareData())
    shareDialog.setImageUrls(shareData)
    shareDialog.setShareImageUrls(shareData)
    shareDialog.setIconOverrides(additionalParams)
    shareDialog.showWithParams(context, 102, shareBtn, null, -1)
    videoPage?.let {
        val videoPageLogic = videoPage.getVideoPageLogic()
        if (videoPageLogic != null) {
            videoPageLogic.setCurrentItem(item)
        }
    }

    shareDialog.setShareParams(object : SnapshotProvider {
        override fun getSnapshot() {
            videoPage?.let {
                val videoPageLogic = videoPage.getVideoPageLogic()
                if (videoPageLogic != null) {
                    videoPageLogic.getSnapshot()
                }
            }
        }

        // Snapshots are offered only when a video page with initialized logic is present;
        // otherwise this is false.
        override fun canGetSnapshot(): Boolean {
            if (videoPage != null) {
                val videoPageLogic = videoPage.getVideoPageLogic()
                if (videoPageLogic != null) {
                    return videoPageLogic.isInitialized
                }
            }
            return false
        }
    })
    return true
}

/**
 * Both night backgrounds and the day origin use the origin attribute, so only the changed day
 * background differs.
 */
fun ComponentTitleBar.applyThemeBackground() {
    originDayBg = AttrRes2.originBg
    originNightBg = AttrRes2.originBg
    changeDayBg = AttrRes2.changeDayBg
    changeNightBg = AttrRes2.originBg
}
