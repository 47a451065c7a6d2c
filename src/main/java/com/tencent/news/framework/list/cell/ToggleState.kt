/*
 * Holds one mutable enabled flag, which starts off.
 */
package com.tencent.news.framework.list.cell

class ToggleState(
    var enabled: Boolean = false
)
