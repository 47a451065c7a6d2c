/*
 * Wraps the label area of a list item view. On construction it may shrink the container to a
 * compact height, then uses the given TLLabelListView or finds one by id. bindLabels fetches
 * labels from ItemLabelCache, passes them to the list view, and refreshes a dislike handler that
 * is created on first use. A null entity clears the list and skips the dislike refresh.
 */
package com.tencent.news.ui.listitem.common.labels

import android.view.View
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.common.labels.dislike.HiddenChildLabelHolder
import com.tencent.news.ui.listitem.common.labels.dislike.LabelViewHolder
import com.tencent.news.ui.listitem.common.labels.dislike.Refreshable
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * 新闻列表左下角标签的视图处理器
 *
 * - [com.tencent.news.ui.view.label.TLLabelListView]
 * - [com.tencent.news.ui.listitem.common.labels.dislike.Refreshable]
 */
class LeftBottomLabelHolder(view: View, listView: TLLabelListView?) {

    private val rootView: View

    val labelListView: TLLabelListView?
    private var dislikeHandler: Refreshable? = null

    init {
        rootView = view
        // adjustHeight reads only rootView, so rootView must be assigned before this call.
        adjustHeight()
        labelListView = listView ?: view.findViewById(ResIds.labelListView)
    }

    /**
     * 开关打开时，若标签区高度为默认值，则改为紧凑高度
     */
    fun adjustHeight() {
        if (!RemoteValues.isTimelineReducePaddingTopEnabled()) return

        val container = rootView.findViewById<View>(ResIds.labelContainer) ?: return
        val layoutParams = container.layoutParams ?: return

        // Only the default height is replaced, so a container whose layout sets another height
        // keeps it.
        if (layoutParams.height != DimenUtils.getDimenPxInt(ResDimens.labelAreaHeight)) return

        layoutParams.height = DimenUtils.getDimenPxInt(ResDimens.labelAreaHeightCompact)
        container.layoutParams = layoutParams
    }

    /**
     * The handler type is fixed by the isDsl flag of the first entity seen. Later entities reuse
     * that handler even if their flag differs.
     */
    fun getDislikeHandler(entity: ItemLabelEntity): Refreshable? {
        var handler = dislikeHandler
        if (handler == null) {
            handler = if (entity.isDsl) {
                HiddenChildLabelHolder(rootView)
            } else {
                LabelViewHolder(rootView)
            }
            dislikeHandler = handler
        }
        return handler
    }

    fun bindLabels(entity: ItemLabelEntity?, title: String?, position: Int) {
        if (entity == null) {
            labelListView?.setDataList(emptyList())
            return
        }

        // 构建标签
        val labels = ItemLabelCache.getLabels(entity, title, position)
        labelListView?.setDataList(labels)

        // 刷新 dislike 按钮
        getDislikeHandler(entity)?.refresh()
    }
}
