/*
 * Declares an empty service interface, marked as a singleton available in every process.
 */
package com.tencent.qqlive.modules.vb.impl.service;

import com.tencent.raft.raftannotation.RService;

@RService(
        process = "ALL",
        scope = "Singleton"
)
public interface IVBQUICService {
}
