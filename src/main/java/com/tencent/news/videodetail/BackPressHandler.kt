/*
 * Lets a component report whether it consumed a back press.
 */
package com.tencent.news.videodetail

interface BackPressHandler {

    fun onBackPressed(): Boolean
}
