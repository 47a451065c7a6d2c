/*
 * Builds a list item's left-bottom labels from every provider registered with
 * LeftBottomLabelAnnotation. collectLabels filters the providers, joins their labels in provider
 * order and passes them to processLabels. processLabels keeps position 0 labels, runs each through
 * its processor, and then reorders, removes and trims by label type. Finally it fills default text
 * sizes and composes. The provider list and the default size are each computed once, lazily, and
 * shared by all calls.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.compose
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.labels.processor.ItemLeftBottomLabelProcessors
import com.tencent.news.utils.AppUtil

/**
 * 左下角标签注册表
 *
 * 按注解 priority 取出 provider，判定可见性后生成标签并统一处理
 */
@HighOrderRegister(LeftBottomLabelAnnotation::class)
object ItemLeftBottomLabelRegistry {

    // 收集所有带 LeftBottomLabelAnnotation 注解的 provider
    @RegisterTable
    lateinit var creators: HighOrderRegistry<LeftBottomLabelProvider>

    /**
     * The query must be assigned here, before sortedCreators is first read, or reading the
     * lateinit property would throw.
     */
    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(LeftBottomLabelAnnotation::class.java.name)
    }

    private val sortedCreators: List<LeftBottomLabelProvider> by lazy {
        // Reverses the order in which the registry returns providers for the priority key; this
        // order becomes the order of labels in the collected list.
        creators.getAllByName("priority").asReversed()
    }

    /**
     * 收集所有可用视图的左下角标签
     */
    fun collectLabels(entity: ItemLabelEntity, channel: String?, picShowType: Int?): List<ListItemLeftBottomLabel> {
        return try {
            // 未开启本地标签时，跳过 isAvailable 为 true 的 provider
            val visibleCreators = sortedCreators.filter { creator ->
                (entity.enableLocalLabels || !creator.isAvailable()) &&
                    creator.isVisible(entity, channel, picShowType)
            }
            val labelList = ArrayList<ListItemLeftBottomLabel>()
            for (creator in visibleCreators) {
                labelList.addAll(creator.buildLabels(entity, channel, picShowType))
            }
            processLabels(labelList, entity)
        } catch (e: Throwable) {
            // Any throwable from a provider or processor is logged outside unit tests and turns
            // into an empty list, so one failing provider hides every label for this item.
            if (!AppUtil.isUnitTest3()) {
                LogFacade.errorWithThrowable("LeftBottomLabels", e.message, e)
            }
            emptyList()
        }
    }

    /**
     * For a CP VIP article, the first type 25 label moves to the front and becomes the trim
     * anchor. Otherwise the first type 25 label is removed and the first type 3 label is the
     * anchor.
     */
    fun processLabels(labels: List<ListItemLeftBottomLabel>, entity: ItemLabelEntity): List<ListItemLeftBottomLabel> {
        // 只保留 position 为 0 的标签
        val leftBottomLabels = labels.filter { it.position == 0 }

        // A processor may return null to drop a label; the remaining labels keep their order.
        val processed = leftBottomLabels.mapNotNull { label ->
            ItemLeftBottomLabelProcessors
                .getProcessor(label)
                .processLabel(label, entity)
        }

        // 先做 type 调整，再做 compose
        return applyDefaultTextSize(
            adjustLabelsByType(
                currentLabels = removeMarkedLabel(
                    labels = moveTypeLabelToFront(processed, entity.isCpVipArticle),
                    isCpVipArticle = entity.isCpVipArticle
                ),
                isCpVipArticle = entity.isCpVipArticle
            )
        ).compose()
    }

    /**
     * 设置标签的默认文字大小<br></br>
     * 根据 [ListItemUtils.getTimelineWidthPx] 自动匹配文字大小
     */
    private fun applyDefaultTextSize(labels: List<ListItemLeftBottomLabel>): List<ListItemLeftBottomLabel> {
        for (label in labels) {
            // Only labels with a size below 1, such as 0, get the shared default. Labels are
            // changed in place and the same list is returned.
            if (label.textSize < 1) {
                label.textSize = textSize
            }
        }
        return labels
    }

    private val textSize: Int by lazy {
        // Read on first use and reused for every later label.
        ListItemUtils.getTimelineWidthPx()
    }

    /**
     * 非 CP VIP 文章时移除 type 为 25 的标签
     *
     * @param labels          标签列表
     * @param isCpVipArticle 是否为CP 文章
     */
    private fun removeMarkedLabel(labels: List<ListItemLeftBottomLabel>, isCpVipArticle: Boolean): List<ListItemLeftBottomLabel> {
        var vipLabel: ListItemLeftBottomLabel? = null
        for (label in labels) {
            if (label.type == 25) {
                vipLabel = label
                break
            }
        }
        // Only the first type 25 label is removed, from a copy of the list; for CP VIP articles
        // the input is returned unchanged.
        if (!isCpVipArticle) {
            val res: MutableList<ListItemLeftBottomLabel> = labels.toMutableList()
            if (null != vipLabel) {
                res.remove(vipLabel)
            }
            return res
        }
        return labels
    }

    /**
     * Filter、Sort、Adjust Label
     *
     * @param currentLabels   current labels
     * @param isCpVipArticle 是否为CP 文章
     */
    private fun adjustLabelsByType(currentLabels: List<ListItemLeftBottomLabel>, isCpVipArticle: Boolean): List<ListItemLeftBottomLabel> {
        // For CP VIP articles the anchor is the type 25 label, which moveTypeLabelToFront has
        // already placed at index 0; otherwise it is the type 3 label.
        val insertType = if (isCpVipArticle) {
            25
        } else {
            3
        }
        val insertPos: Int = currentLabels.indexOfFirst { it.type == insertType }
        if (insertPos < 0) {
            return currentLabels
        }

        // currentLabels limit by sourcePos
        val res: MutableList<ListItemLeftBottomLabel> = trimLabels(currentLabels, insertPos) as MutableList<ListItemLeftBottomLabel>
        if (isCpVipArticle) {
            // Removes the first type 3 label, if trimming has not already dropped it.
            val hotLabel = res.firstOrNull { it.type == 3 }
            if (hotLabel != null) {
                res.remove(hotLabel)
            }
        }
        return res
    }

    private fun moveTypeLabelToFront(currentLabels: List<ListItemLeftBottomLabel>, isCpVipArticle: Boolean): List<ListItemLeftBottomLabel> {
        if (!isCpVipArticle) {
            return currentLabels
        }

        // Only the first type 25 label is moved; with none, the list is returned unchanged.
        val vipLabel = currentLabels.firstOrNull { it.type == 25 } ?: return currentLabels
        val res: MutableList<ListItemLeftBottomLabel> = currentLabels.toMutableList()
        res.remove(vipLabel)
        res.add(0, vipLabel)
        return res
    }

    /**
     * 裁剪标签列表
     *
     * @param labels        标签列表
     * @param insertSourcePos sourcePos in [0, labels.size())
     */
    private fun trimLabels(labels: List<ListItemLeftBottomLabel>, insertSourcePos: Int): List<ListItemLeftBottomLabel> {
        val res: MutableList<ListItemLeftBottomLabel> = ArrayList()
        // The only caller passes an index found in the list, so this empty result is reached only
        // for an out-of-range index.
        if (insertSourcePos >= labels.size) {
            return res
        }

        // Keeps everything up to and including the anchor, then drops the labels after it up to
        // the first source label. Example: [hot(type 3), A, source, B] with anchor 0 gives [hot,
        // source, B].
        res.addAll(labels.subList(0, insertSourcePos + 1))
        // 从插入位置之后的第一个 source 标签起保留其余标签
        val sourcePos: Int = labels.subList(insertSourcePos + 1, labels.size).indexOfFirst { it.typeName == "source" }
        if (sourcePos >= 0) {
            // sourcePos counts from the sublist's start, hence the offset of insertSourcePos + 1.
            res.addAll(labels.subList(insertSourcePos + sourcePos + 1, labels.size))
            return res
        }

        var localLabelSourcePos = -1
        for ((i, label) in labels.subList(insertSourcePos + 1, labels.size).withIndex()) {
            if (label.localCreate.isTrue()) {
                // 否则从第一个本地创建的标签起保留其余标签
                localLabelSourcePos = i
                break
            }
        }
        // With neither a source label nor a locally created label after the anchor, only the
        // labels up to the anchor remain.
        if (localLabelSourcePos >= 0) {
            res.addAll(labels.subList(insertSourcePos + localLabelSourcePos + 1, labels.size))
        }
        return res
    }
}
