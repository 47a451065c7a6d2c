package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * Base of the widgets shown as the page header.
 */
@Serializable
abstract class HeaderWidget : StructWidget()
