package com.tencent.news.dlplugin.plugin_interface.internal;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that AnimationTranslater serves on the host side.
 */
public interface IAnimationService extends IRuntimeService {

    int translateAnimation(String packageName, int id);
}
