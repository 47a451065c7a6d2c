package com.tencent.news.ui.favorite.history

import com.tencent.news.model.pojo.TNBaseModel

/**
 * Carries no fields of its own beyond TNBaseModel.
 */
class HistoryReportResponse: TNBaseModel() {

}
