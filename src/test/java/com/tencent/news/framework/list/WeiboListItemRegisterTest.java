package com.tencent.news.framework.list;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.framework.list.model.weibo.WeiboItemData;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeH;
import com.tencent.news.framework.list.model.weibo.WeiboModelTypeL;
import com.tencent.news.framework.list.model.weibo.WeiboPreBindItemModel;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.LocationTimeItem;
import com.tencent.news.ui.listitem.WeiboNewsItem;
import com.tencent.news.ui.listitem.type.WeiboDetailCard;
import com.tencent.news.iconfont.view.IconFontView;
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
 * The weibo list cells: the list asks the weibo factory (as the list registry does) for the data
 * holder of a weibo item and for the cell of that holder's view type.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboListItemRegisterTest {

    private Context context;
    private final WeiboListItemRegister register = new WeiboListItemRegister();

    private AppEnv previousEnv;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        previousEnv = AppEnv.instance;
        AppEnv.init(new AppEnv.Builder(RuntimeEnvironment.getApplication()));
        ThemeBootstrap.initTheme(RuntimeEnvironment.getApplication());
        // The list lives in a page: its cells are built with the page's context.
        context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppEnv.instance = previousEnv;
    }

    private static Item weibo(String articleType, int picShowType) {
        Item item = new Item();
        item.setId("wb_" + articleType + "_" + picShowType);
        item.setArticletype(articleType);
        item.setPicShowType(picShowType);
        return item;
    }

    /** The list's cell for a data holder: its view inside the touch wrapper, found by the wrapper's tag. */
    private Object cellViewOf(ListItemHolder holder) {
        BaseViewHolder<?> cell = register.createViewHolder(context, new FrameLayout(context), holder.getViewType());
        assertTrue(cell instanceof NewsItemViewHolder2);
        return cell.itemView.getTag();
    }

    @Test
    public void weiboOnItsDetailPageGetsTheDetailCard() {
        Item item = weibo("302", 0);
        item.setClientIsWeiboDetailPage(true);
        ListItemHolder holder = register.resolveItem(item);
        assertTrue(holder instanceof WeiboItemData);
        assertTrue(cellViewOf(holder) instanceof WeiboDetailCard);
    }

    @Test
    public void videoWeiboModelFollowsThePageItIsOnAndRepostsComeFirst() {
        // A video weibo (show type 35) in a list gets the video model.
        assertTrue(register.resolveItem(weibo("303", 35)) instanceof WeiboPreBindItemModel);

        // The same weibo shown as a detail weibo gets the detail model.
        Item detail = weibo("303", 35);
        detail.setClientIsDetialWeibo(true);
        assertTrue(register.resolveItem(detail) instanceof WeiboModelTypeL);

        // On the forwarded weibo's detail page it gets the detail video list model.
        Item forwarded = weibo("303", 35);
        forwarded.setClientIsForwardedWeiboDetailPage(true);
        assertTrue(register.resolveItem(forwarded) instanceof WeiboModelTypeH);

        // A repost is claimed before any image or video check: its location and time row.
        Item repost = weibo("303", 35);
        repost.setClientIsWeiboRepost(true);
        ListItemHolder repostHolder = register.resolveItem(repost);
        assertTrue(repostHolder instanceof WeiboNewsItem);
        assertTrue(cellViewOf(repostHolder) instanceof LocationTimeItem);

        // Anything else is left to the other factories.
        assertNull(register.resolveItem(weibo("0", 0)));
        assertNull(register.resolveItem("not an item"));
    }
}
