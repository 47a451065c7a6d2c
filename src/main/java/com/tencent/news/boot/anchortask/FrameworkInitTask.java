/*
 * A named anchor group for the framework initialization stage.
 */
package com.tencent.news.boot.anchortask;

/**
 * 框架初始化层task
 */

public class FrameworkInitTask extends AnchorTask {

    public FrameworkInitTask() {
        super("FrameworkInitTask");
    }

}
