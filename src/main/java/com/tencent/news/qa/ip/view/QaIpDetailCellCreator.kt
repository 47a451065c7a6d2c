package com.tencent.news.qa.ip.view

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.ip.QaIpLayouts

/**
 * 问答 IP 详情 cell（类型 610）的创建器
 */
@RegListItemRegister(priority = 3600)
class QaIpDetailCellCreator : PicShowTypeFactory(610, QaIpLayouts.cell_qa_ip_detail,
    { item: Item ->
        BannerListItem(item)
    },
    { view: View ->
        QaIpDetailCell(view)
    },
    { _: Item ->
        true
    }
)
