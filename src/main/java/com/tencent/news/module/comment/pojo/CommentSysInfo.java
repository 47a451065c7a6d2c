/*
 * Serializable holder for a head image url, nickname, content and media id, all set directly
 * through public fields.
 */
package com.tencent.news.module.comment.pojo;

import java.io.Serializable;

public class CommentSysInfo implements Serializable {

    private static final long serialVersionUID = -7878578783444006489L;
    public String head_url;
    public String nick;
    public String content;
    public String mediaid;

    public CommentSysInfo() {
    }
}
