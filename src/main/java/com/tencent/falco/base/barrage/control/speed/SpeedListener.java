/*
 * Callback contract that receives an int speed value through onSpeedChanged.
 */
package com.tencent.falco.base.barrage.control.speed;

public interface SpeedListener {

    void onSpeedChanged(int newSpeed);
}
