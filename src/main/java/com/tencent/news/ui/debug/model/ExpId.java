/*
 * Serializable pair of an experiment id and its display name.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;

public class ExpId implements Serializable {
    private static final long serialVersionUID = -137973914498330962L;
    public String id;
    public String name;
}
