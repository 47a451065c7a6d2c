package com.tencent.news.framework.list.cell.view

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.label.TLLabelListView

/**
 * 标签布局绑定器
 *
 * 负责将 Item 的标签(label)数据绑定到对应的标签列表视图
 * 具体实现类可以定义不同的标签显示方式
 */
interface LabelBinder {
    /**
     * 绑定标签数据到视图
     *
     * @param item 包含标签数据的 Item 对象
     */
    fun bindLabel(item: Item?,videoGoOnReport:String?)

    /**
     * 设置标签列表视图
     *
     * 用于关联实际显示标签的 TLLabelListView 控件，默认不做处理
     *
     * @param labelListView 标签列表视图控件
     */
    fun setLabelListView(labelListView: TLLabelListView) {
    }
}
