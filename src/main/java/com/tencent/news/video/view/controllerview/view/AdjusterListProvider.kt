/*
 * Gives callers read-only access to a list of adjusters.
 */
package com.tencent.news.video.view.controllerview.view

interface AdjusterListProvider {
    val adjusters: List<Adjuster>
}
