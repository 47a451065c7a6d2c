package com.tencent.news.autoreport.kv

/**
 * The "other_cell_type" value (ParamsKey.OTHER_CELL_TYPE) reported for list cells that are not
 * articles (report/auto/OtherItemExposureBehavior); a cell that names no type of its own reports
 * OTHER_CELL_TYPE_NONE.
 */
enum class OtherCellType(val type: Int) {
    OTHER_CELL_TYPE_NONE(0),
}
