/*
 * Callback that receives PandoraEventRecord events.
 */
package com.tencent.qmethod.pandoraex.api;

public interface EventListener2 {

    void onPandoraEvent(PandoraEventRecord record);
}
