package com.tencent.news.system;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.basebiz.ShellActivity;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.NewsServer;
import server.Replacement;

/** A tag's page, opened from the app's start as a tag tap opens it, on the replacement of the servers. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class TagPageFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "n1", "title": "新闻一", "articletype": "0", "tags": ["tagA"]}]""",
                "tags.json", """
                [{"id": "tagA", "name": "标签甲"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aTagOpensItsPageWithItsNameAndNews() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        RouterFacade.requestForItem(home, ItemClassifier.tagInfoToItem(new TagInfoItem("tagA", "标签甲"))).start();
        ShellActivity page = (ShellActivity) StartedApp.openStarted(home);
        View root = page.getWindow().getDecorView();
        Replacement.await(() -> shownTexts(root).contains("新闻一"));

        assertTrue(shownTexts(root).contains("标签甲"));
        assertTrue(StartedApp.CRASHES.isEmpty());
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
