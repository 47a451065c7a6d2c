package com.tencent.news.tad.montage.api;

/**
 * Marks the services that module "L5_tads_montage" provides. The router's module table (ServiceMap) is keyed
 * by this type's name, so a lookup by it tells which module to load.
 */
public interface MontageApiServiceModule {
}
