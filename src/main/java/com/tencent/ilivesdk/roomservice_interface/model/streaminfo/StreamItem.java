/*
 * Describes one stream entry: text, index (default -1), video rate and URL.
 */
package com.tencent.ilivesdk.roomservice_interface.model.streaminfo;

public class StreamItem {
    public String text = "";

    public int index = -1;

    public int videoRate;

    public String url;

}
