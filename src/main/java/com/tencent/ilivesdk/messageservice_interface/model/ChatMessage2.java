package com.tencent.ilivesdk.messageservice_interface.model;

import android.os.Bundle;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One message of the room's chat as the message service hands it on: who spoke, what (text and
 * image elements plus ext items), and for gifts, tips and shopping pushes the data of that kind.
 * mMessageType: 1 chat, 2 gift, 3 a user entered, 4 tip, 6 shopping screen message.
 */
public class ChatMessage2 implements Serializable {

    public int mMessageType;

    public String mMessageId;

    public String mChatId;

    public String mProgramId;

    public int mMainRoomId;

    public int mSubRoomId;

    public SpeakerInfo mSpeakerInfo = new SpeakerInfo();

    public ChatContent msgContent = new ChatContent();

    public GiftInfo mGiftInfo = new GiftInfo();

    public transient MsgExtInfo mMsgExtInfo;

    public String mRawTipStr;

    public String mEBuyProgramId;

    public String mEBuyScreenMsg;

    public int mEBuyType;

    /** The text of the message's elements, one after the other (what reports carry). */
    public String getMessageContent() {
        StringBuilder builder = new StringBuilder();
        if (msgContent != null && msgContent.elements != null) {
            for (ChatElement element : msgContent.elements) {
                if (element != null && element.textItem != null && element.textItem.text != null) {
                    builder.append(element.textItem.text);
                }
            }
        }
        return builder.toString();
    }

    public class SpeakerInfo implements Serializable {
        public long uid;
        public String nickName;
        public String logo;
        public String qunNick;
        public String businessUid;
        public int clientType;
        public int level;
    }

    public class ChatContent implements Serializable {
        public ArrayList<ChatElement> elements = new ArrayList<>();
        public ArrayList<ExtItem> extItems = new ArrayList<>();
    }

    /** One element of the content: elemType 1 text, 2 image. */
    public class ChatElement implements Serializable {
        public int elemType;
        public TextItem textItem;
        public ImageItem imageItem;
    }

    public class TextItem implements Serializable {
        public String text;
    }

    public class ImageItem implements Serializable {
        public String imageUrl;
    }

    /** An extension of the message: a numbered raw value of some app. */
    public class ExtItem implements Serializable {
        public int id;
        public byte[] value;
        public int appid;
    }

    public class GiftInfo implements Serializable {
        public long giftId;
        public String giftName;
        public boolean isGift;
        public int giftType;
        public int sendCount;
        public long playUin;
        public String playName;
        public String giftIconUrl;
        public String giftExtra;
        public boolean hasExtra;
        public boolean isBlindBox;
        public int blindBoxGiftId;
        public String blindBoxGiftName;
        public transient Bundle extras;
    }
}
