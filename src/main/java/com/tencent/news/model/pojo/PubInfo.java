package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * Publishing data of an item, kept with the item and handed on with it.
 */
public class PubInfo implements Serializable {

    private static final long serialVersionUID = 3127404513283390735L;
}
