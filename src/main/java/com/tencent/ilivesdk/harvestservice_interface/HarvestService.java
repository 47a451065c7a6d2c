/*
 * A component that must get a HarvestHost through init before it handles any pushes.
 */
package com.tencent.ilivesdk.harvestservice_interface;

import com.tencent.falco.base.libapi.Component2;

public interface HarvestService extends Component2
{

  void init(HarvestHost host);
}
