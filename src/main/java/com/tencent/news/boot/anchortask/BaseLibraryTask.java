/*
 * A named anchor group for the base library stage.
 */
package com.tencent.news.boot.anchortask;

public class BaseLibraryTask extends AnchorTask {

    public BaseLibraryTask() {
        super("BaseLibraryTask");
    }
}
