/*
 * Groups the title, message and button texts one pop-up configuration supplies.
 */
package com.tencent.news.vip

interface VipPopConfig {
    val title: String
    val msg: String
    val buttonText: String
    val positiveText: String
    val negativeText: String
}
