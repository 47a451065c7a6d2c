/*
 * Callbacks for a channel tap, a cancel, a per-channel error with code and message, and an integer
 * status change.
 */
package com.tencent.ilive.sharecomponent_interface;

import com.tencent.ilive.sharecomponent_interface.model.ShareChannel;

public interface ShareListener {
    void onChannelClick(ShareChannel shareChannel);

    void onCancel();

    void onShareError(ShareChannel shareChannel, int i, String str);

    void onStatusChanged(int i);
}
