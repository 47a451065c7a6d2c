package com.tencent.rmonitor.fd.dump.data;

/** One thread found by a thread dump: its name and id. */
public class ThreadDumpData {

    private final String name;
    private final long id;

    public ThreadDumpData(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
