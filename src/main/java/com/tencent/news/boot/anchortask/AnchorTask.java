/*
 * Base for fixed boot-stage groups: a synchronous serial group whose order is Integer.MAX_VALUE.
 */
package com.tencent.news.boot.anchortask;

import com.tencent.news.boot.SerialTask;

public abstract class AnchorTask extends SerialTask {
    public AnchorTask(String name) {
        super(name, true);
        setOrder(Integer.MAX_VALUE);
    }
}
