package com.tencent.news.ui;

import android.os.Bundle;

import com.tencent.news.config.ActivityPageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;

/**
 * The landing of a scheme-jump item (article type 700: a deep link opened from a Hippy page, the
 * long video's VIP banner) and of a web cell (225): the item's own scheme is routed on when
 * {@link ItemSchemeJumpChecker} passes it, and this page closes at once.
 */
@LandingPage(path = "/news/internal/jump/activity", alias = {"700", "225"})
public class NewsInternalJumpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Item item = (Item) getIntent().getParcelableExtra("com.tencent.news.detail");
        new ItemSchemeJumpChecker().checkItemScheme(item, new SchemeCheckedItem.SchemeCallback() {
            @Override
            public void onRejected() {
            }

            @Override
            public void onNotEligible() {
            }

            @Override
            public void onPass(String scheme) {
                RouterFacade.build(NewsInternalJumpActivity.this, scheme).navigate();
            }
        });
        finish();
    }

    @Override
    public String getOperationPageType() {
        return ActivityPageType.InternalJump;
    }
}
