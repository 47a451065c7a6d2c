package com.tencent.ams.adcore.gesture.bonus;

import android.content.Context;

import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.gesture.player.BonusPagePlayer;
import com.tencent.ams.adcore.gesture.player.PlayerEvent;
import com.tencent.ams.adcore.gesture.player.PlayerEventListener;
import com.tencent.ams.adcore.gesture.player.PlayerEventObserver;

/**
 * Tells AdDrawGestureManager how the bonus page's video went: its completion (play finish), a tap
 * on skip, and on release whether it was left unfinished and why the page closed (1 not finished,
 * 2 skipped, 3 finished), with the time the page was open.
 */
public class AdBonusPagePlayerController implements PlayerEventListener {

    private final Context mContext;
    private final BonusPagePlayer mPlayer;
    private final AdBonusPageParams mParams;
    private boolean mIsSkip;
    private boolean mIsFinish;

    public AdBonusPagePlayerController(Context context, BonusPagePlayer player,
            AdBonusPagePlayerControllerView controllerView, AdBonusPageParams params) {
        mContext = context;
        mPlayer = player;
        mParams = params;
    }

    @Override
    public void onEvent(PlayerEvent event) {
        if (!mIsFinish && mPlayer != null && mPlayer.isCompleted()) {
            mIsFinish = true;
            AdDrawGestureManager.getInstance().dispatchBonusPageEvent(mContext, 9,
                    mParams != null && mParams.isMutePlay());
        }
    }

    public void notifySkipEvent() {
        mIsSkip = true;
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(mContext, 6, null);
    }

    public void release(long duration) {
        PlayerEventObserver.unregister(this);
        int exitType = 3;
        if (mIsSkip) {
            exitType = 2;
        } else if (!mIsFinish) {
            exitType = 1;
        }
        if (!mIsFinish) {
            AdDrawGestureManager.getInstance().dispatchBonusPageEvent(mContext, 10, exitType);
        }
        AdDrawGestureManager.getInstance().dispatchBonusPageEvent(mContext, 12,
                AdDrawGestureManager.getInstance().buildExtra(exitType, duration));
    }
}
