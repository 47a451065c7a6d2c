/*
 * A named anchor group for the base component stage.
 */
package com.tencent.news.boot.anchortask;

/**
 * 基础功能组件层task
 */

public class BaseComponentTask extends AnchorTask {

    public BaseComponentTask() {
        super("BaseComponentTask");
    }

}
