/*
 * Shows a column's detail card: an om view, a lead text, a vertical list of lead pictures, and a
 * content container that can be held to a maximum height behind an expand button. Binding goes
 * from onBindContent to bindCellModel, which wires the lead-text click report, and then to
 * bindItem, which fills the om view, the lead text and the pictures in that order. Before the
 * container is first drawn, a one-shot ExpandPreDrawListener calls collapseIfNeeded, which clips a
 * container that is too tall and shows the button. Tapping the button sets expanded and calls
 * collapseIfNeeded again, which restores the natural height and hides the button. Every method
 * first hands its call to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.tag.biz.column.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.column.view.header.ColumnDetailOmView
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ColumnDetailViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    lateinit var omView: ColumnDetailOmView

    lateinit var leadText: TextView

    /**
     * Nullable because the layout may have no image_list view, so every use goes through a safe
     * call.
     */
    var imageList: RecyclerView? = null

    lateinit var contentContainer: LinearLayoutCompat

    lateinit var expandButton: View

    /**
     * Only the expand click sets this to true; while it is true, collapseIfNeeded restores the
     * full height instead of checking the height again.
     */
    var expanded: Boolean = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(1470, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            val bottomContainer = view.findViewById<ConstraintLayout>(TagViewIds.bottom_container)

            omView = view.findViewById<ColumnDetailOmView>(TagViewIds.om_view)

            leadText = view.findViewById<TextView>(TagViewIds.lead_text)

            // A vertical, non-reversed LinearLayoutManager stacks the lead pictures top to bottom.
            imageList = view.findViewById<RecyclerView>(TagViewIds.image_list)?.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }

            contentContainer = view.findViewById<LinearLayoutCompat>(TagViewIds.content_container)
                .apply {
                    // The listener is registered once, when the holder is created, so the height
                    // check runs after the container has been measured but before it is drawn.
                    viewTreeObserver.addOnPreDrawListener(ExpandPreDrawListener(this, this@ColumnDetailViewHolder))
                }

            expandButton = view.findViewById<View>(TagViewIds.expand_button)
                .apply {
                    setOnClickListener {
                        onExpandClick(this@ColumnDetailViewHolder, it)
                    }
                }
        }
    }

    fun setExpandButtonVisible(visible: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(1470, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, visible)
            return
        }
        ViewUtils.setVisibleOrGone(expandButton, visible)
    }

    /**
     * Returns false when it clips and true otherwise, and ExpandPreDrawListener passes that value
     * on as its onPreDraw result. Example: if max_lead_height resolves to 300px and the container
     * measures 450px, the height is set to 300, the button is shown and the method returns false.
     * At 200px the button is hidden and it returns true.
     */
    fun expandIfTooTall(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1470, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as Boolean
        }
        val maxHeight = DimenUtils.getPixelSize(ResourceIds.max_lead_height)
        return if (contentContainer.height > maxHeight) {
            val layoutParams = contentContainer.layoutParams
            layoutParams.height = DimenUtils.getPixelSize(ResourceIds.max_lead_height)
            contentContainer.layoutParams = layoutParams
            // Schedules a new layout pass so the reduced height takes effect.
            contentContainer.requestLayout()
            setExpandButtonVisible(true)
            false
        } else {
            setExpandButtonVisible(false)
            true
        }
    }

    /**
     * When expanded, sets the height to WRAP_CONTENT so the container takes its full content
     * height, hides the button and returns true. Otherwise it hands off to expandIfTooTall and
     * returns that result.
     */
    fun collapseIfNeeded(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1470, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as Boolean
        }
        return if (expanded) {
            val layoutParams = contentContainer.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentContainer.layoutParams = layoutParams
            setExpandButtonVisible(false)
            true
        } else {
            expandIfTooTall()
        }
    }

    fun bindImageList(item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(1470, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, item)
            return
        }
        // Null when the tag info, the homepage info or the picture list is missing.
        val leadPics = item.getTagInfoItem()?.homepage_info?.lead_pics

        // An empty list clears the adapter, so a recycled holder drops its previous images; a
        // null list still sets a new adapter.
        if (leadPics != null && leadPics.isEmpty()) {
            imageList?.adapter = null
            return
        }

        // Each bind builds a new adapter from the holder's context with the current pictures.
        imageList?.adapter = ColumnAbstractImageAdapter(context).apply {
            setData(leadPics)
        }
    }

    fun bindLeadText(item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(1470, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, item)
            return
        }
        val content = item.getTagInfoItem()?.homepage_info?.lead

        // A null or empty lead hides the text view with GONE, so it takes no space in the card.
        if (content.isNullOrEmpty()) {
            ViewUtils.setVisibleOrGone(leadText, false)
        } else {
            ViewUtils.setVisibleOrGone(leadText, true)
            leadText.setText(content)
        }
    }

    fun bindClickListener() {
        val redirector = PatchRedirectCenter.getRedirector(1470, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // The click is only reported to EventCollector; nothing else happens on tap.
        leadText.setOnClickListener { reportViewClick(it) }
    }

    fun bindCellModel(cellModel: ColumnCellModel?) {
        val redirector = PatchRedirectCenter.getRedirector(1470, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, cellModel)
            return
        }
        // A null model or item stops binding here, and the views keep whatever they showed before.
        val item = cellModel?.getItem() ?: return

        bindClickListener()

        bindItem(item)
    }

    fun bindItem(item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(1470, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, item)
            return
        }
        omView.setData(item.getCard(), item, "")

        bindLeadText(item)

        bindImageList(item)
    }

    override fun onBindContent(data: ListItemHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(1470, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, data)
            return
        }
        // A null value passes the nullable cast and bindCellModel returns early; data of any other
        // type would throw ClassCastException.
        bindCellModel(data as ColumnCellModel?)
    }

    companion object {
        private fun onExpandClick(holder: ColumnDetailViewHolder, view: View) {
            val redirector = PatchRedirectCenter.getRedirector(1470, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), holder, view)
                return
            }
            // The two EventCollector calls come before and after the state change, so the report
            // covers the whole click.
            EventCollector.getInstance().onViewClickedBefore(view)
            holder.expanded = true
            holder.collapseIfNeeded()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun reportViewClick(view: View) {
            val redirector = PatchRedirectCenter.getRedirector(1470, 12.toShort())
            if (redirector != null) {
                redirector.redirect(12.toShort(), view)
                return
            }
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun collapseOnPreDraw(holder: ColumnDetailViewHolder): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(1470, 14.toShort())
            return if (redirector != null) redirector.redirect(14.toShort(), holder) as Boolean else holder.collapseIfNeeded()
        }
    }

    /**
     * Removes itself on the first pre-draw and then runs the collapse check, so it acts only once
     * for each registration.
     */
    class ExpandPreDrawListener(
        private val compat: LinearLayoutCompat,
        private val holder: ColumnDetailViewHolder
    ) : ViewTreeObserver.OnPreDrawListener {

        init {
            val redirector = PatchRedirectCenter.getRedirector(1469, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, compat, holder)
            }
        }

        override fun onPreDraw(): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(1469, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Boolean
            }
            // Removed before the check so it does not run again on every later frame.
            compat.viewTreeObserver.removeOnPreDrawListener(this)
            // When this returns false the current draw pass is cancelled, so the clipped height is
            // drawn instead of the full one.
            return ColumnDetailViewHolder.collapseOnPreDraw(holder)
        }
    }
}
