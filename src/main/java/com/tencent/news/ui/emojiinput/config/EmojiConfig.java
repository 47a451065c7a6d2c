/*
 * Keeps one shared instance holding two emoji lists that EmojiStore parses from asset files. The
 * main list is parsed in the constructor, and the second list only on its first request. Both
 * getters return the cached list once it is non-null, and parse the asset again while it is null.
 */
package com.tencent.news.ui.emojiinput.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class EmojiConfig {
    /**
     * Set by getInstance on its first call.
     */
    public static EmojiConfig instance;
    public List<EmojiItem> cherishEmojis;
    public List<EmojiItem> emojis;

    public EmojiConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19053, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.emojis = EmojiStore.parseEmojiList(FileUtil2.readAsset("emoji_config"));
    }

    /**
     * The lock on the class monitor makes the null check and the construction atomic, so
     * concurrent first calls share one instance.
     */
    public static synchronized EmojiConfig getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19053, (short) 1);
        if (redirector != null) {
            return (EmojiConfig) redirector.redirect((short) 1);
        }
        EmojiConfig emojiConfig;
        synchronized (EmojiConfig.class) {
            if (instance == null) {
                instance = new EmojiConfig();
            }
            emojiConfig = instance;
        }
        return emojiConfig;
    }

    public List<EmojiItem> getCherishEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19053, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        List<EmojiItem> list = this.cherishEmojis;
        // A null parse result is not cached, so each call rereads and reparses the asset until
        // parsing yields a list.
        if (list != null) {
            return list;
        }
        this.cherishEmojis = EmojiStore.parseEmojiList(FileUtil2.readAsset("cherish_emoji_config"));
        // sizeOrZero makes a null result log as size 0.
        LogFacade.warnMessage("emojiConfig", "getBaseCherishEmojiRes size:" + CollectionUtils.sizeOrZero(this.cherishEmojis));
        return this.cherishEmojis;
    }

    public List<EmojiItem> getEmojis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19053, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        List<EmojiItem> list = this.emojis;
        // Normally already filled by the constructor; this branch rereads the asset only when that
        // parse gave null.
        if (list != null) {
            return list;
        }
        this.emojis = EmojiStore.parseEmojiList(FileUtil2.readAsset("emoji_config"));
        LogFacade.warnMessage("emojiConfig", "getBaseEmojiRes size:" + CollectionUtils.sizeOrZero(this.emojis));
        return this.emojis;
    }
}
