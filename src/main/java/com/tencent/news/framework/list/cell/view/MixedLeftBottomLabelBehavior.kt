/*
 * Builds the small labels shown at the bottom left of a list item and binds them to a
 * TLLabelListView. bindLabel hides the view when the item or its mapped label entity is null.
 * Otherwise buildLabels collects labels in a fixed order: the focus label, then the cp label or
 * the item's tag list, then any subclass labels from addCpLabels, then either a live-viewer label
 * or a time or tag fill label. ItemLeftBottomLabelRegistry then post-processes the list. Callers
 * set hideFillLabel, focused and cpLabelEnabled before binding to steer these choices, and every
 * new label comes from the overridable getDefaultGrayLabel.
 */
package com.tencent.news.framework.list.cell.view

import android.view.View
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.model.pojo.label.ItemLabelEntityMapper
import com.tencent.news.managers.jump.TagJumpUrlBuilder
import com.tencent.news.ui.listitem.ItemValidator
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.labels.ItemLeftBottomLabelRegistry
import com.tencent.news.ui.listitem.common.labels.TimeLabelProvider
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.news.utils.text.StringUtil

open class MixedLeftBottomLabelBehavior(view: TLLabelListView) : LabelBinder {

    private val labelListView = view

    /**
     * Created lazily once per behavior, then reused and rewritten by each addFocusLabel call
     * rather than rebuilt per item.
     */
    val releaseTimeLabel by lazy { getDefaultGrayLabel() }
    val focusLabel by lazy { getDefaultGrayLabel().apply {
        type = 3
        word = "\u5df2\u5173\u6ce8"
        color = "#0066cc"
        nightColor = "#0053A6"
    } }

    /**
     * When true and no live label was added, the time or tag fill label is skipped.
     */
    var hideFillLabel = false
    var focused = false
    var cpLabelEnabled = false

    override fun bindLabel(item: Item?, channel: String?) {
        if (item == null) {
            labelListView.visibility = View.GONE
            return
        }
        val labelEntity = ItemLabelEntityMapper.map(item)
        if (labelEntity == null) {
            labelListView.visibility = View.GONE
            return
        }

        val labels = ItemLeftBottomLabelRegistry
            .processLabels(buildLabels(item, labelEntity, channel).filterNotNull(), labelEntity)
        labelListView.visibility = View.VISIBLE
        labelListView.setDataList(labels)
    }

    fun buildLabels(item: Item, labelEntity: ItemLabelEntity, channel: String?): ArrayList<ListItemLeftBottomLabel?> {
        val labels: ArrayList<ListItemLeftBottomLabel?> = ArrayList()
        val isFriend: Boolean = UserFocusCache.getInstance().isFocused(ItemHelper.Helper.getGuestInfo(item))
        if (!focused) {
            focusLabel.isActive = true
            labels.add(focusLabel)
        }
        val tagInfoList = item.labelList
        // Example: with cpLabelEnabled false, an unfocused guest and two tags, the second branch
        // adds both tags. With cpLabelEnabled true and no tags, neither branch adds anything.
        if (!cpLabelEnabled && (isFriend || tagInfoList == null || tagInfoList.isEmpty())) {
            labels.add(item.cpLabel)
        } else if (tagInfoList != null && !tagInfoList.isEmpty()) {
            labels.addAll(tagInfoList)
        }

        addCpLabels(item, labels)

        // The live label takes precedence, so the fill label is only added when addLiveInfoLabel
        // returns false.
        if (!addLiveInfoLabel(item, labels) && !hideFillLabel) {
            addFocusLabel(item, channel, labels, labelEntity)
        }
        return labels
    }

    open fun addCpLabels(item: Item, labels: ArrayList<ListItemLeftBottomLabel?>) {}

    fun addFocusLabel(
        item: Item,
        channel: String?,
        labels: ArrayList<ListItemLeftBottomLabel?>,
        labelEntity: ItemLabelEntity
    ) {
        getDefaultGrayLabel(releaseTimeLabel)
        releaseTimeLabel.isActive = true
        // Only the first label from TimeLabelProvider is used, and its word and colors are copied
        // into the shared releaseTimeLabel.
        val timeLabels = TimeLabelProvider().buildLabels(labelEntity, channel, 0)
        timeLabels.firstOrNull()?.let {
            releaseTimeLabel.word = it.word
            releaseTimeLabel.color = it.color
            releaseTimeLabel.nightColor = it.nightColor
        }
        val word = releaseTimeLabel.word
        // Live items, or an empty time word, fall back to the tag label, which may add nothing
        // when the item has no tag name.
        if (word.isNullOrEmpty() || ListItemUtils.isLiveItem(item)) {
            addTagLabel(labels, item)
        } else {
            labels.add(releaseTimeLabel)
        }
    }

    fun buildTagLabel(item: Item): ListItemLeftBottomLabel? {
        val tagInfo = ItemClassifier.getTagInfo(item)
        val tagName = tagInfo?.tagName
        if (tagName.isNullOrEmpty()) {
            return null
        }

        val label = getDefaultGrayLabel()
        label.word = tagName
        label.color = "#595959"
        label.nightColor = "#a9a9a9"
        label.bgColor = "#F7F7F7"
        label.nightBgColor = "#262626"
        // tagInfo cannot be null here, because a non-empty tagName was read from it.
        label.jumpUrl = TagJumpUrlBuilder.buildTagJumpUrl(tagInfo.tagId, tagInfo.tag_scene)
        return label
    }

    fun addTagLabel(labels: ArrayList<ListItemLeftBottomLabel?>, item: Item) {
        if (!ItemValidator.isValidItem("", item)) return
        buildTagLabel(item)?.let { labels.add(it) }
    }

    fun addLiveInfoLabel(item: Item, labels: ArrayList<ListItemLeftBottomLabel?>): Boolean {
        // Only items that pass ItemValidator.isValidItem can get a live label; invalid items return
        // false here and go on to the time or tag label.
        if (!ItemValidator.isValidItem("", item)) return false
        val liveInfo = item.live_info
        val liveStatusCode = ListItemUtils.getLiveStatusCode(item)
        // Example: a status code of 7, or an online_total of 0, returns false and adds no label.
        if (liveInfo == null ||
            liveStatusCode < 1 ||
            liveStatusCode > 6 ||
            liveInfo.online_total <= 0L) {
            return false
        }

        val label = getDefaultGrayLabel()
        // The word is the formatted viewer count followed by the text mapped to the status code.
        label.word = StringUtil.formatLongWithUnitOrZero(liveInfo.online_total) +
                ListItemUtils.getWatchLabelMap().get(liveStatusCode)

        labels.add(label)
        return true
    }

    open fun getDefaultGrayLabel(label: ListItemLeftBottomLabel? = null): ListItemLeftBottomLabel {
        // Every returned label gets type 1. focusLabel sets its own type afterwards.
        return DefaultGrayLabel.get(label).apply { type = 1 }
    }
}
