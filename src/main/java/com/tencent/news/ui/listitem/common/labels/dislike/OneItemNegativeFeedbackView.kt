/*
 * Shows one dislike menu as an optional icon, a bold title and its options, and records which
 * option the user taps. The constructor inflates the layout and sets up a two-column grid. The
 * icon, title and grid are looked up lazily after that inflation. setData takes one of two paths:
 * with exactly one option the whole view is the click target and the grid is hidden, and with any
 * other count the options fill the grid and each cell is clickable. A tap calls the caller's
 * listener, then tags the view as a dislike element and attaches report parameters to it.
 */
package com.tencent.news.ui.listitem.common.labels.dislike

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.ads.api.AdvertListener
import com.tencent.news.autoreport.ElementReporter
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.DislikeOption
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.list.framework.logic.GridSpacingDecoration
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.ui.listitem.common.DislikeOptionIcon
import com.tencent.news.ui.listitem.common.StringListAdapter
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

import java.util.HashMap

class OneItemNegativeFeedbackView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come before recyclerView is used, because its lazy lookup needs the
        // inflated child to exist.
        LayoutInflater.from(context).inflate(NewsListResourceIds.dislike_non_list_label_layout, this, true)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(2, DimenUtils.getDimen(ResourceIds.dislike_tag_spacing), false)
        )
    }

    constructor(context: Context) : this(context, null)

    private val icon: AsyncImageView by lazy {
        findViewById<AsyncImageView>(ResIds.label_icon)
    }

    private val title: TextView by lazy {
        // The bold font is applied once, on the first access of title.
        findViewById<TextView>(ResIds.detail_title).also { t ->
            ViewUtils.setBoldFont(t)
        }
    }

    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(ResIds.recyclerview)
    }

    /**
     * setData can be called again on the same view, since it replaces the click listener and
     * adapter each time. layoutId is the cell layout given to StringListAdapter.
     */
    fun setData(
        item: Item,
        labelData: NewDislikeOption,
        dislikeOptionIcon: DislikeOptionIcon?,
        layoutId: Int = NewsListResourceIds.dislike_tag_item_layout,
        onClickListener: (DislikeOption, View) -> Unit
    ) {
        val dayUrl = dislikeOptionIcon?.dayUrl
        // The night icon falls back to the day URL when it is missing, so day "a" with night null
        // loads "a" for both.
        val nightUrl = dislikeOptionIcon?.nightUrl.let {
            if (it != null) {
                return@let it
            } else {
                dayUrl
            }
        }
        // The icon is visible only for a non-null, non-blank day URL, but the image load below
        // runs either way.
        ViewUtils.setVisibleOrGone(icon, dayUrl != null && !dayUrl.isBlank())
        SkinHelper.loadImageWithDefault(icon, dayUrl, nightUrl, 0)
        title.text = labelData.menuName
        val dislikeOptions = mutableListOf<DislikeOption>()
        // The click lambdas capture this local copy, not labelData.menuItems.
        dislikeOptions.addAll(labelData.menuItems.toList())
        // Zero options also take the else branch, which shows an empty grid.
        if (dislikeOptions.size == 1) {
            setOnClickListener {
                onClickListener.invoke(dislikeOptions[0], it)
                setDislikeTagElement(it)
                reportWithSecondLevelOp(it, dislikeOptions[0], labelData.menuName, item)
            }
            // Visibility is written only when it differs from the wanted value.
            if (recyclerView?.visibility != GONE) {
                recyclerView?.visibility = GONE
            }
        } else {
            // An empty listener replaces any single-option listener left by an earlier setData
            // call, so a tap on the background does nothing.
            setOnClickListener {
            }
            if (recyclerView?.visibility != VISIBLE) {
                recyclerView?.visibility = VISIBLE
            }
            val nameList = mutableListOf<String>()
            dislikeOptions.forEach {
                nameList.add(it.name)
            }
            // A fresh adapter is built on each call, and its positions index dislikeOptions
            // because nameList is filled in the same order.
            val adapter = StringListAdapter(context, nameList, layoutId)
            adapter.setItemClickListener { position, view ->
                onClickListener.invoke(dislikeOptions[position], view)
                setDislikeTagElement(view)
                reportWithSecondLevelOp(view, dislikeOptions[position], labelData.menuName, item)
            }
            recyclerView.adapter = adapter
            adapter.notifyItemRangeChanged(0, nameList.size)
        }
    }

    /**
     * This sets menu name, option name, type and id on the view, using empty strings when op is
     * null. The item's report map is added last, so it wins on any clashing key.
     */
    private fun reportWithSecondLevelOp(view: View, op: DislikeOption?, labelName: String?, item: Item?) {
        val properties = HashMap<String, Any?>()
        properties["dislike_menu_name"] = labelName
        val opName = if (op != null) op.name else ""
        val opType = if (op != null) op.type else ""
        properties["dislike_name"] = opName
        properties["dislike_type"] = opType
        properties["dislike_id"] = if (op != null) op.id else ""
        properties.putAll(ItemReportParams.getItemReportMap(item))
        VideoReport.setElementParams(view, properties)
        // This runs only when the view sits in an Activity. The "iAdvert_item" extra is passed to
        // the AdvertListener service, and a value that is not an IAdvert is sent as null.
        if (view.context is Activity) {
            val iAdvert = (view.context as Activity).intent.extras?.get("iAdvert_item")
            Services.get(AdvertListener::class.java)?.onAdShow((iAdvert as? IAdvert))
        }
    }

    /**
     * This tags the view with the id em_dislike_tag, with click-report-all and exposure both
     * turned off.
     */
    private fun setDislikeTagElement(view: Any) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_dislike_tag")
            .setClickReportAll(false)
            .setEnableExposure(false)
            .report()
    }
}
