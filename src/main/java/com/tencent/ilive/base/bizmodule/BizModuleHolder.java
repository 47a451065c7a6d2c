package com.tencent.ilive.base.bizmodule;

/**
 * A page that holds business modules of its own beside those its boot modules create.
 */
public interface BizModuleHolder {
}
