package com.tencent.ilivesdk.musicmanagerservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room's background-music manager (registered per room; see ServiceFactoryConfig).
 */
public interface MusicManagerService extends Component2 {
}
