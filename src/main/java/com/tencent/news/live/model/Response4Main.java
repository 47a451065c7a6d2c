/*
 * Extends ItemsByRefresh with a forecast and can splice one forecast entry into the response.
 * appendForecastData reads the forecast given to setForecast and, when it is non-null with a
 * non-zero count, puts an Id and a placeholder Item, both keyed by the static sForecastInfoId, at
 * the front of the id array and the news array of the group from getIdsAndItems. Each insert first
 * scans for an entry that already carries that id, so calling it again leaves both arrays as they
 * are. Every method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands the call to it instead of running its own body.
 */
package com.tencent.news.live.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Func1;

public class Response4Main extends ItemsByRefresh {
    /**
     * Shared id for both the inserted Id and the placeholder Item. The duplicate checks in
     * appendForecastData match on it, so changing it between calls lets a second forecast entry be
     * added.
     */
    public static String sForecastInfoId;
    private static final long serialVersionUID = -8961400392017314622L;
    /**
     * Read only by appendForecastData; when it is null, or getNum() is zero, that method returns
     * without touching the lists.
     */
    private ForecastInfo forecast;
    private List<LiveChannelInfo> topTag;

    public Response4Main() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14816, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns null for a null forecast; otherwise returns a new Item with id sForecastInfoId, a
     * fixed title and extra article type liveForecastBar. Only the null check reads forecastInfo.
     */
    private static Item createLiveForecastItem(ForecastInfo forecastInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14816, (short) 5);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 5, forecastInfo);
        }
        if (forecastInfo == null) {
            return null;
        }
        Item item = new Item(sForecastInfoId);
        item.setTitle("直播预约条");
        item.setExtraArticleType("liveForecastBar");
        return item;
    }

    public void appendForecastData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14816, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (this.forecast == null || this.forecast.getNum() == 0) {
            return;
        }
        IdsAndItems idsAndItems = getIdsAndItems();
        // With no group yet, a new empty one is installed as the only group so that the setters
        // below write into this response.
        if (idsAndItems == null) {
            idsAndItems = new IdsAndItems();
            setIdlist(new IdsAndItems[]{idsAndItems});
        }
        // Put the forecast id in front unless it is already listed
        Id[] ids = idsAndItems.getIds();
        if (CollectionUtils.isEmptyArray(ids)) {
            idsAndItems.setIds(new Id[]{new Id(sForecastInfoId)});
        } else {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
            // add(0, ...) on it would throw UnsupportedOperationException.
            List arrayList = new ArrayList(Arrays.asList(ids));
            // The predicate is true for a non-null Id whose id passes StringUtil.isEqualNonEmpty
            // against sForecastInfoId. For example, ids [a, b] become [ForecastInfo, a, b], and a
            // second call finds ForecastInfo and adds nothing.
            if (!ListItemUtils.anyMatch(arrayList, new Func1() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14814, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, Response4Main.this);
                    }
                }

                @Override
                public Object call(Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14814, (short) 3);
                    if (redirector != null) {
                        return redirector.redirect((short) 3, this, obj);
                    }
                    // Func1 is used raw, so anyMatch calls this Object overload; it casts to Id
                    // and delegates to the typed overload below.
                    return call((Id) obj);
                }

                public Boolean call(Id id) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14814, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, id);
                    }
                    return Boolean.valueOf(id != null && StringUtil.isEqualNonEmpty(Response4Main.sForecastInfoId, id.id));
                }
            })) {
                // Index 0 puts the forecast ahead of every existing id, and the array is then
                // rebuilt from the list.
                arrayList.add(0, new Id(sForecastInfoId));
                idsAndItems.setIds((Id[]) arrayList.toArray(new Id[0]));
            }
        }
        // Likewise put the forecast item in front of the news list
        Item[] newslist = idsAndItems.getNewslist();
        // Built once before the empty check so that both branches insert the same placeholder;
        // past the guard above, forecast is non-null.
        Item createLiveForecastItem = createLiveForecastItem(this.forecast);
        if (CollectionUtils.isEmptyArray(newslist)) {
            idsAndItems.setNewsList(new Item[]{createLiveForecastItem});
            return;
        }
        List arrayList2 = new ArrayList(Arrays.asList(newslist));
        // Runs the same duplicate scan as for ids but matches on item.getId(), so each call adds
        // at most one placeholder.
        if (!ListItemUtils.anyMatch(arrayList2, new Func1() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14815, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, Response4Main.this);
                }
            }

            @Override
            public Object call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14815, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, obj);
                }
                return call((Item) obj);
            }

            public Boolean call(Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14815, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, item);
                }
                return Boolean.valueOf(item != null && StringUtil.isEqualNonEmpty(Response4Main.sForecastInfoId, item.getId()));
            }
        })) {
            arrayList2.add(0, createLiveForecastItem);
            idsAndItems.setNewsList((Item[]) arrayList2.toArray(new Item[0]));
        }
    }

    public ForecastInfo getForecast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14816, (short) 2);
        if (redirector != null) {
            return (ForecastInfo) redirector.redirect((short) 2, this);
        }
        return this.forecast;
    }

    /**
     * Must be called before appendForecastData for any entry to be added.
     */
    public void setForecast(ForecastInfo forecastInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14816, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, forecastInfo);
            return;
        }
        this.forecast = forecastInfo;
    }

    static {
        // When a redirector exists, the default id assignment is skipped and sForecastInfoId stays
        // as the redirector leaves it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14816, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            sForecastInfoId = "ForecastInfo";
        }
    }
}
