/*
 * Runnable that fires the P3-stage test crash, driven by the two P3 debug properties.
 */
package com.tencent.rfix.loader.safemode;

/**
 * 触发 P3 阶段测试崩溃的任务
 */
final class SafeModeP3CrashTask implements Runnable {
    @Override
    public void run() {
        CrashMaker.testCrash("key_safe_mode_p3", "key_safe_mode_p3_N");
    }
}
