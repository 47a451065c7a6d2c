/*
 * A named anchor group for the business component stage.
 */
package com.tencent.news.boot.anchortask;

/**
 * 功能业务组件层task
 */

public class BusinessComponentTask extends AnchorTask {

    public BusinessComponentTask() {
        super("BusinessComponentTask");
    }
}
