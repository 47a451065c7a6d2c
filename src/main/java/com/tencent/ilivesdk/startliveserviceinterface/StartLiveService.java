/*
 * Declares a component that hands out a StartLiveInfo and accepts a StartLiveListener.
 */
package com.tencent.ilivesdk.startliveserviceinterface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.startliveserviceinterface.model.StartLiveInfo;

public interface StartLiveService extends Component2 {

	StartLiveInfo getStartLiveInfo();

	void setListener(StartLiveListener listener);
}
