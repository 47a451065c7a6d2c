/*
 * Holds one tag view in a flow layout. It inflates the subclass's layout once, and on each bind it
 * fills the text, sets a click handler that routes to the tag's channel, reports exposure and
 * loads the icon. Subclasses change the look through getLayoutId, buildText and loadImage.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.utilshelper.bindColorIcon
import com.tencent.news.utilshelper.getDisplayName
import com.tencent.qqlive.module.videoreport.collect.EventCollector

abstract class BaseTagView(val context: Context) : ViewHolder {
    private var view : View? = null
    var textView : TextView? = null
        private set
    var imageView : AsyncImageView? = null
        private set
    // Enables both click navigation and exposure reporting.
    private var reportEnabled : Boolean = true

    /**
     * Inflates only on the first call and caches the root, text and icon views, so later calls
     * return the same view. If bind runs before this, view is still null and the text, click and
     * exposure steps are skipped.
     */
    override fun createView(group: ViewGroup): View {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), null, false)
            textView = view?.findViewById(ResIds.tagText)
            imageView = view?.findViewById(ListResourceIds.tagIcon)
        }
        return view!!
    }

    override fun setClickable(clickable: Boolean) {
        this.reportEnabled = clickable
    }

    override fun bind(flowItem: FlowItem) {
        // Returns with no changes when the data is not an Item or has no tag info, so the view
        // keeps whatever the previous bind set.
        val item = flowItem.data.let { it as? Item } ?: return
        val info = item.getTagInfoItem() ?: return
        textView?.text = buildText(info)
        // The collector's before and after hooks run on every click. Navigation happens only while
        // reportEnabled is true, and the flag is read at click time.
        view?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            if (reportEnabled) {
                RouterFacade.requestForItemChannel(context, ItemClassifier.tagInfoToItem(info), flowItem.getChannel()).navigate()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        // Exposure reads reportEnabled at bind time, so calling setClickable after bind affects
        // clicks but not this report.
        if (reportEnabled) {
            ListExposureReporter().reportExposure(view, flowItem.data as? Item)
        }
        return loadImage(info)
    }

    open fun loadImage(item: TagInfoItem) {
        imageView?.let {
            it.bindColorIcon(item)
        }
    }

    open fun buildText(item: TagInfoItem): CharSequence {
        return getDisplayName(item)
    }

    abstract fun getLayoutId(): Int

    fun getRootView(): View? = view
}
