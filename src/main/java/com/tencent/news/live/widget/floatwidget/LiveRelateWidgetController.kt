/*
 * Declares an empty controller class that FindConfigPredicate holds a reference to.
 */
package com.tencent.news.live.widget.floatwidget

class LiveRelateWidgetController {
}
