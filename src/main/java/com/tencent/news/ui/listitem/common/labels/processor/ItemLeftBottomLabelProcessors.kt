/*
 * Finds the processor for a bottom-left list label by its numeric type. The registry is generated
 * from classes annotated with ItemLeftBottomLabelProcessorAnno, such as the processors here for
 * labelType 1, 13, 17, 20 and 22.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.model.pojo.ListItemLeftBottomLabel

/**
 * 底部左标签处理器列表
 * 通过[labelType]来标记并自动注册到[creators]。
 */
@HighOrderRegister(ItemLeftBottomLabelProcessorAnno::class)
object ItemLeftBottomLabelProcessors {
    @RegisterTable
    lateinit var creators: HighOrderRegistry<LabelProcessor>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(ItemLeftBottomLabelProcessorAnno::class.java.name)
    }

    fun getProcessor(label: ListItemLeftBottomLabel): LabelProcessor {
        // A type with no registered processor gets a fresh BaseLabelProcessor on every call
        // instead of null.
        return creators.findByName("labelType", label.type)
            ?: BaseLabelProcessor()
    }
}
