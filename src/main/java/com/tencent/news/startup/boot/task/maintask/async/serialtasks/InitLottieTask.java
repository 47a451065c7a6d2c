/*
 * Boot task whose only job is to run the Lottie initializer; execute delegates to initLottie,
 * which can also be called directly.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.boot.BootTask;
import com.tencent.news.startup.boot.LottieInitializer;

public class InitLottieTask extends BootTask {
    public InitLottieTask() {
        super("InitLottieTask");
    }

    @Override
    public void execute() {
        initLottie();
    }

    public void initLottie() {
        LottieInitializer.initLottie();
    }
}
