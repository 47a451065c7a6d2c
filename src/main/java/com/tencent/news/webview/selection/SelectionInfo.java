package com.tencent.news.webview.selection;

/**
 * 正文中被选中的文字：选中的内容、它前后紧挨的文字，以及所在段落的朗读 id
 */
public class SelectionInfo {

    public String searchText;

    public String pre;

    public String after;

    public String ttsId;
}
