package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * An H5 page embedded in the article's detail as a float card: its link, title, description and
 * cover picture.
 */
public class EmbedH5Info implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;
    public String title;
    public String desc;
    public String cover;
}
