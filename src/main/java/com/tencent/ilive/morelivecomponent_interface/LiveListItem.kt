/*
 * Common list entry; type() separates placeholders (0) from anchor entries (1, 2).
 */
package com.tencent.ilive.morelivecomponent_interface

interface LiveListItem {
    fun type(): Int
}
