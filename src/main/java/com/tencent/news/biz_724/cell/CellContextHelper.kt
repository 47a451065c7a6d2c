/*
 * Downcasts a button context to Cell724Host, or returns null; Java calls it
 * CellContextHelper.castToCell.
 */
@file:JvmName("CellContextHelper")

package com.tencent.news.biz_724.cell

import com.tencent.news.superbutton.context.ButtonContext

fun castToCell(context: ButtonContext): Cell724Host? {
    return context as? Cell724Host
}
