@file:JvmName("PlaceHolderDimens")

package com.tencent.news.resource.placeholder.api

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

// 占位Dimen

/**
 * icon宽高
 */
val iconSize = DimenUtils.getDimens(ResourceIds.placeholderIconSize)

/**
 * icon边距
 */
val iconMargin = DimenUtils.getDimens(ResourceIds.placeholderIconMargin)

/**
 * icon内边距
 */
val iconPadding = DimenUtils.getDimens(ResourceIds.placeholderIconPadding)
