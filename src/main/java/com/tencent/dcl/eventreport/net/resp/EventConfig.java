package com.tencent.dcl.eventreport.net.resp;

import java.util.ArrayList;
import java.util.List;

/** The codes of the runtime events the server wants reported. */
public class EventConfig {
    public List<String> codeList = new ArrayList<>();
}
