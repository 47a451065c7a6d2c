/*
 * Declares a check of whether a JSON object is valid for a given non-null ConfigItem.
 */
package com.tencent.rmonitor.base.config.impl;

import com.tencent.rmonitor.base.config.data.ConfigItem;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface ConfigValidator {

    boolean check(JSONObject jsonObject, @NotNull ConfigItem configItem);
}
