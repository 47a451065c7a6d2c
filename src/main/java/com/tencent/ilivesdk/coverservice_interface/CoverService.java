package com.tencent.ilivesdk.coverservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's room-cover service (registered per user in the mini SDK's service table; no caller asks it for more than its
 * lifecycle).
 */
public interface CoverService extends Component2 {
}
