/*
 * Declares a contract, marked with @Api, whose one method supplies a BaseImageBehavior.
 */
package com.tencent.news.tad.business.ui.behavior

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.listitem.behavior.BaseImageBehavior

/**
 * Provides the list item behavior.
 */
@Api
interface ListItemBehaviorProvider {
    fun getBehavior(): BaseImageBehavior
}
