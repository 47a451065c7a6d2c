/*
 * A SpeedListener whose callback ignores every speed change.
 */
package com.tencent.falco.base.barrage.control.speed;

public final class DefaultSpeedListener implements SpeedListener {

    @Override
    public void onSpeedChanged(int newSpeed) {

    }
}
