/*
 * Contract for an object that fills itself from one value.
 */
package com.tencent.news.ui.view

interface DataBinder<T> {
    fun bindData(data: T)
}
