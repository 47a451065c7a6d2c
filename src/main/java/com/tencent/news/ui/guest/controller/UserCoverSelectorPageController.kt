/*
 * Runs a cover picker shown in a slide-up panel. handleIntent first reads the cover in use from
 * the intent. bindViews then sets up a two-column grid, asks the CoverSelectorLoader service for
 * the cover list and wires the buttons. Covers that lack a field are dropped, the one matching the
 * current theme_id is preselected, and the adapter is filled on the main thread. Cancel, the top
 * area and a collapsed panel all close through dismissWithAnimation, while save only closes after
 * a changed cover has been saved. The saved flag links the save callback to that dismissal.
 */
package com.tencent.news.ui.guest.controller

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.CoverSelectorLoader
import com.tencent.news.biz.user.UserResIdsB
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.guest.loader.saveUserCover
import com.tencent.news.ui.guest.loader.writeBackCurrent
import com.tencent.news.ui.guest.loader.writeBackSelected
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlideUpDownPanelController
import com.tencent.news.user.model.UserCoverSelectorData
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 描述：封面选择页
 */
class UserCoverSelectorPageController(activity: Activity) : SlideUpDownPanelController(activity) {
    private var adapter: CoverSelectorAdapter = CoverSelectorAdapter(activity)
    /**
     * Position in the filtered list of the cover whose theme_id equals the one in use. It stays 0
     * when none matches.
     */
    private var selectedIndex = 0
    private lateinit var coverSelectorRecyclerView: RecyclerView
    private val saveBtn by lazy { root.findViewById<TextView>(UserResIdsB.saveBtn) }
    private val topArea by lazy { root.findViewById<View>(ResIds.topArea) }
    private val cancelBtn by lazy { root.findViewById<TextView>(ResIds.cancelBtn) }
    private val topSpaceView by lazy { root.findViewById<View>(ResIds.topSpaceView) }

    /**
     * Set by the save callback so the following dismissal skips writeBackSelected. It is volatile
     * so a write from another thread is seen by the reading thread.
     */
    @Volatile
    var saved = false

    /**
     * Length of the slide-out animation in milliseconds.
     */
    private var animDuration = 50L

    /**
     * Set only by handleIntent. Readers check isInitialized, because a missing intent extra leaves
     * it unset.
     */
    private lateinit var latestCoverData: UserCoverSelectorData


    override fun bindViews() {
        super.bindViews()
        coverSelectorRecyclerView = root.findViewById(UserResIdsB.coverSelectorRecyclerView)
        coverSelectorRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        coverSelectorRecyclerView.addItemDecoration(GridSpacingDecoration())
        coverSelectorRecyclerView.adapter = adapter

        slidingUpPanelLayout.setTouchEnabled(false)

        // The spacer is a fixed dimension plus the status bar height, which keeps the content
        // below the status bar.
        ViewUtils.setHeightValueLp(
            topSpaceView,
            DimenUtils.getPixelSize(ResourceIds.topSpaceHeight) + ScreenUtils.getStatusBarHeight(activity)
        )

        loadCoverData()
        bindListeners()
    }

    private fun loadCoverData() {
        Services.get(CoverSelectorLoader::class.java)
            ?.fetchCoverSelectorList { coverList ->
                filterAndShowCovers(coverList)
            }
    }


