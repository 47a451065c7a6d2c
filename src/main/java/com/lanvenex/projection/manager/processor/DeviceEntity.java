/*
 * Prints the entity as JSON through the shared Gson instance.
 */
package com.lanvenex.projection.manager.processor;

import com.lanvenex.aiagent.base.utils.GsonHolder;

public class DeviceEntity {
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
