/*
 * Callback contract that receives an ISettingData value each time updateSetting is invoked.
 */
package com.tencent.news.system.observer;

import com.tencent.news.model.ISettingData;

public interface SettingUpdateListener {
    void updateSetting(ISettingData iSettingData);
}
