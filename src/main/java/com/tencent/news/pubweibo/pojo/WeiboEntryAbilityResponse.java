/*
 * Serializable server reply stating which posting actions are allowed. ret and msg wrap a Data
 * object with int flags for posts, comments, video posts and hot posts, each 0 by default.
 */
package com.tencent.news.pubweibo.pojo;

import java.io.Serializable;

public class WeiboEntryAbilityResponse implements Serializable {
    private static final long serialVersionUID = 8538385705764657526L;
    public int ret = 0;
    public String msg;
    public Data data;

    public class Data implements Serializable {
        private static final long serialVersionUID = 2401848072254612991L;
        public int canPostWeibo = 0;
        public int canPostComment = 0;
        public int canPostWeiboVideo = 0;
        public int canPostWeiboHot = 0;
    }
}
