/*
 * Event constructed from an item and a selection flag.
 */
package com.tencent.news.ui.listitem.event

import com.tencent.news.model.pojo.Item

class ItemEvent(item: Item, selected: Boolean)
