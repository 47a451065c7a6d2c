package com.tencent.ilive.base.bizmodule;

/**
 * What a page hands to each of its business modules besides the shared model: the modules are
 * given it through {@link BizModule#setModuleContext}.
 */
public class BizModuleContext {
}
