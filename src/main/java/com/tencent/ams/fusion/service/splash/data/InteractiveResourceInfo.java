package com.tencent.ams.fusion.service.splash.data;

/**
 * The resources of a splash order's interactive layer. Orders hand it out to the resource loaders;
 * none of the orders of this build carries one.
 */
public interface InteractiveResourceInfo {
}
