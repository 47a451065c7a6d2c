package com.tencent.news.dlplugin.plugin_interface.internal;

/**
 * An exported view service whose view holders stand for a whole fragment page.
 */
public interface IPEFragmentViewService extends IPEViewLifeCycleSerivce {
}
