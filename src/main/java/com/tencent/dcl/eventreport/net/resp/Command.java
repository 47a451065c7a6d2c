package com.tencent.dcl.eventreport.net.resp;

import java.util.ArrayList;
import java.util.List;

/** The commands waiting for this device, each a JSON string of a {@link CommandDetail}. */
public class Command {
    private List<String> commands = new ArrayList<>();

    public List<String> getCommands() {
        return commands != null ? commands : new ArrayList<>();
    }
}
