package com.tencent.news.video.detail.longvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.airbnb.mvrx.Mavericks;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams;
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator;
import com.tencent.news.kkvideo.detail.longvideo.ip.IpLongVideoDetailPage;
import com.tencent.news.kkvideo.detail.longvideo.list.LongVideoListAdapter;
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.CurrentEpisodeHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoDualMatchHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoRecommendHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSingleHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.MoreHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.PreviousEpisodeHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.IpEpisodeModuleViewHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.LongVideoModuleViewHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.LongVideoRecommendViewHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.LongVideoRemarkViewHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.SeasonModuleViewHolder;
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.TvSeriesListViewHolder;
import com.tencent.news.kkvideo.detail.longvideo.tv.TvLongVideoDetailPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.qnrouter.service.ServiceMapGenL3newslist;
import com.tencent.news.qnrouter.service.ServiceMapGenL3settings;
import com.tencent.news.qnrouter.service.ServiceMapGenL3sharebiz;
import com.tencent.news.qnrouter.service.ServiceMapGenL4submenu;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The long-video detail pages: the activity (started with the intent its route builds, the item under
 * "com.tencent.news.detail") takes its page from the page factory, which picks the TV or the IP page by the item's article type, and
 * the page's list maps its module items to data holders and their view types to view holders.
 */
@RunWith(RobolectricTestRunner.class)
public class LongVideoDetailPageTest {

    private AppEnv previousEnv;

    @After
    public void tearDown() {
        AppEnv.instance = previousEnv;
    }

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
        // The services the page calls as it is built (exposure binder, share dialog and capture, text
        // size, device info, page report).
        ServiceMapGenL4submenu.init();
        ServiceMapGenL3sharebiz.init();
        ServiceMapGenL3settings.init();
        ServiceMapGenL5privacy.init();
        ServiceMapGenL3newslist.init();
        Mavericks.INSTANCE.initialize(RuntimeEnvironment.getApplication(), null, null);
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
    }

    private static Item item(String articleType, String id) {
        Item item = new Item();
        item.setId(id);
        item.setArticletype(articleType);
        return item;
    }

    private static <T extends AbsLongVideoDetailActivity> T open(Class<T> activity, Item item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        intent.putExtra("com.tencent.news.detail", (android.os.Parcelable) item);
        intent.putExtra("com.tencent_news_detail_chlid", "news_video_top");
        return Robolectric.buildActivity(activity, intent).create().get();
    }

    @Test
    public void eachRouteGetsThePageOfItsItemWhichChecksTheItem() {
        // A TV item (article types 227 to 229) gets the TV page, which needs the item's id: the page
        // quits at once without one.
        TvLongVideoDetailActivity tv = open(TvLongVideoDetailActivity.class, item("229", ""));
        assertTrue(tv.page instanceof TvLongVideoDetailPage);
        assertFalse(tv.page.handleBundle(tv.getIntent().getExtras()));
        assertTrue(tv.isFinishing());

        // Any other item gets the IP page, which needs the IP, season and episode ids.
        Item ip = item("223", "ip_1");
        IpInfo info = new IpInfo();
        info.setIpId("ip_9");
        info.setSeasonId("season_1");
        ip.setIpInfo(info);
        LongVideoDetailActivity activity = open(LongVideoDetailActivity.class, ip);
        assertTrue(activity.page instanceof IpLongVideoDetailPage);
        assertFalse(activity.page.handleBundle(activity.getIntent().getExtras()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listMapsModuleItemsToHoldersAndTheirViews() {
        Item main = item("223", "ip_1");
        LongVideoListAdapter adapter = new LongVideoListAdapter(new LongVideoPageParams(
                RuntimeEnvironment.getApplication(), new LongVideoServiceLocator(), "news_video_top", main));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        Item playing = item("4", "e1");
        playing.setPicShowType(145);
        Item seasons = item("articletype_long_video_seasons", "s1");
        Item more = item("4", "m1");
        more.setPicShowType(582);
        Item series = item("4", "t1");
        series.setPicShowType(174);
        Item remark = item("articletype_long_video_copyright", "r1");
        // Article type 717 wins over the show type that comes later in the checks.
        Item single = item("717", "x1");
        single.setPicShowType(145);

        Object[][] cases = {
                {playing, CurrentEpisodeHolder.class, IpEpisodeModuleViewHolder.class},
                {seasons, PreviousEpisodeHolder.class, SeasonModuleViewHolder.class},
                {more, MoreHolder.class, LongVideoRecommendViewHolder.class},
                {series, LongVideoDualMatchHolder.class, TvSeriesListViewHolder.class},
                {remark, LongVideoRecommendHolder.class, LongVideoRemarkViewHolder.class},
                {single, LongVideoSingleHolder.class, LongVideoModuleViewHolder.class},
        };
        for (Object[] c : cases) {
            ListItemHolder holder = adapter.createItemFromCache(0, (Item) c[0]);
            assertEquals(c[1], holder.getClass());
            BaseViewHolder<?> view = adapter.createListViewHolder(parent, holder.getViewType());
            assertEquals(c[2], view.getClass());
        }
    }
}
