/*
 * Runs a runnable after a delay given in milliseconds.
 */
package com.tencent.qmethod.pandoraex.api;

public interface Scheduler2 {

    void postDelayed(Runnable r, long delayMs);
}
