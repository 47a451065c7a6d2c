/*
 * Process-wide mutable holder for the last city code the weather locator published; starts empty.
 */
package com.tencent.news.biz.morningpost.utils

object AdcodeCache {

    var adcode = ""

}
