/*
 * HarvestServiceImpl calls this on each listener when a push raises the harvest value.
 */
package com.tencent.ilivesdk.harvestservice_interface;

public interface HarvestListener
{

  void onHarvestChanged(HarvestMessage msg);
}
