/*
 * Declares the action type for title-button widgets, adding nothing to the base action.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class TitleBtnWidgetAction : StructWidgetAction()
