/*
 * Receives an on/off setting through setEnabled; implementers decide what it toggles.
 */
package com.tencent.ams.fusion.service.config;

public interface  ConfigListener  {
    void setEnabled(boolean enabledValue);
}
