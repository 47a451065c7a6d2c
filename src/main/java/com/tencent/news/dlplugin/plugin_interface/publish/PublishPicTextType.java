/*
 * Article or Q&A kind, each carrying a fixed int from getType: ARTICLE gives 0 and QA gives 1.
 */
package com.tencent.news.dlplugin.plugin_interface.publish;

public enum PublishPicTextType {
    ARTICLE(0),
    QA(1);
    
    private int type;

    private PublishPicTextType(int i) {
        this.type = i;
    }

    public int getType() {
        return this.type;
    }
}
