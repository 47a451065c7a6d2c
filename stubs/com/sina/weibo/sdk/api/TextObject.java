// Stand-in for Weibo's SDK (outside code, not served): the text of a message to share.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