    private fun filterAndShowCovers(coverList: List<UserCoverSelectorData>?) {
        // theme_id goes through toString, so only the preview, url and name can fail this
        // non-empty check.
        val final = coverList?.filter { cover ->
            StringUtil.allNotEmpty(
                cover.theme_id.toString(),
                cover.theme_preview,
                cover.theme_url,
                cover.theme_name
            )
        }?.toList()

        if (final.isNullOrEmpty()) {
            ToastHelper2.getInstance().showWithDuration("暂无数据", 1)
        } else {
            // Every match overwrites selectedIndex, so the last one wins. For theme_ids [3, 5, 3]
            // with cover 3 in use, selectedIndex ends at 2.
            final.forEachIndexed { index, cover ->
                if (::latestCoverData.isInitialized && latestCoverData.theme_id == cover.theme_id) {
                    selectedIndex = index
                }
            }
            // The adapter is touched only on the main thread, whatever thread the loader calls
            // back on.
            AppUtil.postToMainThread {
                adapter.setData(final, selectedIndex) {
                    // Once the adapter has its data, its selected item is passed to
                    // writeBackCurrent.
                    writeBackCurrent(adapter.getSelectedItem())
                }
            }
        }
    }

    /**
     * Nothing happens without a selection or when the selected theme_id equals the one in use. In
     * that case the panel stays open.
     */
    private fun saveCoverIfChanged() {
        val data = adapter.getSelectedItem() ?: return
        val preId = latestCoverData.theme_id
        val currentId = data.theme_id
        if (preId != currentId) {
            saveUserCover(data, latestCoverData) {
                saved = true
                dismissWithAnimation()
            }
        }
    }

    /**
     * The panel reaching COLLAPSED (back, a drag down) closes the page the same way as the buttons.
     */
    override fun closePanel() {
        dismissWithAnimation()
    }

    fun dismissWithAnimation() {
        // The cover in use is written back only when no save has succeeded and handleIntent
        // actually supplied it.
        if (!saved && ::latestCoverData.isInitialized) {
            writeBackSelected(latestCoverData)
        }
        // The panel moves down by half the root height and then the activity finishes. The panel is
        // looked up in the root, since handleIntent may close the page before bindViews binds it.
        root.findViewById<View>(ResIds.drag_view).animate()
            .translationY(root.measuredHeight.toFloat() / 2f)
            .setDuration(animDuration)
            .setListener(object : AnimatorCallbackListener() {
                override fun onAnimationEnd(p0: Animator) {
                    activity.finish()
                }
            })
            .start()
    }

    override fun getPeekHeight(): Int {
        // The peek height is the status bar height, negated.
        return -ScreenUtils.getStatusBarHeight(activity)
    }

    override fun handleIntent(intent: Intent?) {
        // If the extra is absent or not a UserCoverSelectorData, the page logs, shows a toast and
        // closes. It returns early, leaving latestCoverData unset.
        latestCoverData = intent?.getSerializableExtra("using_cover_data") as? UserCoverSelectorData
            ?: let {
                LogFacade.error("UserCoverSelectorPageController", "没传当前封面信息")
                ToastHelper2.getInstance().showWithDuration("封面数据获取出错，请稍后再试", 0)
                dismissWithAnimation()
                return
            }
    }

    override fun getLayoutId(): Int = UserResIdsC.userCoverSelectorLayout

    private fun bindListeners() {
        // A click on the panel only reports to EventCollector and performs no action.
        dragView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        saveBtn.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            saveCoverIfChanged()
            EventCollector.getInstance().onViewClicked(it)
        }
        cancelBtn.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissWithAnimation()
            EventCollector.getInstance().onViewClicked(it)
        }
        topArea.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissWithAnimation()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    class GridSpacingDecoration(private var spacing: Int = DimenUtils.getPixelSize(ResourceIds.coverGridSpacing)) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Items alternate between column 0 and column 1 by adapter position.
            val column = position % 2

            //1.每个 item 按照当前 column 比例确定
            outRect.left = column * spacing / 2
            // The spacing is shared so each column's left and right insets total half the spacing,
            // giving the same item width in both columns. With spacing 20, column 0 gets left 0
            // and right 10, and column 1 gets left 10 and right 0. That makes a 20 gap between
            // columns. Every row after the first also gets the full spacing on top.
            outRect.right = spacing - (column + 1) * spacing / 2

            //2.top 间距在非第一排生效
            outRect.top = if (position / 2 != 0) spacing else 0
        }
    }

}
