/*
 * Sets up the team landing page, which MyTeamDataLoader intercepts on routing and
 * MyTeamPageDataHolder backs with data. After the base view setup, pager callbacks send each page
 * selection to updateTagInfo. That method hands the enter and exit calls between inner team pages,
 * points the presenter at the data holder, and copies the selected item's tag info into the holder
 * and the publish entrance. The status bar colour and light mode are set again on every resume,
 * based on the current skin.
 */
package com.tencent.news.tag.biz.myteam.page

import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.innerteam.controller.InnerTeamPageListener
import com.tencent.news.tag.biz.myteam.controller.MyTeamPagePresenter
import com.tencent.news.tag.biz.myteam.loader.MyTeamDataLoader
import com.tencent.news.tag.biz.myteam.loader.MyTeamPageDataHolder
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.IComponentActivity
import com.tencent.news.utils.immersive.ImmersiveHelper

@LandingPage(
    path = ["/page/myteam"],
    alias = ["90052"],
    extraRegister = [ShellRouter::class],
    interceptors = [MyTeamDataLoader::class],
    candidateType = 2
)
open class MyTeamRootComponentFragment : GlobalPageComponentFragment() {

    /**
     * Inner team page that is currently entered. It stays null until the first such page is
     * selected while showing.
     */
    @JvmField
    var innerTeamController: InnerTeamPageListener? = null

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        return MyTeamPageDataHolder()
    }

    override fun getDefaultPageType(): String {
        return "pg_home_team"
    }

    override fun shouldShowPubEntrance(): Boolean {
        return false
    }

    override fun bindHeaderScrollListener() {
        // Header scroll binding is skipped on this page.
    }

    override fun onInitView() {
        super.onInitView()

        // Pads mRoot for the immersive layout, and the page is then marked as not lying under a
        // title bar.
        ImmersiveHelper.applyPaddingOnce(mRoot, this.context, 2)

        setIsUnderTitleBar(false)

        // Page selection goes to updateTagInfo, the current item is read back from the adapter,
        // and video player binding does nothing here.
        pagerAdapter.setViewPager(object : ChannelPageCallbacks {

            override fun getCurrentItem(): Int {
                return pagerAdapter.getCurrentPosition()
            }

            override fun onPageSelected(fragment: Any?, pos: Int) {
                updateTagInfo(fragment, pos)
            }

            override fun bindGlobalVideoPlayer(videoPlayer: Any?) {
                // Intentionally left empty.
            }
        })
    }

    override fun onResume() {
        super.onResume()
        updateStatusBar()
    }

    /**
     * Switches the active team page and syncs the tag info of the page at [pos].
     */
    @VisibleForTesting
    fun updateTagInfo(fragment: Any?, pos: Int) {
        // The handover happens only for a fragment that is already showing. The previous
        // controller exits first, then the new fragment is stored and entered.
        if (fragment is BaseListFragment && fragment.isPageShowing) {
            innerTeamController?.onPageExit()

            if (fragment is InnerTeamPageListener) {
                innerTeamController = fragment
                fragment.onPageEnter()
            }
        }

        // Reattaches the data holder to the presenter on every selection. If either type check
        // fails, the presenter keeps its current holder.
        if (presenter is MyTeamPagePresenter && dataHolder is MyTeamPageDataHolder) {
            (presenter as MyTeamPagePresenter).dataHolder = dataHolder as MyTeamPageDataHolder
        }

        // The extra list is indexed by pager position, so selecting pos 1 reads its second
        // element. If the list is absent or that element is not a GlobalListModel, the entrance,
        // tag info and tag id all stay unchanged.
        val list = dataHolder.getChannelExtra(141, List::class.java)
        val item = list?.get(pos) as? GlobalListModel

        if (item != null) {
            val tagInfo = item.getTagInfoItem()

            pubEntranceView?.setData(tagInfo, item.getDetailItem(), dataHolder.newsChannel, "MY_TEAM")

            dataHolder.setTagInfoItem(tagInfo)
            dataHolder.setString119(tagInfo?.tagId)
        }
    }

    override fun showEmptyState() {
        super.showEmptyState()
        setLoadingText("点击“管理”，添加主队")
    }

    /**
     * colorId is ignored, and the day and night status bar colours come from fixed resources.
     */
    override fun applyThemeColor(colorId: Int) {
        setStatusBarBgColor(resources.getColor(ResColors.statusBarBackground))
        setStatusBarNightColor(SkinHelper.getColorFromId(ResColors.statusBarBgNight))
    }

    /**
     * Does nothing unless the host is an IComponentActivity. The default theme gets statusBarColor
     * with light mode off, and any other skin gets statusBarBackground with light mode on.
     */
    fun updateStatusBar() {
        if (activity is IComponentActivity) {
            if (SkinHelper.isDefaultTheme()) {
                (activity as IComponentActivity).setStatusBarColor(requireContext().resources.getColor(ResColors.statusBarColor))
                (activity as IComponentActivity).setLightMode(false)
            } else {
                (activity as IComponentActivity).setStatusBarColor(requireContext().resources.getColor(ResColors.statusBarBackground))
                (activity as IComponentActivity).setLightMode(true)
            }
        }
    }

}
