/*
 * Binds one stream entry in a list by loading its cover, showing its name, marking it selected
 * with a border and brighter title, and deciding whether an add button appears. Binding runs from
 * onBindContent into bindItem, which stores the item and stream info in fields that later listener
 * and click callbacks read. Each bind registers multiPlayListener with the MultiPlayProvider, and
 * any invocation of that listener recomputes only the add button's visibility, not the selection
 * state. Tapping the add button passes the stream id and best cover to switchStream, bracketed by
 * the event collector's before and after click calls.
 */
package com.tencent.ilive.roomviewpagercomponent.multistream

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.model.PlayStreamInfo
import com.tencent.ilive.roomviewpagercomponent.ViewPagerResIds
import com.tencent.ilive.roomviewpagercomponent.ViewPagerViewIds
import com.tencent.ilive.roomviewpagercomponent_interface.MultiPlayProvider
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.getDrawableById
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class MultiStreamItemViewHolder(view: View, val callback: MultiPlayProvider) : BaseViewHolder<ListItemHolder>(view) {

    /**
     * Each view is found on first access and then cached for the holder's lifetime.
     */
    private val imageView by lazy {
        view.findViewById<RoundedAsyncImageView>(ResIds.image)
    }
    private val titleText by lazy {
        view.findViewById<TextView>(ResIds.title)
    }

    private val imageBorder by lazy {
        view.findViewById<View>(ViewPagerViewIds.VIEW_PAGER_VIEW_ID_6)
    }

    private val addToMultiPlay by lazy{
        view.findViewById<View>(ViewPagerViewIds.VIEW_PAGER_VIEW_ID_1)
    }

    /**
     * Ignores the key it receives and recomputes the add button for whatever stream this holder
     * currently shows.
     */
    private var multiPlayListener: ((key: String) -> Unit) = {
        refreshMultiPlayState(this@MultiStreamItemViewHolder)
    }

    /**
     * Set in bindItem and read by later callbacks; null until the first bind.
     */
    private var streamInfo: PlayStreamInfo? = null
    private var item: MultiStreamItem? = null


    override fun onBindContent(item: ListItemHolder?) {
        // A non-null item of another type throws ClassCastException, while null leaves the holder
        // unchanged.
        bindItem(item as MultiStreamListItem?)
    }

    private fun bindItem(data: MultiStreamListItem?) {
        data?.apply {
            // Inside apply, item is the list item's MultiStreamItem, copied into the holder's
            // field of the same name.
            this@MultiStreamItemViewHolder.item = item
            streamInfo = item.streamInfo
            streamInfo?.apply {
                val streamCover = streamInfo?.mostHighQualityCover
                Logger2.log("lifecycle", "Load stream channel cover: $streamCover")
                imageView.setUrl(
                    AsyncImageView.LoadParams.LoadParamsBuilder()
                        .setDefaultDrawable(getDrawableById(ViewPagerResIds.VIEW_PAGER_ID_1))
                        .setUrl2(streamCover)
                        .build()
                )
            }

            //选中状态下展示边框并高亮标题
            upDateSelectedState(item)

            ViewUtils.setTextValue(titleText, streamInfo?.name)
            // Must follow the field assignments above, since it reads streamInfo and item.
            updateAddButtonVisibility()

            // The same lambda instance is registered again on every bind.
            callback.setStreamListener(multiPlayListener)

            // The lambda reads the streamInfo field at click time, so a rebound holder switches to
            // the stream it currently shows.
            addToMultiPlay?.setOnClickListener { clickedView ->
                streamInfo?.also {
                    onAddClicked(this@MultiStreamItemViewHolder, it, clickedView)
                }
            }

            addToMultiPlay?.let {
                it.reportExposureFull("em_add_screens", true, true)
            }
        }
    }


    /**
     * Selected shows the border and an opaque white title; otherwise the border is gone and the
     * title is white at alpha 0xcc, about 80%.
     */
    private fun upDateSelectedState(item: MultiStreamItem){
        if (item.isSelected) {
            imageBorder?.apply {
                // Visibility is written only when it differs, which skips redundant calls.
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            ViewUtils.setTextColorValue(titleText, Color.parseColor("#ffffff"))
        } else {
            imageBorder?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            ViewUtils.setTextColorValue(titleText, Color.parseColor("#ccffffff"))
        }
    }

    /**
     * Checks run in order: disabled multi-play hides the button; active multi-play hides it only
     * if the provider already has this stream; otherwise it hides only when this item is selected.
     * For example, active with hasStream false shows it.
     */
    private fun updateAddButtonVisibility() {
        // Returns early when no stream is bound or its id is null, leaving the button as it was.
        val streamId = streamInfo?.stream_id ?: return
        if (callback.disableMultiPlay()) {
            addToMultiPlay?.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return
        }
        if (callback.isMultiPlayActive()) {
            if (callback.hasStream(streamId)) {
                addToMultiPlay?.apply {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
            } else {
                addToMultiPlay?.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        else {
            //未开启多路播放时，已选中的流不展示添加按钮
            if (item?.isSelected == true) {
                addToMultiPlay?.apply {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
            } else {
                addToMultiPlay?.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    companion object {
        /**
         * A static helper that takes the holder explicitly instead of capturing it.
         */
        private fun onAddClicked(
            holder: MultiStreamItemViewHolder,
            item: PlayStreamInfo,
            view: View
        ) {
            // The before and after notifications surround switchStream, so the collector records
            // the click around the callback's work.
            EventCollector.getInstance().onViewClickedBefore(view)
            holder.callback.switchStream(item.stream_id, item.mostHighQualityCover)
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Invoked through multiPlayListener whenever the provider calls it.
         */
        private fun refreshMultiPlayState(holder: MultiStreamItemViewHolder) {
            holder.updateAddButtonVisibility()
        }
    }
}
