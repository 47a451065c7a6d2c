/*
 * Tags the shared FavoriteBtnWidget model with struct widget type "favorite_btn", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.FavoriteBtnWidget

@StructWidgetType("favorite_btn")
class QnFavoriteBtnWidget : FavoriteBtnWidget()
