/*
 * A ViewPager that previews album items full-screen. It is set up by the chained attach calls and
 * then init, which must run before any lifecycle event because those handlers read the adapter.
 * init takes its items from the bundle: either file paths turned into new items, or the shared
 * holder's list, whose change listener refreshes the adapter. Selected pages are passed on to the
 * callback, and the adapter's page-change hook drives playback through one video container that is
 * moved onto the current video page.
 */
package com.tencent.news.album.album.preview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.tencent.news.album.AlbumTracker
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.model.removeHolder
import com.tencent.news.album.utils.MimeType
import com.tencent.news.album.utils.VideoUtils

class AlbumPreView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defaultStyle: Int = 0) : ViewPager(context, attributeSet), PreviewMarker, LifecycleObserver {
    private lateinit var previewAdapter: PreviewPagerAdapter
    /**
     * Key for getHolder, read both by init and by onActivityDestroy.
     */
    private var mMediaHolderKey: String = ""
    private lateinit var mPresenter: PreviewContract
    private lateinit var mView: PreviewCallback
    /**
     * Gates playback through canPlay and is set only by the resume and pause handlers, so no video
     * starts before the first ON_RESUME.
     */
    private var isResume = false
    private var mVideoContainer: AlbumVideoContainer? = null
    private var mData: Bundle? = null

    private val onDataChangeListener: ()-> Unit = {
        previewAdapter.notifyDataSetChanged()
    }

    private fun canPlay(view: View?): Boolean {
        return view is PreVideo && isResume
    }

    /**
     * Stops playback when the current page is not a video or the host is paused. Returns early
     * when the container already plays this file, so repeated page-changed calls do not restart
     * it. The container is attached and shown only when checkVideoData accepts the item.
     */
    private fun checkPlayVideo() {
        val view = previewAdapter.currentView
        if (!canPlay(view)) {
            stopVideo()
            return
        }

        val targetVideoPreView = view as PreVideo
        val albumItem = targetVideoPreView.albumItem
        if (getVideoContainer().isPlayingFile(albumItem?.filePath)) {
            return
        }

        stopVideo()
        getVideoContainer().bindItem(albumItem)
        if (targetVideoPreView.checkVideoData(albumItem)) {
            targetVideoPreView.attachVideoView(getVideoContainer())
            getVideoContainer().showVideo()
        }
    }

    /**
     * Created lazily on first use and then reused for every page.
     */
    private fun getVideoContainer(): AlbumVideoContainer =
        mVideoContainer ?: AlbumVideoContainer(context).also { mVideoContainer = it }

    /**
     * Detaches the container from its page before stopping it so a later checkPlayVideo can attach
     * it to another page; does nothing if no container was ever created.
     */
    private fun stopVideo() {
        mVideoContainer?.let {
            if (it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeView(it)
            }

            it.stopVideo()
        }
    }

    fun attachData(data: Bundle?): AlbumPreView {
        mData = data
        return this
    }

    fun attachMediaHolderKey(mediaHolderKey: String): AlbumPreView {
        mMediaHolderKey = mediaHolderKey
        return this
    }

    fun attachPresenter(presenter: PreviewContract): AlbumPreView {
        mPresenter = presenter
        return this
    }

    fun attachView(view: PreviewCallback): AlbumPreView {
        mView = view
        return this
    }

    fun init(): PreviewMarker {
        val data = mData?.get("key_action_preview")
        val list = if (data == "preview_only") { // 单独预览的场景
            (mData?.getStringArrayList("preview_list") ?: ArrayList<String>()).mapTo(ArrayList<AlbumItem>()) {
                // Each path becomes its own item with a duration read from the file; a missing
                // list gives an empty pager.
                AlbumItem(it).apply {
                    duration = VideoUtils.extractDuration(it).toLong()
                    mediaType = if (MimeType.isVideoMimeType(it)) 3 else 1
                }
            }
        } else if (data == "preview_with_select") {
            val holder = getHolder(mMediaHolderKey)
            // The pager shows the holder's own list, so this listener refreshes the adapter when
            // that list changes; onActivityDestroy removes it.
            holder.addListener(onDataChangeListener)
            holder.mediaItems
        } else {
            arrayListOf<AlbumItem>()
        }

        previewAdapter = PreviewPagerAdapter(context, list, mView)
        adapter = previewAdapter
        // With preview_pos 4, the callback hears 4 here and the pager jumps there without
        // animation; the listener added below would not report this first selection.
        val currentItem = mData?.getInt("preview_pos")?:0
        mView.onPageSelected(currentItem)
        setCurrentItem(currentItem, false)

        this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mView.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        previewAdapter.pageChangeListener = object : PreviewPagerAdapter.PageChangeListener {
            override fun onPageChanged() {
                checkPlayVideo()
            }
        }

        return this
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        // Frees the shared video container and drops the holder listener added in init.
        mVideoContainer?.releaseVideo()
        getHolder(mMediaHolderKey).removeListener(onDataChangeListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        // Cleared first so any checkPlayVideo that runs while paused only stops playback.
        isResume = false
        stopVideo()
        val preview = previewAdapter.currentView as? PreviewPageLifecycle
        preview?.onActivityPause()
        AlbumTracker.track("video_preview", "preview view's activity paused, position: ${previewAdapter.getCurrentPosition()}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        // Set before checkPlayVideo, because canPlay reads it.
        isResume = true
        checkPlayVideo()
        val preview = previewAdapter.currentView as? PreviewPageLifecycle
        preview?.onActivityResume()
        AlbumTracker.track("video_preview", "preview view's activity resumed, position: ${previewAdapter.getCurrentPosition()}")
    }
}
