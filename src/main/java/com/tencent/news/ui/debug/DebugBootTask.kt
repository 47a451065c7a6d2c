/*
 * Boot task with an empty name whose execute7 step does nothing.
 */
package com.tencent.news.ui.debug

import com.tencent.news.boot.Task2

class DebugBootTask : Task2("") {
    override fun execute7() {
    }
}
