/*
 * Drives a folder picker panel: a header button slides a folder list down over a mask, and picking
 * a row updates the title, collapses the panel and passes the folder to the data source. The
 * loader's state callbacks swap the arrow icon for a spinning loading view while folders load, and
 * the button only opens the panel while the arrow shows. Expand and collapse share one slide
 * animator field, so each new slide cancels the running one, and isExpanded makes repeated calls
 * no-ops. Sliding on the sliding panel is disabled while the panel is open.
 */
package com.tencent.news.album.album.folder

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.album.album.AlbumDataSource
import com.tencent.news.album.album.model.AlbumFolder
import com.tencent.news.extension.getStringById
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.slidingout.SlidingControl

/**
 * 文件夹选择面板控制器
 * 管理文件夹列表的展开、折叠动画和选择逻辑
 *
 * @param folderViews 文件夹选择器 UI 组件集合
 * @param listener 相册数据源回调，用于通知文件夹切换
 */
class AlbumFolderSelector(context: Context, panelHeight: Int, loader:AlbumFolderLoader, listener: AlbumDataSource, folderViews: FolderViews) {

    private val titleView: TextView
    private val listener:AlbumDataSource
    private val loader: AlbumFolderLoader
    /**
     * Starts as the loader's default folder; the adapter's selection check reads it at bind time,
     * so rows re-marked after a change show the new selection.
     */
    private var currentFolder:AlbumFolder
    private val recyclerView: RecyclerView
    private val loadingView: View
    private val maskView: View
    private val iconView: IconFontView
    private val contentView:View
    private val folderButton: View
    private val slidingLayout: SlidingControl
    /**
     * Flipped at the start of expand and collapse, before the slide ends, so a tap mid-animation
     * reverses direction instead of being ignored.
     */
    private var isExpanded = false
    private var slideAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null

    init {
        this.loader = loader
        this.listener = listener
        folderButton = folderViews.containerView
        titleView = folderViews.titleView
        recyclerView = folderViews.recyclerView
        maskView = folderViews.emptyView
        contentView = folderViews.bottomBarView
        iconView = folderViews.iconView
        loadingView = folderViews.confirmView
        slidingLayout = folderViews.slidingPanel
        this.recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = AlbumFolderListAdapter().also { newAdapter ->
            this.recyclerView.adapter = newAdapter
        }
        currentFolder = this.loader.defaultFolder
        adapter.isFolderSelected = { folder-> folder == currentFolder }
        // currentFolder is set before collapse and setAlbum, so both the title and the data source
        // see the newly picked folder.
        adapter.onFolderSelect = { folder:AlbumFolder ->
            currentFolder = folder
            titleView.text = currentFolder.name
            collapse()
            this.listener.setAlbum(currentFolder)
        }
        titleView.text = currentFolder.name
        iconView.text = getStringById(ResourceIdTable.resId2131756758)
        maskView.setOnClickListener{
            this.collapse()
        }
        // An open panel always collapses; otherwise the list is refilled from loader.folders on
        // each open, so folders loaded since the last open appear. While loading, the icon is
        // hidden and taps do nothing.
        folderButton.setOnClickListener {
            if (isExpanded) {
                collapse()
            } else if (iconView.visibility == View.VISIBLE){
                // 非加载状态才允许展开
                adapter.items.clear()
                adapter.items.addAll(this.loader.folders)
                adapter.notifyDataSetChanged()
                expand()
            }
        }
        // Puts the header into the arrow state at start, hiding the loading view whatever its
        // initial visibility.
        this.showArrowIcon()

        // States other than LOADING and FINISH are ignored.
        this.loader.setStateListener{state ->
                when (state) {
                    AlbumFolderLoader.STATE.LOADING -> onLoadStarted()
                    AlbumFolderLoader.STATE.FINISH -> onLoadFinished()
                    else -> {
                    }
                }
        }
    }

    /**
     * Returns true only when it actually closed the panel, so the caller can tell whether the call
     * did anything.
     */
    fun collapseIfExpanded(): Boolean {
        return if (isExpanded) {
            collapse()
            true
        } else {
            false
        }
    }

    private fun onLoadStarted() {
        startLoadingAnimation()
    }

    private fun onLoadFinished() {
        showArrowIcon()
    }

    /** The media type changed (picture / video page): an open folder panel closes. */
    fun onHeightChanged(height: Int) {
        // The height argument is unused; any call closes an open panel.
        collapseIfExpanded()
    }

