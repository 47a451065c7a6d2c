/*
 * A slide-style big image list card built on SlideBigImageViewBase, adding a module logo, a
 * subscribe control, a cover title and one "up label" slot beside the title. init looks up these
 * child views from mRoot, and setItemData runs the base binding before setting the subscribe
 * control and binding the cover title. The up-label slot is filled by priority: live status first,
 * then the custom label, then the special video icon. The title behavior is then anchored to
 * whichever of these is visible. Write-back events refresh only the subscribe control, and only
 * for hot-spot write-backs.
 */
package com.tencent.news.ui.listitem.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.tencent.news.Drawables
import com.tencent.news.Ids
import com.tencent.news.Layouts
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isFalse
import com.tencent.news.hot.service.HotSpotWriteBackUtil
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.CoverTextBinder
import com.tencent.news.res.ResDrawables
import com.tencent.news.ui.read24hours.view.HotspotSubscribeView
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig
import com.tencent.news.utils.view.isVisible
import com.tencent.news.utils.view.setVisibilityValue
import com.tencent.news.utils.view.setVisibleOrGone
import com.tencent.news.utilshelper.UpLabelBehavior
import com.tencent.news.video.view.coverview.CoverImageBinder
import com.tencent.news.video.view.coverview.ItemCoverBinder

class SlideBigImageViewV2 : SlideBigImageViewBase {
    private var customUpLabel: CustomUpLabelView? = null
    private var specialVideoIcon: ImageView? = null
    private var logoIcon: AsyncImageView? = null
    private var coverTitleBehavior: CoverTextBinder? = null
    private var subscribeView: HotspotSubscribeView? = null
    /**
     * Created lazily on first use and then reused on every rebind of this view.
     */
    private val subscribeViewConfig: SubscribeViewConfig by lazy { HotSpotModuleStyle() }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun getLayoutId(): Int {
        return Layouts.slide_big_image_view_v2
    }

    override fun init(context: Context?) {
        // The findViewById lookups below depend on mRoot, which the base init provides, so they
        // must run after it.
        super.init(context)
        customUpLabel = mRoot.findViewById(Ids.custom_up_label)
        specialVideoIcon = mRoot.findViewById(Ids.special_video_icon)
        logoIcon = mRoot.findViewById(Ids.logo_icon)
        subscribeView = mRoot.findViewById(Ids.subscribe_view)
        coverTitleBehavior = CoverTextBinder(mRoot.findViewById(Ids.cover_title_container), null)
    }

    override fun onReceiveWriteBackEvent(listWriteBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(listWriteBackEvent)
        // Non-hot-spot events stop here after the base handling, leaving the subscribe state
        // untouched.
        if (!HotSpotWriteBackUtil.isHotSpotWriteBack(listWriteBackEvent)) return
        subscribeView?.updateState()
    }

    override fun getCoverImageProvider(): CoverImageBinder = ItemCoverBinder(mItem, mChannelId, mImageBehavior)
    override fun showVideoIcon(item: Item?): Boolean {
        // The result also depends on the special video icon's current visibility, so it reflects
        // the last label pass. For example, an item with a play URL still returns false while the
        // special icon is visible.
        return (super.showVideoIcon(item) || ItemClassifier.hasVideoPlayUrl(item)) && specialVideoIcon.isVisible().isFalse()
    }

    override fun setLabel(item: Item?) {
        // An item with an up label for this channel hides every slot view; otherwise the priority
        // chain decides.
        if (item?.getUpLabel(mChannelId) != null) {
            hideViewUpLabel()
        } else {
            setViewUpLabelStatus(item)
        }
    }

    override fun setHotSpotModuleTitleIcon(item: Item) {
        //后台配置是否隐藏标题样式
        if (item.isHideModuleTitleIcon()) {
            logoIcon.setVisibleOrGone(false)
        } else {
            //设置热点icon
            setLogoTitle(item)
        }
    }

