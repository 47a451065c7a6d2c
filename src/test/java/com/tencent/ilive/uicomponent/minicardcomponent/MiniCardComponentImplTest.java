package com.tencent.ilive.uicomponent.minicardcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardAdapter;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardOpenParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardQueryInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.UIOnQueryMiniCardInfoCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live room's mini card: tapping a user asks for their card, and the card is filled even when the query fails. */
@RunWith(RobolectricTestRunner.class)
public class MiniCardComponentImplTest {

    private final List<MiniCardQueryInfo> queries = new ArrayList<>();
    private final List<UIOnQueryMiniCardInfoCallback> answers = new ArrayList<>();

    /** The room's services as the card sees them: only what a query needs (no supervision service). */
    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type, Function<String, Object> byMethod) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> byMethod.apply(m.getName()));
    }

    private MiniCardComponentImpl component() {
        LoginState me = new LoginState();
        me.uid = 777;
        me.businessUid = "news_777";
        MiniCardAdapter adapter = (MiniCardAdapter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MiniCardAdapter.class}, (p, m, args) -> {
            switch (m.getName()) {
                case "getLoginService": return service(LoginServiceInterface.class, n -> "getLoginInfo".equals(n) ? me : null);
                case "getAppInfo": return service(GeneralInfo.class, n -> "getClientType".equals(n) ? 401 : null);
                case "getLogger": return service(LogInterface.class, n -> null);
                case "queryMiniCardInfo":
                    queries.add((MiniCardQueryInfo) args[0]);
                    answers.add((UIOnQueryMiniCardInfoCallback) args[1]);
                    return null;
                default: return null;
            }
        });
        MiniCardComponentImpl component = new MiniCardComponentImpl();
        component.init(adapter);
        return component;
    }

    private static MiniCardOpenParams tapOn(long uid, String businessUid, String nick) {
        MiniCardOpenParams params = new MiniCardOpenParams();
        params.uidInfo = new MiniCardUidInfo();
        params.uidInfo.uid = uid;
        params.uidInfo.businessUid = businessUid;
        params.uidInfo.nick = nick;
        params.uidInfo.headUrl = "https://example.invalid/head.png";
        return params;
    }

    @Test
    public void tapAsksForTheCardOfThatUserAndAFailedQueryStillFillsTheCardLocally() {
        MiniCardComponentImpl card = component();
        card.openMiniCard(tapOn(12345, "news_12345", null));

        MiniCardQueryInfo query = queries.get(0);
        assertEquals(777, query.senderUidInfo.uid);
        assertEquals("news_777", query.senderUidInfo.businessUid);
        assertEquals(401, query.senderUidInfo.clientType);
        assertEquals(12345, query.targetUidInfo.uid);
        assertEquals(12345, card.anchorUid);

        // The server fails: the card shows the tapped user's own head and a guest name from the uid.
        answers.get(0).onFetchMiniCardFail("timeout", new MiniCardUIModel());
        assertEquals("游客12345", card.uiModel.userNick);
        assertEquals("https://example.invalid/head.png", card.uiModel.logoUrl);
        // Without a supervision service the card is built but not shown.
        assertNull(card.currentDialog);
    }

    @Test
    public void answeredCardTakesTheServerIdsAndItsStyleFollowsThePlatform() {
        MiniCardComponentImpl card = component();
        MiniCardOpenParams tap = tapOn(12345, "news_12345", "Alice");
        card.openMiniCard(tap);
        MiniCardUIModel answer = new MiniCardUIModel();
        answer.myUid = queries.get(0).senderUidInfo;
        answer.businessUid = "qq_12345";
        answer.uid = "third-1";
        answer.media_id = "m-9";
        answers.get(0).onFetchMiniCardSuccess(answer);
        assertEquals(MiniCardUIModel.DIFF_PLAT_STYLE, card.uiModel.styleType);
        // The server's ids go back onto the tapped user, for follow and report later.
        assertEquals("third-1", tap.uidInfo.thirdUid);
        assertEquals("m-9", tap.uidInfo.media_id);

        // Same business account as mine: same-platform style.
        answer.businessUid = "news_777";
        card.fillMiniCardModel(answer, null, true);
        assertEquals(MiniCardUIModel.SAME_PLAT_STYLE, card.uiModel.styleType);
    }
}
