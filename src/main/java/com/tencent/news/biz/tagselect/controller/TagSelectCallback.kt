/*
 * Declares three callbacks: one delivering a list of loaded items, one for errors, one for
 * completion.
 */
package com.tencent.news.biz.tagselect.controller

import com.tencent.news.model.pojo.Item

interface TagSelectCallback {

    fun onDataLoaded(items: List<Item>)

    fun onError()

    fun onComplete()
}
