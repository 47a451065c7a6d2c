/*
 * Holds a total count, a list of stream groups and a title that defaults to empty.
 */
package com.tencent.ilivesdk.roomservice_interface.model.streaminfo;

import java.util.ArrayList;

public class StreamInfoList {

    public int total;

    public ArrayList<StreamInfo> groups = new ArrayList<>();

    public String title = "";

}
