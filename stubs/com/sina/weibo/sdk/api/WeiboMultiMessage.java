// Stand-in for Weibo's SDK (outside code, not served): a message to share, text and picture.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;

    public ImageObject imageObject;
}
