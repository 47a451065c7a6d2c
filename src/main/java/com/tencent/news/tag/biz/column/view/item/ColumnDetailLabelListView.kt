/*
 * Builds the bottom label row for a column item and hands it to the TLLabelListView parent.
 * setItemData puts the labels in order: first an optional blue label, then a gray read-count or
 * play-count label, which is always added. The blue label appears only when progress info is not
 * hidden, the item is not the current user's own, and the column needs payment. The finished list
 * is also written back onto the item's labelList before the view is given the same list.
 */
package com.tencent.news.tag.biz.column.view.item

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import com.tencent.news.model.pojo.DefaultBlueLabel
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagResourceIdsB
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils

class ColumnDetailLabelListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TLLabelListView(context, attrs) {

    /**
     * 文章专栏的免费阅读比例大于 0 时显示蓝色标签，否则不显示
     */
    private fun articleColumnBottomLabel(item: Item?): ListItemLeftBottomLabel? {
        // The free fraction is scaled by 100 and truncated to an Int, so 0.25 gives 25 and shows
        // the label, while 0.005 gives 0 and returns null.
        val freePercent = if (item != null) (ListItemUtils2.getTextFreePercent(item) * 100).toInt() else 0
        if (freePercent == 0) {
            return null
        }
        // The label text is the same resource string whatever the percentage is; the
        // SpannableString is only turned back into a String.
        val label = SpannableString(context.getString(TagResourceIdsB.column_free_trial))
        return DefaultBlueLabel.create(label.toString())
    }

    /**
     * This is false when the item or its tag info is null, so such items fall into the video
     * branch below.
     */
    private fun isArticleColumn(item: Item?) = item?.getTagInfoItem()?.isArticleColumn() == true

    private fun isNeedPay(item: Item?) = item?.let { ListItemUtils2.needsPayColumn(it) } ?: false

    private fun updateProgressInfo(item: Item?, retList: MutableList<ListItemLeftBottomLabel>) {
        // The order of the when branches matters: a column that is free to read gets the fixed
        // label before the article or video check runs. Columns that need no payment get no label.
        val label = if (isNeedPay(item)) {
            when {
                ListItemUtils2.isColumnFreeToRead(item) -> DefaultBlueLabel.create("免费")
                isArticleColumn(item) -> articleColumnBottomLabel(item)
                else -> videoColumnBottomLabel(item)
            }
        } else {
            null
        }
        // A null label adds nothing, so the list can stay empty here.
        label?.apply {
            setTextSize(DimenUtils.getDimens(ResourceIds.label_text_size))
            retList.add(this)
        }
    }

    private fun updateReadCount(
        retList: MutableList<ListItemLeftBottomLabel>,
        item: Item?
    ) {
        // Article columns show item.readCount, or 0 when the item is null. All other columns show
        // the video play count. Both values are formatted with a unit before the suffix is added.
        val readCount = if (isArticleColumn(item)) {
            DefaultGrayLabel.create("" + StringUtil.formatWithUnit((item?.readCount ?: 0).toString()) + "阅读")
        } else {
            DefaultGrayLabel.create(StringUtil.formatWithUnit(ListItemUtils.getVideoPlayCount(item).toString()) + "播放")
        }
        readCount.setTextSize(DimenUtils.getDimens(ResourceIds.label_text_size))
        retList.add(readCount)
    }

    /**
     * 视频专栏的免费时长大于 0 时显示蓝色标签，否则不显示
     */
    private fun videoColumnBottomLabel(item: Item?): ListItemLeftBottomLabel? {
        // The free duration is truncated to an Int, so 0.9 becomes 0 and no label is shown.
        val duration = item?.let { ListItemUtils2.getVideoFreeDuration(it).toInt() } ?: 0
        if (duration == 0) {
            return null
        }
        val label = SpannableString(context.getString(TagResourceIdsB.column_free_trial))
        return DefaultBlueLabel.create(label.toString())
    }

    fun setItemData(item: Item?, hideProgressInfo: Boolean) {
        /*
         * 以下展示字段顺序均为从左至右
         */
        val labelList = mutableListOf<ListItemLeftBottomLabel>()
        // The user's own item never gets the progress label.
        val isMyItem = GuestInfoUtils.isItemMyself(item)
        // 专栏状态 连载 & 完结
        if (!hideProgressInfo && !isMyItem) {
            updateProgressInfo(item, labelList)
        }
        // 阅读数 / 播放数
        updateReadCount(labelList, item)
        // The item keeps the same labels in the same order, with the progress label before the
        // count label.
        item?.labelList = labelList.toTypedArray()
        super.setDataList(labelList)
    }
}
