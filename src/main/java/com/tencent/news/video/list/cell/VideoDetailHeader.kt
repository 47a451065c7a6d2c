/*
 * Shows the top of a video detail list in one of two forms: a lazily created album header, or a
 * spacer whose height comes from the header factory plus the status bar. setData picks the form
 * from albumMode and visible, and outside album mode both are hidden. The album header comes from
 * a VideoDetailHeaderFactory looked up through Services at construction. The handler field is
 * passed to that header each time it is initialised.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

class VideoDetailHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), AlbumTitleProvider {

    interface AlbumHeader {
        fun bindOpHandler(handler: VideoListCell?)
        fun setData(item: Item)
        fun applyTheme()
    }


    var headerServices: VideoDetailHeaderFactory? = null

    private var topSpace: Space
    private var albumHeaderContainer: FrameLayout

    var handler: VideoListCell? = null
    private var albumHeader: AlbumHeader? = null

    init {
        Services.instance()
        headerServices = Services.get(VideoDetailHeaderFactory::class.java)
        VideoResIds.videoDetailHeaderLayout.inflateView(context, this, true)
        topSpace = findViewById(ResIds.topSpace)
        albumHeaderContainer = findViewById(VideoResourceIds.albumHeaderContainer)
    }

    private fun bindHandler() {
        albumHeader?.bindOpHandler(handler)
    }

    // Adds the status bar height when the hosting context draws immersively.
    private fun getTopSpaceHeight(h: VideoDetailHeaderFactory): Int {
        // Example: if getCellType() returns 100 and an immersive host reports a status bar of 60,
        // the spacer is 160, while a non-immersive context gives 100.
        return h.getCellType() + if (context is ImmersiveHelper.ImmersiveHost && (context as ImmersiveHelper.ImmersiveHost).isImmersiveEnabled()) {
            ScreenUtils.getStatusBarHeight(context)
        } else {
            0
        }
    }

    private fun initAlbumHeader(c: Context) {
        // The header is created once; later calls only rebind the current handler, so a handler
        // assigned after creation reaches it on the next visible album setData.
        if (albumHeader != null) {
            bindHandler()
            return
        }
        headerServices?.createDetailHeader(c)?.let {
            albumHeader = it
            bindHandler()
            ((albumHeader as? View)?.let { it as? ViewGroup })?.also {
                albumHeaderContainer.addView(it, LayoutParams(-1, -2))
            }
        }
    }

    private fun setTopSpaceVisibility(visibility: Int) {
        topSpace.visibility = visibility
    }

    private fun setAlbumHeaderVisibility(visibility: Int) {
        (albumHeader as? View)?.visibility = visibility
    }

    fun setData(item: Item?, visible: Boolean, albumMode: Boolean) {
        if (albumMode) {
            if (visible) {
                initAlbumHeader(context)
                albumHeader?.let {
                    // A null item still creates and shows the header but skips setData and
                    // applyTheme.
                    it.setData(item ?: return@let)
                    it.applyTheme()
                }
                setTopSpaceVisibility(View.GONE)
                setAlbumHeaderVisibility(View.VISIBLE)
            } else {
                // Without a factory this branch changes nothing, so the spacer and header keep
                // their earlier visibility.
                headerServices?.let {
                    ViewUtils.setHeightValueLp(topSpace, getTopSpaceHeight(it))
                    setTopSpaceVisibility(View.VISIBLE)
                    setAlbumHeaderVisibility(View.GONE)
                }
            }
        } else {
            setTopSpaceVisibility(View.GONE)
            setAlbumHeaderVisibility(View.GONE)
        }
    }
}