    override fun setLogoTitle(item: Item) {
        val lightSkinIcon: String? = NewsModuleConfig.getModuleIcon(item)
        val darkSkinIcon: String? = NewsModuleConfig.getModuleIconNight(item)
        val isLightSkinEmpty: Boolean = lightSkinIcon.isNullOrEmpty()
        val isDarkSkinEmpty: Boolean = darkSkinIcon.isNullOrEmpty()
        // Both skin URLs are required: a day icon with an empty night icon hides the logo instead
        // of showing half a pair.
        if (isLightSkinEmpty || isDarkSkinEmpty) {
            logoIcon.setVisibleOrGone(false)
        } else {
            logoIcon.setVisibleOrGone(true)
            SkinHelper.loadImageWithDefault(logoIcon, lightSkinIcon, darkSkinIcon, com.tencent.news.res.ResDrawables.logo_placeholder)
        }
    }

    override fun setItemData(item: Item?, str: String?) {
        super.setItemData(item, str)
        setSubscribeView()
        coverTitleBehavior?.bindCoverTitle(item)
    }

    /**
     * Resets the slot so a rebound view starts with no label from the previous item.
     */
    private fun hideViewUpLabel() {
        mLiveStatus.setVisibilityValue(View.GONE)
        customUpLabel.setVisibilityValue(View.GONE)
        specialVideoIcon?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    override fun setViewUpLabelStatus(item: Item?) {
        // mSpecialIcon is always hidden here. The slot is then cleared so that only the chain
        // below can show a view.
        mSpecialIcon.setVisibilityValue(View.GONE)
        hideViewUpLabel()

        mLiveStatus?.setRoseLiveStatus(item)
        // The custom label is tried only when live status stayed hidden, and the special icon only
        // when both are hidden. This keeps at most one slot view visible after this pass.
        if (!mLiveStatus.isVisible()) {
            handleCustomUpLabel(item)
            if (!customUpLabel.isVisible()) {
                handleSpecialVideoIcon(item)
            }
        }
        // The safe cast skips anchoring when the title behavior is not an UpLabelBehavior.
        val titleBehavior = titleBehavior as? UpLabelBehavior

        if (mLiveStatus.isVisible()) {
            titleBehavior?.setAnchorView(mLiveStatus)
        } else if (customUpLabel.isVisible()) {
            titleBehavior?.setAnchorView(customUpLabel)
        } else if (specialVideoIcon.isVisible()) {
            titleBehavior?.setAnchorView(specialVideoIcon)
        } else {
            titleBehavior?.setAnchorView(mLiveStatus)
        }
    }

    private fun handleCustomUpLabel(item: Item?) {
        customUpLabel?.apply {
            // Both the tag check and the global up-label switch must pass. Otherwise the label is
            // hidden, letting the special video icon be tried next.
            if (ItemClassifier.is724Tag(item) && UpLabelBehavior.isUpLabelEnabled()) {
                setData(
                    "实时播报",
                    "https://cdn.newsapp.example/resources/live_report.lottie"
                )
                show()
            } else {
                hide()
            }
        }
    }

    private fun handleSpecialVideoIcon(item: Item?) {
        // The icon is set through SkinHelper so it follows the current skin. The visibility checks
        // avoid redundant visibility changes.
        if (ItemClassifier.isPlayFlagSet(item)) {
            SkinHelper.setImageViewRes(specialVideoIcon, ResDrawables.special_video_icon)
            specialVideoIcon?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        } else {
            specialVideoIcon?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setSubscribeView() {
        // The subscribe control is configured only when the item carries this sig value. Otherwise
        // it is forced to GONE, so a recycled view never keeps a previous item's control.
        if (mItem.hasSigValue("hot_spot_module_item_show_subscribe")) {
            subscribeView?.applyConfig(subscribeViewConfig)
        } else {
            subscribeView?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }
}
