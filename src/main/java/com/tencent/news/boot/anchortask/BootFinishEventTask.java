/*
 * A task that marks the end of boot by writing one debug log line when executed.
 */
package com.tencent.news.boot.anchortask;

import com.tencent.news.boot.Task2;
import com.tencent.news.boot.util.BootLog;

public class BootFinishEventTask extends Task2 {

    public BootFinishEventTask() {
        super("BootFinishEventTask", true, true);
    }

    @Override
    public void execute7() {
        BootLog.debug("==BOOT==", "BootFinishEventTask");
    }
}
