package com.tencent.dcl.library.common.log.api;

/**
 * The controller the log library installs at init.
 */
public class DefaultLogController implements ILogController {

    public DefaultLogController init() {
        return this;
    }
}
