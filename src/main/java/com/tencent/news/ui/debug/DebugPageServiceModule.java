package com.tencent.news.ui.debug;

/**
 * Marks the services that module "L5_biz_setting" provides. The router's module table (ServiceMap) is keyed
 * by this type's name, so a lookup by it tells which module to load.
 */
public interface DebugPageServiceModule {
}
