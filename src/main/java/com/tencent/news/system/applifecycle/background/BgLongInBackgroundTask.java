/*
 * A task that turns the network layer back on through NetSystem.enable() when execute7 runs,
 * passing false to Task2.
 */
package com.tencent.news.system.applifecycle.background;

import com.tencent.news.boot.Task2;
import com.tencent.renews.network.NetSystem;

public class BgLongInBackgroundTask extends Task2 {
    public BgLongInBackgroundTask() {
        super("BgLongInBackgroundTask", false);
    }

    @Override
    public void execute7() {
        NetSystem.enable();
    }
}
