/*
 * Carries a harvest change to listeners, though it declares no fields.
 */
package com.tencent.ilivesdk.harvestservice_interface;

public class HarvestMessage
{
}
