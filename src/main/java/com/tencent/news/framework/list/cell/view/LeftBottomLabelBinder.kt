/*
 * Builds the labels shown at a list item's bottom left and pushes them into a TLLabelListView
 * given beforehand through setLabelListView. For a null item, bindLabel hides the list. Otherwise
 * buildLabels collects the item's own non-null labels and may add a gray comment-count label. It
 * then passes the list through ItemLeftBottomLabelRegistry when the item maps to a label entity.
 * Until a list view is set, binding only builds the labels.
 */
package com.tencent.news.framework.list.cell.view

import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntityMapper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.labels.ItemLeftBottomLabelRegistry
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

/**
 * 左下标签绑定器
 */
class LeftBottomLabelBinder : LabelBinder {

    private var labelListView: TLLabelListView? = null

    override fun bindLabel(item: Item?, videoGoOnReport: String?) {
        // A null item hides the list but leaves its previous data in place.
        item ?: run {
            labelListView?.visibility = View.GONE
            return
        }
        labelListView?.visibility = View.VISIBLE
        val labels = buildLabels(item)
        labelListView?.setDataList(labels)
    }

    override fun setLabelListView(labelListView: TLLabelListView) {
        this.labelListView = labelListView
    }

    /**
     * 根据新闻Item创建要展示的标签，并进行基本过滤
     *  --- 处理从item中获取的label
     *  --- 处理评论
     *  --- 进入标签管理器进行筛选
     */
    fun buildLabels(item: Item): List<ListItemLeftBottomLabel> {

        //处理item中的labels
        val labels = ArrayList<ListItemLeftBottomLabel>()
        item.labelList?.forEach {
            it?.let { label ->
                labels.add(label)
            }
        }


        //处理评论显示
        var commentLabel: ListItemLeftBottomLabel? = null
        val commentCount = ListItemUtils.getCommentCount(item)
        // The comment label is added only when all three checks pass. Its word is the count as
        // formatted by StringUtil.formatLongCount, followed by the character 评.
        if (
            ItemClassifier.isParent517NotFake(item) &&
            ItemClassifier.isVideoAlbumItem2(item) &&
            commentCount > RemoteConfigValues.getDoubleRowCommentLimit()
        ) {
            commentLabel = createGrayLabel()
            commentLabel.setWord(StringUtil.formatLongCount(commentCount.toLong()) + "评")

        }
        commentLabel?.let {
            labels.add(it)
        }

        //过滤处理标签
        val itemLabelEntity = ItemLabelEntityMapper.map(item) ?: return labels

        // Reached only when the item maps to a label entity; otherwise the collected labels are
        // returned unfiltered just above.
        return ItemLeftBottomLabelRegistry.processLabels(labels, itemLabelEntity)
    }

    fun createGrayLabel(oldLabel: ListItemLeftBottomLabel? = null): ListItemLeftBottomLabel {
        val label = DefaultGrayLabel.get(oldLabel)
        label.setType(1)
        label.setColor("#959595")
        label.setNightColor("#696969")
        return label
    }

}
