/*
 * Connects the series episode list to the play list. On attach it builds the list, binds it to the
 * current play index and adds it to the container view. Taps go to playAt with the tapped index. A
 * play list listener rebinds the list when the item changes or playback finishes, and detach
 * unregisters that listener.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.series

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.subpage.ContainerPresenter
import com.tencent.news.kkvideo.detail.longvideo.subpage.ContainerView
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.model.pojo.Item

internal class SeriesSubPagePresenter(
    private var pageContext: LongVideoPageParams
) : ContainerPresenter {

    private var model: TvDetailModel? = pageContext.services.tvModelService
    private var playList: LongVideoPlayList? = pageContext.services.playList

    private var listener: PlaylistListener<Item>? = null

    override fun attach(view: ContainerView) {
        SeriesSubPageList(pageContext, model).also { list ->
            registerListener(list)
            // A tap plays the item at the same index in the play list, with false as the second
            // argument.
            list.click = { index ->
                playList?.playAt(index, false)
            }
            list.bind(playList?.getCurrentIndex())
            view.addView2(list)
        }
    }

    override fun detach() {
        removeListener()
    }

    fun registerListener(list: SeriesSubPageList) {
        // Kept in a field so removeListener unregisters the same object that was added.
        listener = PlayListListener(list, this)
        playList?.asPlaylist()?.addListener(listener)
    }

    fun removeListener() {
        playList?.asPlaylist()?.removeListener(listener)
    }

    class PlayListListener(
        val list: SeriesSubPageList,
        val presenter: SeriesSubPagePresenter
    ) : PlaylistListener<Item> {
        /**
         * Rebinds from the play list's current index rather than from currentItemIndex, which
         * rebuilds every cell.
         */
        override fun onItemChanged(currentItemIndex: Int, item: Item, fromUser: Boolean) {
            list.bind(presenter.playList?.getCurrentIndex())
        }

        override fun onFinished() {
            list.bind(presenter.playList?.getCurrentIndex())
        }
    }
}
