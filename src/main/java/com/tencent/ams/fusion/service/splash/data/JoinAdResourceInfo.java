package com.tencent.ams.fusion.service.splash.data;

/**
 * The resources of a splash order's joined ad, for preload or for the real-time pick. None of the
 * orders of this build carries one.
 */
public interface JoinAdResourceInfo {
}
