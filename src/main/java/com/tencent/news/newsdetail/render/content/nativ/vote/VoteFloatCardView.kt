/*
 * Inflates a layout that holds a vote container and a FloatCardStateView, and shows one of them at
 * a time. setData shows loading only when the item has no vote project yet. It then gets the
 * project from the item or from VoteInfoCache. A null result shows the failure view, whose retry
 * calls setData again. A non-null result hides the state view and binds the votes.
 */
package com.tencent.news.newsdetail.render.content.nativ.vote

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer
import com.tencent.news.model.pojo.VoteProject

class VoteFloatCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val voteView: WeiboVoteContainer

    internal val loadStateView: FloatCardStateView

    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.voteFloatCardLayout, this, true)
        voteView=findViewById(DetailViewIds.voteView)
        loadStateView=findViewById(DetailViewIds.loadStateView)
    }

    private fun hideLoadStateView(){
        loadStateView.visibility = GONE
        voteView.visibility = VISIBLE
        // Removing the child here means the next setState attaches its view again from scratch.
        loadStateView.removeAllViews()
    }

    private fun loadVoteDataFromRemote(item: Item, callback: (VoteProject?) -> Unit) {
        // A cached project runs the callback at once, so the votes bind without any loading state
        // being shown.
        if (item.voteProject!=null){
            callback.invoke(item.voteProject)
        }else{
            VoteInfoCache.requestVote(item,callback)
        }
    }

    private fun showFailView(item: Item, channelId: String?) {
        loadStateView.visibility = VISIBLE
        voteView.visibility = GONE
        // Retry calls setData again with the same item and channel. Because voteProject is still
        // null at that point, the loading view appears again.
        loadStateView.setOnFailViewClickListener {
            setData(item,channelId)
        }
        loadStateView.setState(FloatViewState.FAIL)
    }

    private fun showLoadingView() {
        loadStateView.visibility = VISIBLE
        voteView.visibility = GONE
        loadStateView.setState(FloatViewState.LOADING)
    }

    fun setData(item: Item, channelId: String?){
      if (item.voteProject==null){
          showLoadingView()
      }
        loadVoteDataFromRemote(item){
            if (it==null){
                showFailView(item,channelId)
            }else{
                hideLoadStateView()
                // Storing the project on the item lets later setData calls skip the request.
                item.voteProject = it
                voteView.setVoteData(item,channelId, 0, false, null )
            }
        }
    }

}
