/*
 * Holds two text resource IDs for the popularity module.
 */
package com.tencent.ilive.populoritymodulecomponent;

/**
 * 模块ID
 */
public final class PopularityModuleIds {
    public static final int firstTextId = 2131495671;
    public static final int secondTextId = 2131496546;
}
