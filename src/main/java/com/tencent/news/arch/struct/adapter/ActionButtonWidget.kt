/*
 * Registers this StructButtonProvider under the action button type action_btn.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.arch.struct.widget.ActionButtonWidgetType

@ActionButtonWidgetType("action_btn")
class ActionButtonWidget : StructButtonProvider()
