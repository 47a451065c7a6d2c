/*
 * List presenter for the play-list page that turns each article into a row item, choosing the row
 * type from the owning page's channel and from the item itself. createDisplayItem casts the
 * incoming articles to Item and passes them to createItemFromCache, so both entry points share one
 * choice of row type.
 */
package com.tencent.news.audio.tingting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.item.dh.AudioArticleDataItem;
import com.tencent.news.audio.list.item.dh.AudioBroadcastDataItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;

public class PlayListLogic extends TingTingListPresenter {
    /**
     * The owning page, read through TingTingPlayListPage.channelOf whenever a row is built.
     */
    public final TingTingPlayListPage page;

    public PlayListLogic(TingTingPlayListPage page, String title, String tag) {
        super(title, tag);
        this.page = page;

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23048, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) page, (Object) title, (Object) tag);
        }
    }


    @Override
    public ListItemHolder createDisplayItem(int section, IModuleArticles articles) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23048, (short) 3);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 3, (Object) this, (Object) section, (Object) articles);
        }
        // Assumes every IModuleArticles passed in is an Item; any other type fails here with
        // ClassCastException.
        return createItemFromCache(section, (Item) articles);
    }

    @Override
    public ListItemHolder createItemFromCache(int section, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23048, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, (Object) this, (Object) section, (Object) item);
        }

        // Broadcast rows are used for every item of an audio channel, and for a normal audio
        // article in any other channel; everything else becomes an article row.
        if (TingTingPlayListPage.channelOf(page)
                                .isAudioChannel() || ItemStaticMethod.isNormalAudioArticle(item)) {
            return new AudioBroadcastDataItem(item);
        }


        return new AudioArticleDataItem(item);

    }
}
