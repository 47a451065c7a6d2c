/*
 * Shows one video album item for preview: a fit-centered cover image, a duration label, and two
 * seek bars (full and immersive) scaled to the item's duration. Construction inflates the layout,
 * binds every view, and only then fills the views from the item, so the lateinit fields exist
 * before any setup code reads them. As a VideoHost it lets a player insert its video view into the
 * container and check by file path that an item belongs to this page. Dragging the main seek bar
 * updates the progress label and sets isSeeking.
 */
package com.tencent.news.album.album.preview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.view.AlbumImageView
import com.tencent.news.album.utils.formatDuration
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 图集视频预览组件
 */
@SuppressLint("ViewConstructor")
class PreVideo(
    context: Context,
    albumItem: AlbumItem?
) : FrameLayout(context), VideoHost {
    /**
     * True from the start to the end of a user drag on the main seek bar.
     */
    private var isSeeking = false
    private var mNeedContinuePlay: Boolean = false;
    var albumItem: AlbumItem? = null
        private set
    private lateinit var albumImageView: AlbumImageView

    private lateinit var mVideoContainer: ViewGroup
    private lateinit var mSeekContainer: ViewGroup
    private lateinit var mSeekMask: View
    private lateinit var mProgressTv: TextView
    private lateinit var mDurationTv: TextView
    private lateinit var mSeekBar: SeekBar
    private lateinit var mImmersiveSeekBar: SeekBar

    private lateinit var mPlayBtn: ImageView
    private lateinit var mPauseBtn: ImageView;

    init {
        this.albumItem = albumItem

        // Inflating with this as the root attaches the layout's views to this FrameLayout, which
        // is where initView then looks them up.
        inflate(context, AlbumLayoutIds.PRE_VIDEO, this)
        initView()
        setupView()
    }

    private fun initView() {
        albumImageView = findViewById(AlbumViewIds.ALBUM_IMAGE)
        // FIT_CENTER keeps the whole cover frame visible, letterboxed if needed, instead of
        // cropping it.
        albumImageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        mVideoContainer = findViewById(ResIds.VIDEO_CONTAINER)
        mSeekContainer = findViewById(ResIds.SEEK_CONTAINER)
        mSeekMask = findViewById(AlbumViewIds.SEEK_MASK)
        mProgressTv = findViewById(ResIds.PROGRESS_TEXT)
        mDurationTv = findViewById(ResIds.DURATION_TEXT)
        mSeekBar = findViewById(ResIds.SEEK_BAR)
        mImmersiveSeekBar = findViewById(AlbumViewIds.IMMERSIVE_SEEK_BAR)

        mPlayBtn = findViewById(AlbumViewIds.PLAY_BTN)
        mPauseBtn = findViewById(AlbumViewIds.PAUSE_BTN)


    }

    private fun setupView() {
        initImage()
        initDurationRelated()
        initPlayCtl()
    }

    private fun initImage() {
        albumImageView.setImageInfo(albumItem, 0, 0)
    }

    private fun initPlayCtl() {
    }

    // 播放进度等初始化
    private fun initDurationRelated() {
        // With no item the label receives null and so shows no text.
        mDurationTv.setText(albumItem?.let { formatDuration(it.duration) })
        // Progress uses the same units as the duration, so a progress value can go straight to
        // formatDuration; for example duration 90000 gives max 90000, and a drag to 45000 shows
        // formatDuration(45000). Without an item the max falls back to Int.MAX_VALUE.
        mSeekBar.max = albumItem?.let { it.duration.toInt() } ?: Int.MAX_VALUE
        // The immersive bar uses the same scale, so both bars can show the same position.
        mImmersiveSeekBar.max = mSeekBar.max

        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags refresh the label here; progress set from code leaves it
                // unchanged.
                if (fromUser) {
                    updateProgressText(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                // The EventCollector calls wrap the handler so the reporting library is notified
                // both before and after the touch ends.
                EventCollector.getInstance().onStopTrackingTouchBefore(bar)
                bar?.let {
                    isSeeking = false
                }
                EventCollector.getInstance().onStopTrackingTouch(bar)
            }
        })
    }

    private fun updateProgressText(progress: Long) {
        mProgressTv.setText(formatDuration(progress))
    }

    private fun showProgress() {
        // Crossfades from the immersive bar to the full controls: views fading in become VISIBLE
        // when their animation starts so the fade can be seen, and the immersive bar becomes GONE
        // only after it reaches zero alpha.
        mSeekContainer.animate()
            .alpha(1f)
            .withStartAction { mSeekContainer.visibility = VISIBLE }
            .start()

        mSeekMask.animate()
            .alpha(1f)
            .withStartAction { mSeekMask.visibility = VISIBLE }
            .start()

        mImmersiveSeekBar.animate()
            .alpha(0f)
            .withEndAction { mImmersiveSeekBar.visibility = GONE }
            .start()
    }

    /**
     * Reverse crossfade; views fading out become GONE only at the end, so they keep their place
     * until fully transparent and then take no space or touches.
     */
    private fun hideProgress() {
        mSeekContainer.animate()
            .alpha(0f)
            .withEndAction { mSeekContainer.visibility = GONE }
            .start()

        mSeekMask.animate()
            .alpha(0f)
            .withEndAction { mSeekMask.visibility = GONE }
            .start()

        mImmersiveSeekBar.animate()
            .alpha(1f)
            .withStartAction { mImmersiveSeekBar.visibility = VISIBLE }
            .start()
    }

    override fun attachVideoView(view: View?) {
        // Width and height are zero before the container has been laid out, in which case
        // MATCH_PARENT is used so the video still fills it. For example, a laid-out 1080x608
        // container gets fixed 1080x608 params.
        val width = mVideoContainer.width
        val height = mVideoContainer.height
        if (width > 0 && height > 0) {
            ViewUtils.addViewWithParams(mVideoContainer, view, ViewGroup.LayoutParams(width, height))
        } else {
            ViewUtils.addViewWithParams(mVideoContainer, view, ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun checkVideoData(item: AlbumItem?): Boolean {
        // Matches only when both items are present and StringUtil.isEqualNonEmpty accepts their
        // file paths; the null check before it is what makes the !! hold.
        return albumItem != null && item != null && StringUtil.isEqualNonEmpty(albumItem!!.filePath, item.filePath)
    }
}
