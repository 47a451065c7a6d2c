/*
 * Query side of schedule data: a listener told when parsed schedules change, and lookup of units
 * by APN.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

import com.tencent.highway.hlaccsdk.common.base.ScheduleUnit;

import java.util.List;

public interface ScheduleSource {

  interface ScheduleListener {

    void onChanged();

  }

  void setListener(ScheduleListener listener);

  List<ScheduleUnit> querySchedules(String apn);

}
