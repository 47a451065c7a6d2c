/*
 * Holds one named group of stream items; index starts at -1 and items starts as an empty list.
 */
package com.tencent.ilivesdk.roomservice_interface.model.streaminfo;

import java.util.ArrayList;

public class StreamInfo {
    public int index = -1;

    public String name;

    public int count;

    public ArrayList<StreamItem> items = new ArrayList<>();
}
