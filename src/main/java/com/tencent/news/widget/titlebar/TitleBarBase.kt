/*
 * Declares an empty abstract base type, used as the title bar component's event type.
 */
package com.tencent.news.widget.titlebar

abstract class TitleBarBase
