package com.tencent.news.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.cell.CellLayoutIds
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4006)
class PrayerBoardCellCreator : PicShowTypeFactory(
    723,
    CellLayoutIds.PRAYER_BOARD,
    { PrayerBoardDataHolder(it) },
    { PrayerBoardViewHolder(it) },
    // Only items whose extra data parses as a prayer board are handled here
    { item ->
        runCatching {
            // If the JSON throws or Gson returns null (for example, on null or empty extra data),
            // the item is rejected. Such an item never gets this cell.
            GsonProvider2.getGson().fromJson(item.extraData, PrayerBoardDto::class.java)
        }.getOrNull() != null
    }
)
