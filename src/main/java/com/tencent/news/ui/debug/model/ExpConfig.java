/*
 * Serializable experiment group with an id, a name, an int multiChoice flag and its list of
 * ExpIdInfo entries.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;
import java.util.List;

public class ExpConfig implements Serializable {
    private static final long serialVersionUID = -2889496559057432120L;
    public String id;
    public String name;
    public int multiChoice;
    public List<ExpIdInfo> data;
}