    /**
     * 展开文件夹列表面板
     */
    private fun expand() {
        if (isExpanded) return
        isExpanded = true

        // 展开期间禁用滑动
        slidingLayout.disableSlide(true)

        // Must run before the mask is made visible: cancelling a running collapse also fires its
        // onAnimationEnd, which hides the mask.
        slideAnimator?.cancel()
        // Forces the fade-in to begin from fully transparent, even if a cancelled collapse left a
        // partial alpha.
        contentView.alpha = 0f
        
        // 先显示 mask，再执行动画
        if (maskView.visibility != View.VISIBLE) {
            maskView.visibility = View.VISIBLE
        }
        
        // 确保 maskView 已经完成布局测量
        if (ViewCompat.isLaidOut(maskView) && !maskView.isLayoutRequested) {
            // 已经有尺寸了，立即执行动画
            slideAnimator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
                setupSlideAnimator(animator)
                animator.start()
            }
        } else {
            // 等待布局完成后再执行动画
            maskView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself on the first layout so the slide starts only once, after
                    // measuring has given the list a height to slide from.
                    v.removeOnLayoutChangeListener(this)
                    slideAnimator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
                        setupSlideAnimator(animator)
                        animator.start()
                    }
                }
            })
        }
    }

    /**
     * 折叠文件夹列表面板
     */
    private fun collapse() {
        if (!isExpanded) return
        isExpanded = false

        slidingLayout.disableSlide(false)

        slideAnimator?.cancel()
        slideAnimator = ValueAnimator.ofFloat(1f, 0f).also { animator ->
            val height = recyclerView.measuredHeight
            // Same duration and curve as the expand slide in setupSlideAnimator, so opening and
            // closing mirror each other.
            animator.duration = 200
            animator.interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f)

            // Progress runs 1 to 0: with height 600 and progress 0.25, translationY = -600 × 0.75
            // = -450, alpha 0.25, arrow at 45°.
            animator.addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as Float
                // progress: 1 -> 0
                recyclerView.translationY = -height * (1 - progress)
                contentView.alpha = progress
                iconView.rotation = 180f * progress
            }

            animator.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}

                // The mask is hidden only at the end, so it keeps catching taps during the slide
                // out; a cancelled collapse also lands here.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 折叠完成后隐藏 maskView
                    if (maskView.visibility != View.GONE) {
                        maskView.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })

            animator.start()
        }
    }

    private fun startLoadingAnimation() {
        // 隐藏箭头，显示 loading
        if (iconView.visibility != View.GONE) {
            iconView.visibility = View.GONE
        }
        // Cancelling the previous spinner first keeps repeated LOADING states from stacking
        // rotation animators.
        rotateAnimator?.cancel()
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.visibility = View.VISIBLE
        }
        loadingView.rotation = 0f
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f).also { rotate ->
            rotate.duration = 600
            // Spins at 600 ms per turn until showArrowIcon cancels it.
            rotate.repeatCount = ValueAnimator.INFINITE
            rotate.interpolator = LinearInterpolator()
            rotate.addUpdateListener { valueAnimator ->
                loadingView.rotation = valueAnimator.animatedValue as Float
            }
            rotate.start()
        }
    }

    private fun showArrowIcon() {
        // 停止旋转并切回箭头图标
        rotateAnimator?.cancel()
        // Leaves the hidden loading view upright after the cancelled spin.
        loadingView.rotation = 0f
        if (loadingView.visibility != View.GONE) {
            loadingView.visibility = View.GONE
        }
        if (iconView.visibility != View.VISIBLE) {
            iconView.visibility = View.VISIBLE
        }
    }

    /**
     * Setup common slide animator configuration
     */
    private fun setupSlideAnimator(animator: ValueAnimator) {
        // Height is read once when the animator is set up, not per frame, so it relies on the list
        // already being measured.
        val height = recyclerView.measuredHeight
        animator.duration = 200
        animator.interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.6f, 1f)

        // Progress 0 puts the list one full height above its resting place and 1 at rest: with
        // height 400 and progress 0.5, translationY = -200, alpha 0.5, arrow at 90°.
        animator.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Float

            // RecyclerView 仅通过平移滑动到位
            recyclerView.translationY = -height * (1 - progress)

            // 内容淡入/淡出
            contentView.alpha = progress

            // 箭头旋转
            iconView.rotation = 180f * progress
        }
    }
}
