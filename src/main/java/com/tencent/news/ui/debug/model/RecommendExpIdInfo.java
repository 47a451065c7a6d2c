/*
 * Serializable holder of three separate ExpIdInfo lists, named grey, ui and policy.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;
import java.util.List;

public class RecommendExpIdInfo implements Serializable {
    private static final long serialVersionUID = 7545281314900070214L;
    public List<ExpIdInfo> grey;
    public List<ExpIdInfo> ui;
    public List<ExpIdInfo> policy;
}
