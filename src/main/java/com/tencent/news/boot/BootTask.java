package com.tencent.news.boot;

/**
 * A boot task as the startup code writes it: its work goes in {@link #execute()}, and it runs as
 * a {@link Task2} node of the boot graph.
 */
public abstract class BootTask extends Task2 {

    public BootTask(String name) {
        super(name);
    }

    public BootTask(String name, boolean async) {
        super(name, async);
    }

    public abstract void execute();

    @Override
    public void execute7() {
        execute();
    }

    public String getTaskName() {
        return getName2();
    }
}
