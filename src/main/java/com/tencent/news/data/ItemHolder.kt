/*
 * Wraps an Item in a BasePlatformEvent subclass that exposes it as item.
 */
package com.tencent.news.data

import com.tencent.news.core.platform.api.BasePlatformEvent
import com.tencent.news.model.pojo.Item

class ItemHolder(val item: Item) : BasePlatformEvent()
