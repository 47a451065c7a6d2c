package com.tencent.dcl.library.common.log.api;

/**
 * The controller the log library keeps next to its writer.
 */
public interface ILogController {
}
