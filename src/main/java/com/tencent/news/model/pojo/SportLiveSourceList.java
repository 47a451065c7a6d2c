package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * The "sport_live_sources" object of a live (rose) detail: the sources a sports event can be
 * watched from. The detail keeps it as the server sends it; nothing reads its entries yet.
 */
public class SportLiveSourceList implements Serializable {
    private static final long serialVersionUID = 1L;
}
