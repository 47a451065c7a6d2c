package com.tencent.news.oauth.model;

import java.io.Serializable;

/**
 * The data block of the suid response: the user's suid, its create time and, when the server
 * restricts the user, a deny block telling which kinds of publishing are forbidden.
 */
public class SuidData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String suid;
    public String create_time;
    public Deny deny;

    /**
     * The domestic publish flag of the deny block; 0 when there is no deny block.
     */
    public int getPublishDomestic() {
        return deny == null ? 0 : deny.publish_domestic;
    }

    public static class Deny implements Serializable {
        private static final long serialVersionUID = 1L;

        public int publish_domestic;
    }
}
