package com.tencent.ilivesdk.violationstrikeservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's violation-strike service (registered per room in the mini SDK's service table; no caller asks it for more than its
 * lifecycle).
 */
public interface ViolationStrikeServiceInterface extends Component2 {
}
