package com.tencent.ilive.barragecomponent_interface;

import java.util.List;

/**
 * A chat message to show as barrage: the speaker, whether it is the user's own message, and its
 * content (text and emoji elements, stickers). Messages that are not text carry no content.
 */
public class BarrageMessage {
    public Speaker speaker;
    public boolean isMe;
    public Content content;

    public class Speaker {
        public String nickName;
        public String headUrl;
        public int level;
    }

    public class Content {
        public List<Element> elements;
        public List<Sticker> stickers;
    }

    /** One element of the content: text or an emoji. */
    public class Element {
        public Text text;
        public Emoji emoji;
    }

    public class Text {
        public String content;
    }

    public class Emoji {
    }

    public class Sticker {
    }
}
