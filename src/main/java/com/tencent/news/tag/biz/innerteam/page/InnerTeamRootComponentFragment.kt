/*
 * Hosts the inner-team page inside a global page component fragment. It turns off horizontal
 * swiping, remembers the list fragment that onPageSelected last reported, and shows or hides that
 * fragment when the page is entered or exited. When the page data holder is created, it first
 * copies channel-model fields into the incoming intent's extras and then returns an
 * InnerTeamPageDataHolder.
 */
package com.tencent.news.tag.biz.innerteam.page

import android.content.Intent
import android.os.Bundle
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.list.framework.hideFragment
import com.tencent.news.list.framework.showFragment
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getString119
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.innerteam.controller.InnerTeamPageListener
import com.tencent.news.tag.biz.innerteam.loader.InnerTeamPageDataHolder
import com.tencent.news.ui.page.component.IComponentActivity

open class InnerTeamRootComponentFragment : GlobalPageComponentFragment(), InnerTeamPageListener {

    /**
     * This is set only from onPageSelected. It stays null until a list fragment is selected, so
     * onPageEnter and onPageExit do nothing before then.
     */
    private var currentListFragment : BaseListFragment? = null

    override fun onInitView() {
        super.onInitView()
        // The ready check returns isPageShowing as it stands when the adapter calls it.
        pagerAdapter.setOnPageFragmentReady {
            isPageShowing
        }
        pagerAdapter.setViewPager(object : ChannelPageCallbacks {
            override fun getCurrentItem(): Int {
                    return this@InnerTeamRootComponentFragment.pagerAdapter.currentPosition
                }

            // This is left empty, so no global video player is bound here.
            override fun bindGlobalVideoPlayer(`object`: Any?) {}
            override fun onPageSelected(`object`: Any?, i: Int) {
                // Only BaseListFragment pages are tracked. Any other page object leaves the
                // previous value in place.
                if (`object` is BaseListFragment) {
                    currentListFragment = `object`
                }
            }
        })
    }

    override fun onPageEnter() {
        currentListFragment?.let {
            showFragment(it)
        }
    }

    override fun onPageExit() {
        currentListFragment?.let {
            hideFragment(it)
        }
    }

    override fun addPageChangeListener() {
        super.addPageChangeListener()
        // This runs after the superclass has added its listener, so paging still reports changes
        // while horizontal swiping is disabled.
        viewPager.setCanScrollHorizontal(false)
    }

    /**
     * The override only passes SkinHelper.isNightMode() to setLightMode, and it does so only when
     * the host activity implements IComponentActivity.
     */
    override fun bindHeaderScrollListener() {
        if (activity is IComponentActivity) {
            (activity as IComponentActivity).setLightMode(SkinHelper.isNightMode())
        }
    }

    override fun shouldShowPubEntrance(): Boolean {
        return false
    }

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        // Each of these four values is null when getChannelModel() returns null, and that null is
        // written into the intent unchanged.
        val chlid = getChannelModel()?.let { it.getString119() }
        val detailChlid = getChannelModel()?.let { it.getDetailChannelId() }
        val tagInfoItem = getChannelModel()?.let { it.getTagInfoItem() }
        val detailItem = getChannelModel()?.let { it.getDetailItem() }
        val bundle = Bundle()
        bundle.putSerializable("com.tencent.news.detail", detailItem)
        bundle.putSerializable("new_tag_key_for_item", tagInfoItem)
        // The two serializable entries are merged into the intent before the two channel ids are
        // added as separate extras.
        intent.putExtras(bundle)
        intent.putExtra("com.tencent_news_detail_chlid", detailChlid)
        intent.putExtra("new_tag_key_for_id", chlid)
        return InnerTeamPageDataHolder()
    }
}
