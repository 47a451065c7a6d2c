/*
 * Delayed enter step: on run it removes itself from the PlayerAnim's pendingTasks, makes the
 * dark-mode detail parent visible and fades it in from 0 to 1 over 300 ms.
 */
package com.tencent.news.kkvideo.player;

import android.view.View;

import com.tencent.news.kkvideo.playlogic.PlayLogic;

public class StartTask implements Runnable {
    public final PlayerAnim outer;
    public final PlayLogic playLogic;

    public StartTask(PlayerAnim outer, PlayLogic playLogic) {
        this.outer = outer;
        this.playLogic = playLogic;
    }

    @Override
    public void run() {
        outer.pendingTasks.remove(this);
        playLogic.getDarkModeDetailParent().setVisibility(View.VISIBLE);
        outer.animateAlpha(new AlphaListener(this), true, 300L);
    }
}
