/*
 * A named anchor group for the stage before components start.
 */
package com.tencent.news.boot.anchortask;

public class ReadyToStartComponentTask extends AnchorTask {

    public ReadyToStartComponentTask() {
        super("ReadyToStartComponentTask");
    }

}
