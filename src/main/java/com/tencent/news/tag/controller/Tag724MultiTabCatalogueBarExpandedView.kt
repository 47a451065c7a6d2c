/*
 * A dropdown overlay that shows a two-column grid of channel titles and slides its content in from
 * above each time it opens. show() scrolls to and selects the given position, blocks outer
 * scrolling through the registered callback, and starts the slide once the content has a measured
 * height. The adapter's callback from setData() scrolls the grid, passes the position outward with
 * a ScrollEndListener, and hides the overlay. hide() fades the view out, then sets it GONE and
 * unblocks scrolling.
 */
package com.tencent.news.tag.controller

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.framework.logic.ScrollEndListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.tag.report.TagReporter
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class Tag724MultiTabCatalogueBarExpandedView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var upArrow: IconFontView
    private lateinit var mainTitle: TextView
    private lateinit var mainContentView: LinearLayout

    private lateinit var moduleTitleList: BaseHorizontalRecyclerView
    private lateinit var moduleTitleListAdapter: TagModuleTitleListAdapter
    private lateinit var layoutMgr: GridLayoutManager
    /**
     * Receives true when the overlay opens and false only after the hide fade ends, so the outer
     * list stays locked while the overlay is visible.
     */
    private var forbidScrollAction: ((Boolean) -> Unit)? = null

    private var reportItem : Item? = null
    private var chlid : String = ""

    init {
        val layoutId = TagLayoutIds.catalogueBarExpandedView
        inflateFromGroup(layoutId, this, true)

        upArrow = findViewById(ResIds.upArrow)
        mainTitle = findViewById(TagViewIds.mainTitle)
        mainContentView = findViewById(TagViewIds.mainContentView)
        moduleTitleList = findViewById(ResIds.moduleTitleList)

        //添加tag item view

        val itemLayoutId = TagLayoutIds.moduleTitleItemLayout
        moduleTitleListAdapter = TagModuleTitleListAdapter(context, itemLayoutId)
        moduleTitleListAdapter.setBindCallback { position, holder ->
            setItemViewMargin(position, holder)
        }
        // Span count 2 makes positions 0 and 1 the first row and every even position the left
        // column, which setItemViewMargin relies on.
        layoutMgr = GridLayoutManager(context, 2)
        moduleTitleList.layoutManager = layoutMgr
        moduleTitleList.adapter = moduleTitleListAdapter
        upArrow.isClickable = false
        //添加dropDown列表上没有事件处理的区域.
        this.setOnClickListener{
            // Taps that no child view consumes reach this listener, so tapping empty space closes
            // the dropdown.
            hide()
        }
    }


    /**
     * Position 3, for example, gets the item spacing as its second margin argument and 0 as its
     * third; position 0 gets the first-row margin and the item spacing.
     */
    private fun setItemViewMargin(position: Int, holder: TagModuleTitleListAdapter.ViewHolder?) {
        //样式需求， 给item设置margin
        val viewLeftMargin = DimenUtils.getDimenPxInt(ResourceIds.firstRowTopMargin)
        val viewBottomMargin = DimenUtils.getDimenPxInt(ResourceIds.itemSpacing)

        // Throws if the adapter ever passes a null holder.
        ViewUtils.setMarginsValues(holder!!.itemView, 0,
                if (position == 0 || position == 1) viewLeftMargin else viewBottomMargin, if (position % 2 == 0) viewBottomMargin else 0, 0)
    }

    /**
     * Slides the content from one full measured height above its resting place down to 0 over 500
     * ms; with a height of 0 there would be no visible motion.
     */
    private fun showWithAnimation(){
        val at = ObjectAnimator.ofFloat(mainContentView,
                "translationY", -mainContentView.measuredHeight.toFloat(), 0f)
        at.duration = 500
        at.interpolator = AnimatorInterpolators.slideInterpolator()
        at.start()
    }

    fun configDisableScrollingCallback(action: ((Boolean) -> Unit)){
        forbidScrollAction = action
    }

    /**
     * The fade takes 330 ms, and the view stays VISIBLE and blocks scrolling until it ends.
     */
    fun hide(){
        animate().alpha(0f).setDuration(330)
                .setListener(object : AnimatorCallbackListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                        forbidScrollAction?.invoke(false)
                    }
                }).start()
    }

    @VisibleForTesting
    fun scrollListByPos( position: Int){
        // Positions outside the adapter range, such as -1 or itemCount, are ignored, leaving
        // scroll and selection unchanged.
        if(position in 0 until moduleTitleListAdapter.itemCount) {
            //change item view state
            moduleTitleList.scrollToPosition(position)

            moduleTitleListAdapter.selectPosition(position)
            moduleTitleListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The lambda receives a position; it hides this overlay right away, without waiting for the
     * outer scroll to finish.
     */
    fun setData(list: List<ChannelInfo>, scrollOuterListAction: ((Int, ScrollEndListener) -> Boolean)?){
        moduleTitleListAdapter.setChannels(list){
             position: Int ->
            moduleTitleList.scrollToPosition(position)
            //通知外围列表滚动
            scrollOuterListAction?.invoke(position, object : ScrollEndListener {
                override fun onStart() {
                    moduleTitleListAdapter.notifyItemChanged(position)
                }

                // The report is sent whether isSuccess is true or false.
                override fun onScrollEnd(isSuccess: Boolean) {
                    moduleTitleListAdapter.notifyItemChanged(position)
                    TagReporter.reportEventDetailIndexClick(chlid, reportItem)
                }
            })
            this@Tag724MultiTabCatalogueBarExpandedView.hide()
        }
    }

    fun show(position : Int) {
        // Resets the alpha that an earlier hide() faded to 0, because the view would otherwise
        // open invisible.
        alpha = 1f
        visibility = View.VISIBLE
        forbidScrollAction?.invoke(true)
        scrollListByPos(position)
        // A measured height of 0 means the content has not been laid out yet, so the slide waits
        // for the next layout pass.
        if (mainContentView.measuredHeight != 0){
            showWithAnimation()
        }else {
            mainContentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first ensures the slide runs once, not on every later
                    // layout.
                    mainContentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showWithAnimation()
                }
            })
        }

    }

}
