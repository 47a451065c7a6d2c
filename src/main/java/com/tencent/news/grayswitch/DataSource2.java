/*
 * Loads and saves the gray switch rule list and its float version.
 */
package com.tencent.news.grayswitch;

import java.util.List;

public interface DataSource2 {
    List<GraySwitchBean> loadData();

    void saveData(List<GraySwitchBean> list);

    float getVersion();

    void saveVersion(float newVersion);
}
