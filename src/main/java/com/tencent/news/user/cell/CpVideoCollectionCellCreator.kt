/*
 * Registers the CP video collection cell by pairing COMMON_TYPE_CP_VIDEO_COLLECTION with lambdas
 * that wrap an Item in CpVideoCollectionCellData and a View in CpVideoCollectionViewHolder.
 */
package com.tencent.news.user.cell

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 4000)
class CpVideoCollectionCellCreator : PicShowTypeFactory(
    267,
    UserResIdsC.COMMON_TYPE_CP_VIDEO_COLLECTION,
    { item: Item -> CpVideoCollectionCellData(item) },
    { view: View -> CpVideoCollectionViewHolder(view) },
    null
)
