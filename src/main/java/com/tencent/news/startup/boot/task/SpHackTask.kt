/*
 * Boot task named SpHackTask; executing it only installs SpHack's message callback.
 */
package com.tencent.news.startup.boot.task

import com.tencent.news.boot.BootTask
import com.tencent.news.shareprefrence.SpHack

class SpHackTask : BootTask("SpHackTask", true) {

    override fun execute() {
        SpHack.installMessageCallback()
    }
}
