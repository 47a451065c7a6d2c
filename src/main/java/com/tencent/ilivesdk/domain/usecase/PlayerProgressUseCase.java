/*
 * Publishes the player's current position through post by polling it on the shared handler while
 * the use case is bound. bindPlayerService looks up the player service and starts progressTask at
 * once. release removes this target, which stops the polling.
 */
package com.tencent.ilivesdk.domain.usecase;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.ilivesdk.domain.factory.BaseUseCase;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

public class PlayerProgressUseCase extends BaseUseCase implements HandlerUtils.HandlerTarget {

    @Override
    public void onEngineReady(RoomEngineLogic engineLogic, Object param) {
        bindPlayerService(engineLogic, (Boolean) param);
    }

    @Override
    public void release() {
        super.release();
        HandlerUtils.removeTarget(this);
    }

    public void bindPlayerService(RoomEngineLogic engine, Boolean param) {
        if (engine == null) {
            return;
        }

        playerService = engine.getService(AVPlayerBuilderServiceInterface.class);
        // Clearing pending tasks first keeps a second bind from starting a parallel polling loop.
        HandlerUtils.removeTarget(this);
        HandlerUtils.postDelayed(this, progressTask, 0L);
    }

    public AVPlayerBuilderServiceInterface playerService;
    // Posts the current play position and reschedules itself every 500 ms
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // If the player service is null, the task neither posts nor reschedules, so polling
            // stops until bindPlayerService runs again.
            if (playerService != null) {
                long progress = playerService.getCurrentPositionMs();

                post(progress);

                HandlerUtils.postDelayed(PlayerProgressUseCase.this, progressTask, 500L);
            }
        }
    };
}
