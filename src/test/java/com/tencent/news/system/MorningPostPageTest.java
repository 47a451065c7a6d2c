package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.biz.morningpost.page.MorningPostRootComponentFragment;
import com.tencent.news.biz.morningpost.view.titlebar.MorningPostTitleBar;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.QNRouter;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The morning post opens in the shell by its tag (scene 5), and its title bar finds the page's view model. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class MorningPostPageTest {

    @Test
    public void theMorningPostTagOpensTheMorningPostPage() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item item = new Item();
        item.setId("post1");
        item.setArticletype("123");
        TagInfoItem tag = new TagInfoItem("post1");
        tag.tag_scene = "5";
        QNRouter.buildForItem(home, item, "news_news_top").withSerializable("new_tag_key_for_item", tag).navigate();
        ShellActivity shell = (ShellActivity) StartedApp.openStarted(home);

        assertFalse(shell.isFinishing());
        assertTrue(shell.contentFragment instanceof MorningPostRootComponentFragment);
        assertNotNull(StartedApp.first(shell.contentFragment.getView(), MorningPostTitleBar.class));
    }
}
