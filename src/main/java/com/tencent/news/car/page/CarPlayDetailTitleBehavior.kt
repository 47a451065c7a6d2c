/*
 * Acts as a no-argument function whose every call returns a new default TitleTextBehavior.
 */
package com.tencent.news.car.page

import com.tencent.news.ui.listitem.behavior.TitleTextBehavior

internal object CarPlayDetailTitleBehavior : () -> TitleTextBehavior by {
    TitleTextBehavior()
}
