/*
 * Wraps an Item as a news list item that reports CarDrawableRes.drawableCarPressed as its view
 * type.
 */
package com.tencent.news.car.view

import com.tencent.news.car.CarDrawableRes
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class CarNewsItem(item: Item?): NewsListItem(item) {
    override fun getViewType(): Int = CarDrawableRes.drawableCarPressed
}
