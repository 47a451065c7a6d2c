/*
 * Decides whether the danmu switch and the danmu themselves appear for the current item, and
 * pushes the result as switchState to the DanmuSwitch sink. The constructor builds the producer
 * and reads the stored initial state and the user's last explicit toggle through subclass hooks,
 * then subscribes to switch events on RxBus. setItem resets first, hands the item to the producer,
 * computes switchState and requests danmu when the switch is visible; the load callback reports
 * the count and calls resumePlayback. handleSwitchAction moves between states 1 and 3 and persists
 * the choice, and release must run to cancel the bus subscription.
 */
package com.tencent.news.kkvideo.danmu;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.news.commonutils.LottiePreloader;
import com.tencent.news.kkvideo.danmu.model.DanmuListModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuReceiver;
import com.tencent.news.video.danmu.api.DanmuSwitch;

import rx.Subscription;

/**
 * 负责管理显示弹幕的UI控件{@link DanmuReceiver}，根据用户设置、base数据来控制弹幕显示隐藏<br>
 * 用户行为通过{@link DanmuSwitch.DanmuSwitchState}事件传过来<br>
 * base数据通过{@link #setItem(Item, String)}方法设进来<br>
 * <p>
 *     此类不维护base数据和用户行为的时序，即如果先检测到用户不想要弹幕，然后被检测到base数据能显示弹幕，最终弹幕是不显示的<br>
 * </p>
 */
public abstract class BaseDanmuPresenter {
    /** 日志TAG */
    public String logTag = "VideoDanmuPresenter-";
    /**
     * 是否获取到弹幕开关的初始值：
     *  0：初始状态
     *  1：存储为[开]
     *  2：存储为[关]
     */
    public int initialSwitchState;
    /** 保存用户显式操作的弹幕开关状态 */
    public Boolean userSwitchOn = null;

    /**
     * 弹幕开关最终状态：
     *  0：初始状态，等待base数据，默认不显示
     *  1：显示弹幕开关
     *  2：弹幕开关不显示
     *  3：显示弹幕
     */
    public int switchState = 0;

    /** 同步按钮的显示状态 */
    public DanmuSwitch switchStateSink;
    /** 用于显示弹幕的UI控件，如果需要显示弹幕，需要由子类绑定进来 */
    public DanmuReceiver danmuReceiver;
    /** 管控弹幕生产的类，如拉取弹幕等 */
    @NonNull
    public DanmuController producer;
    /** 保存初始值用以判断是否初始化过，根据用户不同行为采取不同的操作 */
    public boolean started = false;
    /** 当前显示的item内容 */
    public Item currentItem;
    /** 当前显示的vid */
    public String currentVid;
    /** 弹幕开关事件的订阅 */
    public Subscription switchSubscription;

    /**
     * The constructor calls the createProducer, getInitialSwitchState and getUserActionState
     * overrides before any subclass field initializers have run, so those overrides must not rely
     * on subclass instance fields.
     */
    public BaseDanmuPresenter(DanmuReceiver receiver, DanmuSwitch switchStateSink, String logTagSuffix) {
        logTag += logTagSuffix;

        this.switchStateSink = switchStateSink;
        this.danmuReceiver = receiver;
        this.producer = createProducer();

        // 监听弹幕开关变化的初始化
        subscribeSwitchEvents();

        // 提前预加载
        LottiePreloader.preloadAll();
    }

    /**
     * 设置当前显示的item和vid
     */
    public void setItem(Item item, String vid) {
        // 先重置之前的状态
        reset();

        // reset has already cleared the producer and item, so a null item leaves the presenter
        // empty while switchState and the sink keep their previous values.
        if (item == null) return;

        currentItem = item;
        currentVid = vid;
        producer.setData(item, vid);

        // 初始化弹幕开关的状态
        initSwitchState(item);
        // Danmu are fetched in both visible-switch states, including 1 where they stay hidden;
        // states 0 and 2 skip both the request and the count report.
        if (switchState == 1 || switchState == 3) {
            // 尝试拉取弹幕，拉取结束后上报弹幕数量
            producer.loadDanmu(item, this::reportDanmuCount);
        }
    }

    /**
     * 停止交互
     */
    public void reset() {
        // unbindDanmu is overridable, so any extra teardown a subclass adds there also runs on
        // every reset.
        unbindDanmu();
        started = false;
        producer.reset();
        currentItem = null;
        currentVid = null;
    }

    public void unbindDanmu() {
        producer.removeReceiver(danmuReceiver);
    }

    @CallSuper
    public void resumePlayback() {
        if (started) {
            tryStartDanmu();
        }
    }

    /**
     * 全部释放
     */
    public void release() {
        // switchSubscription is assigned in the constructor, so it is non-null here; after this
        // call switch events no longer reach the presenter.
        reset();
        producer.destroy();
        switchSubscription.unsubscribe();
    }

    @NonNull
    public abstract DanmuController createProducer();

    /**
     * @return 该场景下用户存储的弹幕开关状态
     */
    public abstract int getInitialSwitchState();

    /**
     * @return 当前用户在该场景下的行为状态
     */
    public abstract int getUserActionState();

    /** 判断用户的切换行为是否属于当前场景 */
    public abstract boolean acceptsAction(@NonNull DanmuSwitch.DanmuSwitchState event);

    /**
     * 保存当前用户的弹幕开关操作
     */
    public abstract void saveSwitchState(int state);

    /**
     * 尝试开始播放弹幕
     */
    public abstract boolean tryStartDanmu();

