/*
 * Version-1 schedule storage that can also read an APN's stored bytes back as a JSON object.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

import org.json.JSONObject;

import com.tencent.highway.hlaccsdk.common.utils.DeviceUtils;

public class ScheduleStorage extends ScheduleStorageBase {

  public ScheduleStorage(String pModule) {

    super(pModule);

  }

  @Override
  public int getVersion() {

    return 1;

  }

  /**
   * Returns null when nothing unexpired is stored; malformed bytes throw to the caller.
   */
  public JSONObject parseSchedule(String apn) throws Exception {

    byte[] origin = load(apn);

    if (!DeviceUtils.isEmpty(origin)) {

      String result = new String(origin);

      JSONObject json = new JSONObject(result);

      return json;

    } else {

      return null;

    }

  }


}
