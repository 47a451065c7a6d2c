/*
 * Shows FM channels as a horizontal strip inside a pull layout. The init block inflates the
 * layout, gives a horizontal RecyclerView an FMChannelAdapter, and hands the list to a
 * HorizontalPullLayout that asks the list whether it can still scroll. Callers load data with
 * refreshFMList, mark the playing channel with refreshCurrentPlaying, and get taps through
 * setOnItemClickCallback; all of them use the one adapter made in init.
 */
package com.tencent.news.likeradio.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.plain.MavericksPlainView
import com.tencent.news.extension.inflateView
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.widget.nb.view.SpaceItemDecoration

class FMChannelContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), MavericksPlainView {
    /**
     * These lookups run on first read, so they must wait until init has inflated the layout; that
     * is why they come after inflateView.
     */
    private val channelListLazy = kotlin.lazy { findViewById<RecyclerView>(NewsTabIdRes.fmChannelList) }
    private val horizontalPullLayoutLazy = kotlin.lazy { findViewById<HorizontalPullLayout>(NewsTabIdRes.fmPullLayout) }
    private lateinit var channelListAdapter : FMChannelAdapter


    private val channelList : RecyclerView
        get() = channelListLazy.value
    private val horizontalPullLayout : HorizontalPullLayout
        get() = horizontalPullLayoutLazy.value


    init {
        channelListAdapter = FMChannelAdapter()
        inflateView(NewsTabLayoutRes.fmChannelContainer, this, true)
        channelList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL , false)
        channelList.addItemDecoration(SpaceItemDecoration(12.floatToPx()))
        channelList.adapter = channelListAdapter
        horizontalPullLayout.setSlideChildView(channelList)
        horizontalPullLayout.disallowParentScroll(true)

        // The pull layout asks this before acting, so it only takes over a drag once the list
        // cannot scroll further in direction it.
        horizontalPullLayout.setCanScrollMonitor{
            channelList.canScrollHorizontally(it)
        }

        horizontalPullLayout.setOnRightAnimaCompListener(object : HorizontalPullLayout.CircleRefreshListener {
            override fun onRefresh() {
                checkPullFooterVisibility()
            }

            // Pulling past the end of the list opens the recommended player page.
            override fun getRefreshDelay(): Int {
                RouterFacade.requestFromString(AppUtil.getGlobalApplication(), "/recommend/player").start()
                return 400
            }

        })
    }

     private fun checkPullFooterVisibility(){
        // Direction 1 asks about the list's end, so the footer shows only when the last item is
        // reached.
        if(channelList.canScrollHorizontally(1)){
            horizontalPullLayout.hideFooterView()
        }else{
            horizontalPullLayout.showFooterView()
        }
    }



    fun getFMListData(): ArrayList<FMChannelItem> = channelListAdapter.items

    fun refreshFMList(list: List<FMChannelItem>){
        channelListAdapter.setItems(list)
    }

    fun refreshCurrentPlaying(playingId: String){
        // Every item is rewritten. With targetIds a and b and playingId b, the flags become false
        // and true, and an unknown id clears them all.
        channelListAdapter.items.forEach {
            it.currentPlaying = it.targetId == playingId
        }

        // The whole list is rebound because any number of flags may have changed.
        channelListAdapter.notifyDataSetChanged()

    }

    fun setOnItemClickCallback(call: ((FMChannelItem, Int) -> Unit)?){
        channelListAdapter.onItemClickListener = call
    }

    private fun switchChannel(item: FMChannelItem){

    }

    override fun render(){

    }

}
