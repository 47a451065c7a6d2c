/*
 * Base list presenter for the audio lists that puts a click report in front of any item click
 * handler. setItemClickAction swaps the caller's Action2 for an anonymous one whose call goes to
 * onItemClick. That method builds a boss_audio_item_click event from the clicked Item and the
 * presenter's getChannel() value, adds a subType for some album kinds, sends the report, and then
 * invokes the caller's action.
 */
package com.tencent.news.audio.tingting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Action2;

public class TingTingListPresenter extends ListDebugAdapter {
    public TingTingListPresenter(String title, String tag) {
        super(title, null, new ListFrameworkAdapter());

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23033, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) title, (Object) tag);
        }
    }


    @Override
    public BaseRecyclerAdapter setItemClickAction(Action2 itemClickAction) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23033, (short) 2);
        if (redirector != null) {
            return (BaseRecyclerAdapter) redirector.redirect((short) 2, (Object) this, (Object) itemClickAction);
        }

        // The caller's action is captured by this wrapper, so when no redirector intervenes the
        // report is sent before the caller sees the click.
        return super.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23032, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) TingTingListPresenter.this, (Object) itemClickAction);
                }
            }

            @Override
            public void call(BaseViewHolder viewHolder, ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23032, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) viewHolder, (Object) itemHolder);
                    return;
                }
                onItemClick(viewHolder, itemHolder);
            }

            public void onItemClick(BaseViewHolder viewHolder, ListItemHolder itemHolder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23032, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) viewHolder, (Object) itemHolder);
                    return;
                }
                // A holder without an Item skips the report, but the wrapped action below still
                // runs.
                Item item = NewsListItem.getItemOf(itemHolder);
                if (item != null) {
                    String subType;
                    // Album type 1 maps to continueSpecial, types 2 and 3 map to otherAlbum, and
                    // any other value gives an empty subType that is left out of the report. For
                    // example, type 3 reports subType otherAlbum.
                    switch (item.getContextInfo().getAudioAlbumType()) {
                        case 1:
                            subType = "continueSpecial";
                            break;
                        case 2:
                        case 3:
                            subType = "otherAlbum";
                            break;
                        default:
                            subType = "";
                            break;
                    }
                    // The base data comes from AudioReportHelper for this item and channel;
                    // subType is added on top only when it was set.
                    ReportBuilder event = AudioReportHelper.createEvent("boss_audio_item_click")
                                                           .withMap(AudioReportHelper.buildAudioReportData(item, getChannel()));
                    if (!StringUtil.isEmpty(subType)) {
                        event.put2("subType", subType);
                    }
                    event.report();
                }
                // A null action is allowed: the click is still reported, and nothing further
                // happens.
                if (null != itemClickAction) {
                    itemClickAction.call(viewHolder, itemHolder);
                }

            }
        });
    }
}