    /**
     * 订阅用户切换弹幕开关的事件
     */
    public final void subscribeSwitchEvents() {
        // 获取弹幕初始开关状态
        initialSwitchState = getInitialSwitchState();
        // 获取用户显式操作的弹幕开关状态
        int userActionState = getUserActionState();
        // Stored value 1 maps to true and -1 to false; any other value, for example 0, leaves
        // userSwitchOn null so the initial state decides.
        if (userActionState == 1) {
            userSwitchOn = true;
        } else if (userActionState == -1) {
            userSwitchOn = false;
        }

        // Every DanmuSwitchState posted on the default bus reaches handleSwitchAction, which drops
        // events from other scenes via acceptsAction.
        switchSubscription = RxBus.getDefault().toObservable(DanmuSwitch.DanmuSwitchState.class)
                .subscribe(this::handleSwitchAction);
        LogFacade.warnMessage(logTag, "[danmu switch state] initial: " + initialSwitchState + ", userActionState: " + userActionState);
    }

    /**
     * 初始化弹幕开关的状态：
     * 1、获取初始开关状态为0时，表示不显示弹幕开关，不显示弹幕
     * 2、视频流项不显示弹幕和弹幕开关
     * 3、被禁止弹幕的item不显示弹幕开关
     * 4、用户默认弹幕开关状态为开，或者曾经用户在当前场景显式操作弹幕开关为开，则打开弹幕开关并显示弹幕
     * 5、其它情况默认不显示弹幕，显示弹幕开关
     *
     */
    public final void initSwitchState(Item item) {
        // Checks run in priority order, so initialSwitchState 0 wins over stream items, forbidden
        // items and any user toggle. Example: initialSwitchState 2, userSwitchOn true and an
        // allowed non-stream item give switchState 3.
        if (initialSwitchState == 0) {
            switchState = 0;
        } else if (item instanceof IStreamItem) {
            // 视频流内容无论初始开关还是用户显式操作，都不显示弹幕
            switchState = 0;
        } else if (isDanmuForbidden(item)) {
            LogFacade.warnMessage(logTag, "initSwitchState: item danmu forbid, item = " + item);
            switchState = 2;
        } else if (userSwitchOn != null) {
            // 用户最新有显式开关操作，则不管之前默认开关状态为多少，都显示最后一次操作的状态
            switchState = userSwitchOn ? 3 : 1;
        } else if (initialSwitchState == 1) {
            switchState = 3;
        } else if (initialSwitchState == 2) {
            switchState = 1;
        } else {
            // Reached for any initialSwitchState outside 0, 1 and 2, for example 5, which gives
            // the same result as 2.
            switchState = 1;
        }
        // Every branch ends here, so the sink is updated on each call, including the hidden cases
        // 0 and 2.
        switchStateSink.setSwitchState(switchState);
    }

    public final boolean isDanmuForbidden(Item item) {
        // Any one condition forbids danmu: sensitive flag 1, comments closed, or the id stored in
        // ForbiddenCommentStore.
        return item.getIsSensitive() == 1
                || !item.canBeCommented()
                || ForbiddenCommentStore.isForbidden(item.getId());
    }

    /**
     * 处理来自同步开关控制器的动作：
     * 1、如果不是所属场景的操作：直接抛弃
     * 2、保存到{@link #userSwitchOn}
     * 3、弹幕开关可见时，在{@link #switchState}的1和3之间切换
     */
    private void handleSwitchAction(DanmuSwitch.DanmuSwitchState action) {
        LogFacade.warnMessage(logTag, "[danmu switch state] receive user action: " + action + ", current state = " + switchState);
        // A rejected event changes nothing, not even userSwitchOn.
        if (!acceptsAction(action)) return;

        // 保存用户显式操作的开关状态，用于之后初始化开关状态
        userSwitchOn = action.isOpen();
        // userSwitchOn is recorded even when the switch is hidden (state 0 or 2), so it takes
        // effect at the next initSwitchState, but in that case nothing is pushed to the sink or
        // saved.
        if (switchState == 1 || switchState == 3) {
            // 只有在弹幕开关可见的情况下，才统一切换可见性
            // 1、同步开关到弹幕容器
            if (danmuReceiver instanceof DanmuContainer) {
                ((DanmuContainer) danmuReceiver).setDanmuSwitch(userSwitchOn);
            }

            // 2、更新状态
            if (userSwitchOn) {
                // Example: state 1 and an open event give switchState 3, a start attempt, sink
                // state 3 and saveSwitchState(1); a close event from state 3 gives 1, an unbind
                // and saveSwitchState(-1).
                switchState = 3;
                tryStartDanmu();
            } else {
                switchState = 1;
                unbindDanmu();
            }

            // 3、同步到弹幕开关
            switchStateSink.setSwitchState(switchState);

            // 4、保存用户操作状态
            saveSwitchState(userSwitchOn ? 1 : -1);
        }
    }

    /**
     * 弹幕请求结束后上报弹幕数量，并尝试继续播放弹幕
     */
    private void reportDanmuCount(DanmuListModel model) {
        // A null model counts as zero danmu, so the report is still sent.
        int danmuCount = model == null
                         ? 0
                         : CollectionUtils.countOf(model.getComments());
        new ReportBuilder("boss_video_bullet_count")
            .withListData(currentItem)
            .put2("danmu_count", danmuCount)
            .report();
        // The restart runs only when started is true.
        resumePlayback();
    }
}
