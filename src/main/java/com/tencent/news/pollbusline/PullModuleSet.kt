/*
 * Process-wide insertion-ordered set of registered poll items; equal items collapse into one.
 */
package com.tencent.news.pollbusline

import com.tencent.news.pollbusline.api.PollItem

object PullModuleSet {

    val modules: MutableSet<PollItem> = mutableSetOf()

}
