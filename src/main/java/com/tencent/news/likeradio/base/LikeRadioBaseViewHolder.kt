/*
 * Base view holder that listens to the shared PlayListManager only while attached to the window.
 * Each player state change is passed to updatePlayState together with the manager's current id,
 * and subclasses override that hook to refresh their views.
 */
package com.tencent.news.likeradio.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

abstract class LikeRadioBaseViewHolder<T : NewsListItem>(view: View) : BaseNewsViewHolder<T>(view), PlayListManager.StateListener {
    @JvmField
    var contentView: View = view

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        PlayListManager.getInstance().addListener(this)
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState) {
        // The current id is read from the manager when the callback fires, because the state
        // object carries no id.
        updatePlayState(state, PlayListManager.getInstance().getCurrentId())
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        // This undoes the registration made on attach, so a detached holder stops receiving player
        // state changes.
        PlayListManager.getInstance().removeListener(this)
    }

    open fun updatePlayState(state: AudioListPlayerState, currentId: String) {
        // Subclasses refresh their play state views here.
    }
}
