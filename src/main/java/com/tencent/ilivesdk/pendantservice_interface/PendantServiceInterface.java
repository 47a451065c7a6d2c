package com.tencent.ilivesdk.pendantservice_interface;

/**
 * The pendant service as the pendant component's host hands it on: the room's pendant views, and
 * the height of a pendant's dialog as a share of the screen's height.
 */
public interface PendantServiceInterface extends PendantService {
    float getDialogHeightRatio();
}
