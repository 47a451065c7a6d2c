/*
 * Marker interface that extends ItemActionCallback and adds no members of its own.
 */
package com.tencent.news.topic.api

import com.tencent.news.ui.listitem.ItemActionCallback

interface TopicListItemHost : ItemActionCallback
