/*
 * Media service model that adds nothing to its base model.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

import com.tencent.ilivesdk.basemediaservice.interfaces.model.BaseMediaServiceModel;

public class TRTCServiceModel extends BaseMediaServiceModel {

}
