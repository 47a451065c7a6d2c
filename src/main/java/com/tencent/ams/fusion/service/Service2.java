package com.tencent.ams.fusion.service;

/**
 * Marker of every service that ServiceManager2 registers and looks up by its interface class.
 */
public interface Service2 {
}
