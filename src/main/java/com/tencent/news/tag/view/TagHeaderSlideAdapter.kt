/*
 * A recycler adapter that shows each item as a ThingHeaderSlideImageView cell and reports cell
 * exposure. Every position has the same view type. Holders are created by createSlideViewHolder
 * and bound by bindItemView, and both can be overridden. withPosition and bindItem store state
 * that every holder and exposure report shares: the stored position is passed to each new holder
 * as its width, and the bound item is what list exposure reports.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.template.R
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

open class TagHeaderSlideAdapter(
    context: Context?,
    isTouchMode: Boolean,
    val exposureCondition: Function0<Boolean>?,
) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, isTouchMode) {

    /**
     * Set by withPosition and given to every holder created afterwards as its width argument.
     */
    private var position = 0
    /**
     * The parent item that list exposure reports, not the data of an individual cell.
     */
    private var item : Item? = null

    fun withPosition(position: Int): TagHeaderSlideAdapter {
        this.position = position
        return this
    }

    fun bindItem(item: Item) {
        this.item = item
    }

    open fun createImageView(): ThingHeaderSlideImageView {
        return ThingHeaderSlideImageView(context)
    }

    open fun bindItemView(viewholder: TagHeaderSlideViewHolder?, position: Int) {
        viewholder ?: return
        // A position with no item data leaves the holder as it was.
        val itemData = getItemData(position) ?: return
        viewholder.slideView?.setItemData(itemData, mChannel, position)
    }

    open fun createSlideViewHolder(parent: ViewGroup?, viewType: Int): TagHeaderSlideViewHolder {
        return TagHeaderSlideViewHolder(createImageView(), position)
    }

    /**
     * Every position returns this one layout id, so all holders come from createSlideViewHolder.
     */
    override fun getTrueItemViewType(position: Int): Int {
        return R.layout.layout_thing_header_multi_slide_image
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createSlideViewHolder always returns a TagHeaderSlideViewHolder.
        bindItemView(holder as TagHeaderSlideViewHolder, position)
    }

    override fun onCreateMyViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createSlideViewHolder(parent, viewType)
    }

    override fun getAutoExposureBehavior(): AutoReportCallback<Item>? {
          return object : AutoReportCallback<Item> {
              private fun reportImageExposure(view: View?, item: Item?) {
                  // A null or false exposureCondition falls back to element reporting. For
                  // example, the cell at indexPosition 2 reports em_item_image with image_index 2.
                  // When the condition is true, the adapter's bound item is reported instead.
                  if(exposureCondition?.invoke() == true) {
                      ListExposureReporter().reportExposure(view, this@TagHeaderSlideAdapter.item)
                  } else {
                      ElementReporter.ElementReporterBuilder()
                          .setElementWithId(view, "em_item_image")
                          .setEnableExposure(true)
                          .putParam("image_index", item?.indexPosition)
                          .report()
                  }
              }

              override fun reportExposure(view: View?, item: Item?) {
                  reportImageExposure(view, item)
              }
          }
    }

}
