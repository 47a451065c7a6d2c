/*
 * Plain serializable holder with public channel, id and title strings and a long time value.
 */
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class PushRecord implements Serializable {
    private static final long serialVersionUID = -8039868178466734169L;
    public String channel;
    public String id;
    public String title;
    public long time;

    public PushRecord() {

    }
}
