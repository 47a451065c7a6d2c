/*
 * Shows one vote project either as a list of options the user can pick or as a result view with
 * percentage bars, switching between the two from expiry and a locally stored "voted" mark.
 * render(VoteProject, pos) clears the per-render maps, reads the project, then calls renderList or
 * renderResult. In list mode, clicks update the SubjectState objects in voteData and the selection
 * cache kept on the VoteProject, keyed by list position, project, subject and item. A submit
 * checks required subjects and marks the chosen ids as voted in VoteIptidStore. It then redraws
 * the results with animation, sends the answers through VoteSubmitHelper, clears that project's
 * cached selections and posts a VoteUpdateEvent. Several public methods have empty bodies here
 * (theme hooks, needCollapse, onOptionSubmitted), so a subclass can supply that behaviour.
 */
package com.tencent.news.ui.vote;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.shareprefrence.VoteIptidStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.topic.topic.choice.helper.pojo.SubmitSubProjectData;
import com.tencent.news.ui.speciallist.view.vote.VoteExpandView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One click listener serves both the option rows and the submit button; the expand-listener
 * callback has an empty body here.
 */
public class ListVoteView extends LinearLayout implements View.OnClickListener, VoteExpandView.OnExpandListener {
    private static final String TAG = "ListVoteViewLog";
    private static final String TAGCache = "ListVoteViewCache";
    private static final String TAGFake = "ListVoteViewFakeVote";

    /**
     * Divisor that turns a 0–100 percent into a fraction of the measured bar width.
     */
    private static final int TOTAL_PROGRESS = 100;

    /**
     * Instance lock taken around every change this view makes to the selection cache held by
     * voteObj.
     */
    private Object sCacheSelectedLock = new Object();

    /**
     * Background and text pairs for the submit button: the "2" values are used when
     * submitVote(null, true) allows a submit, the "1" values otherwise.
     */
    private static final int mSubmitBg1Res = ResIdsPrimary.submitBgNormal;
    private static final int mSubmitBg2Res = ResIdsPrimary.submitBgEnabled;
    private static final int mSubmitColor1 = AttrRes2.submitTextColor;
    private static final int mSubmitColor2 = Color.parseColor("#ffffff");

    /**
     * Sum of every option count, computed by fixedTotal and raised by one after a successful
     * submit.
     */
    public long totalVoteCount;
    public String mChannel;
    public Item mPageReportItem;

    /**
     * Refreshed by checkProjectIsVoted from VoteIptidStore; in the result view it picks between
     * the thanks label and the ended label.
     */
    private Boolean isVotedProject = false;
    private Boolean isEnd = false;
    private String projectId;
    private String isNeedLogin;
    /**
     * Set to true just before renderResult(true) runs after a submit; each delayed progress task
     * captures it, and renderResult clears it at the end.
     */
    private Boolean isAnimation = false;
    private VoteProject voteObj;
    /**
     * Created on the constructing thread, so the delayed progress tasks run on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();

    public Context mContext;
    private PostDataListener onPostData;

    /**
     * List position as text; it is part of both the list-mode subject key and the cache keys, so
     * the same project shown at two positions keeps separate selections.
     */
    private String mListPos;

    /**
     * Compared with VoteViewOnlyList.LIST_VOTE_STYLE_B in renderOption to repaint option
     * backgrounds.
     */
    private int style;
    private int resIdVoteOptionsSelect;
    private int resIdVoteOptionsSelected;
    private int resIdVoteOptionsError;
    private int resCheckIconTxtColor;
    /**
     * Colour resource for the optional trailing span in setTitleText.
     */
    private int resVoteTipsColor = 0;

    /**
     * Maps a list-mode subject key (project_subject_listPos) to its SubjectState; the linked map
     * keeps subject order for submitVote's walk.
     */
    private HashMap<String, Object> voteData = new LinkedHashMap<String, Object>();
    /**
     * Maps project_subject_itemNumber to a VoteResultState; filled by renderResultForVoteOption
     * and read back by fixVoteCount and processSub for the same subject.
     */
    private HashMap<String, Object> votedReasultData = new LinkedHashMap<String, Object>(); //过期或者已经投过票后展示结果的数据

    /**
     * Width treated as 100% of a bar; it falls back to the last known value whenever the bar
     * measures 0.
     */
    private int progressBarrightWidth = DimenUtils.dpToPx(200);
    /**
     * Only written by setContainerWidth.
     */
    private int containerWidth = 200;
    private static final int DELAY_MILLIS_100 = 100;

    /**
     * Set to false after a successful submit.
     */
    private Boolean isVoteReady = false;


    /**
     * Each constructor stores the context before init(), because init applies the theme and runs
     * checkSubmitState while voteData is still empty.
     */
    public ListVoteView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ListVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ListVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    //*******************************  以下为初始化相关操作 ******************************
    public void init() {
        // Check-icon images for the unselected, selected and wrong-answer states; the wrong-answer
        // state appears only in the result view.
        resIdVoteOptionsSelect = ResIdsPrimary.voteOptionSelect;
        resIdVoteOptionsSelected = ResIdsPrimary.voteOptionSelected;
        resIdVoteOptionsError = ResIdsPrimary.voteOptionError;
        resCheckIconTxtColor = resVoteTipsColor = AttrRes2.voteTipsColor;
        // Background colour for the whole view; option rows get the same colour only in style B.
        SkinHelper.setViewBackgroundRes(this, AttrRes2.voteBgColor);
        applyTheme();
    }

    /**
     * 样式统一修改入口
     */
    public void applyTheme() {
        // Refreshes only the submit button state; render() calls it last, after the rows exist.
        checkSubmitState();
    }

    /**
     * 存储选中状态
     */
    public void set(String key, String value) {
        // Writes to the persistent VoteIptidStore only when both parts are present; checkIsVoted
        // treats the value "1" as voted.
        if ((key != null) && (value != null)) {
            VoteIptidStore.saveIptid(key, value);
        }
    }

    /**
     * Returns null for a null key without touching the store.
     */
    public String getLocalVotedOptId(String key) {
        return (key != null) ? VoteIptidStore.getIptid(key) : null;
    }

    /**
     * A null key wipes every stored id, not just one entry.
     */
    public void clearLocalVoted(String key) {
        if (key != null) {
            VoteIptidStore.removeIptid(key);
        } else {
            VoteIptidStore.clearIptids();
        }
    }

    //给当前项目投票打标
    public void setVotedData(String iptid) {
        set(iptid, "1");
    }

    /**
     * Row height comes from a dimension resource, so option rows have a fixed height regardless of
     * title length.
     */
    public LinearLayout.LayoutParams getVoteItemLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(ResourceIds.voteItemHeight));
    }

    public LinearLayout.LayoutParams getVoteResultItemLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(ResourceIds.voteResultItemHeight));
    }

    public RelativeLayout getVoteTitleLayout() {
        // Layouts are inflated without a parent, so the layout params passed to addView decide
        // their size.
        return (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.voteTitleLayout, null);
    }

    public RelativeLayout getVoteItemLayout(boolean isLast) {
        return (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.voteItemLayout, null);
    }

    public RelativeLayout getVoteResultItemLayout(boolean isLast) {
        return (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.voteResultItemLayout, null);
    }
    //*******************************  以上为初始化相关操作 ******************************

    /**
     * 点击提交按钮 进行提交
     */
    private boolean submitVote(View v) {
        // When offline, shows a toast on the main thread and changes no state; otherwise it runs
        // the real submit.
        if (!NetStatusHelper.isConnected()) {
            AppUtil.postToMainThread(() -> ToastHelper2.getInstance().showDefault("网络无法连接"));
            return false;
        } else {
            return submitVote(v, false);
        }
    }

    /**
     * 处理多选和单选的逻辑
     *
     * @param onlyCheck true 只检查是否可以提交
     */
    private boolean submitVote(View v, boolean onlyCheck) {
        // selects maps subject id to its chosen item ids for the server, selectedOption holds
        // project_subject_item ids to mark locally, and voteSelectedOption feeds the update event.
        Map<String, SubmitSubProjectData> selects = new LinkedHashMap<String, SubmitSubProjectData>();
        List<String> selectedOption = new ArrayList<String>();
        List<VoteOptionItem> voteSelectedOption = new ArrayList<VoteOptionItem>();
        String tips = "";
        boolean isAllSelected = true;

        for (Map.Entry<String, Object> entry : voteData.entrySet()) {

            String subjectKey = entry.getKey();
            // Every value here is a SubjectState, put by renderList under the same key.
            SubjectState subState = (SubjectState) voteData.get(subjectKey);

            // A required subject ("1") with nothing selected blocks the submit; the tip names the
            // last such subject, e.g. if required subjects 1 and 3 are both empty the tip mentions
            // 3.
            if (subState.isNeed.equals("1")) {
                if (subState.selectedCount == 0) { //必选无结果
                    isAllSelected = false;
                    tips = "请完成必选题" + subState.subjectIndex + "后再提交";
                }
            }

            HashMap<String, Object> selectedVoteOptions = subState.selectedOptions;
            // An optional subject still takes part as soon as one of its options is chosen.
            if (subState.selectedCount > 0) { //不管是否必做，只要选择了，就要满足至少需要选1个

                SubmitSubProjectData selectedItem = new SubmitSubProjectData();

                for (Map.Entry<String, Object> entry2 : selectedVoteOptions.entrySet()) {
                    String itemId = entry2.getKey();
                    // With project "7", subject "3" and item "12" this gives "7_3_12", the same
                    // key renderResultForVoteOption builds from projectId_subjectId plus the item
                    // parsed as an int.
                    selectedOption.add(projectId + "_" + subState.subjectId + "_" + itemId);
                    voteSelectedOption.add(new VoteOptionItem(projectId, itemId));
                    selectedItem.selected.add(itemId);
                }
                if (!CollectionUtils.isEmpty(selectedItem.selected)) {
                    selects.put(String.valueOf(subState.subjectId), selectedItem);
                }
            }
        }

        // No selection anywhere replaces any required-subject tip with the generic one.
        if (selects.size() == 0) {
            isAllSelected = false;
            tips = "请选择投票选项再提交！";
        }

        // The dry run used by checkSubmitState stops here, before any reporting, storage or
        // rendering.
        if (onlyCheck) {
            return isAllSelected;
        } else {
            if (isAllSelected) {
                // A null view, as after a login whose view was collected, skips only the option
                // report.
                if (v != null) {
                    StringBuilder value = new StringBuilder();

                    try {

                        // Joins all chosen item ids across subjects with commas, e.g. {"1","3"}
                        // and {"5"} give "1,3,"; the trailing comma is then removed to give
                        // "1,3,5".
                        for (SubmitSubProjectData selectedItem : selects.values()) {
                            for (int index = 0; index < selectedItem.selected.size(); index++) {
                                value.append(selectedItem.selected.get(index)).append(",");
                            }
                        }
                        int lastIndex = value.lastIndexOf(",");
                        if (lastIndex == (value.length() - 1)) {
                            value.deleteCharAt(lastIndex);
                        }
                    } catch (Exception e) {
                        LogUtils.logWarn(TAG, "vote_option_idselect 选项上报参数异常");
                    }

                    ElementReporter.reportVirtualElement(v, "em_vote_option",
                            new MapBuilder().put("vote_option_id", value.toString()).getParams());
                }

                // Each option, then the project itself, is marked "1" in VoteIptidStore;
                // renderResult reads these marks to show the user's picks and to choose the result
                // view on later renders.
                for (int index = 0; index < selectedOption.size(); index++) {
                    setVotedData(selectedOption.get(index));
                }

                setVotedData(projectId);

                // isAnimation must be true before renderResult(true) posts its progress tasks, and
                // totalVoteCount is raised first so listeners see the new total.
                isAnimation = true;
                //手动使总数加1
                totalVoteCount++;
                renderResult(true);

                // The listener hears about the end of voting after the result view is drawn but
                // before the answers are sent.
                if (onPostData != null) {
                    onPostData.onEnd();
                }
                // The request is sent after the local state and UI are updated; its outcome is not
                // checked here.
                submitVoteData(selects, projectId);
                //开关关闭
                isVoteReady = false;

                //投票完成后，要清除掉本项目所有选中状态的缓存
                cacheRemoveAllProjectKey(generateCacheKeyPrefixForThisProject(mListPos, projectId));

                //发送通知，使所有展示当前项目的地方改变选中状态
                VoteUpdateEvent.postOptions(voteSelectedOption, 2);

                // By now the project's cached selections are gone and other views have been told
                // the chosen options.
                return true;
            } else {
                showTips(tips);
                return false;
            }
        }
    }

    /**
     * 处理不需要登录，或者已经登录的情况
     */
    public void needLoginCallback(View view) {
        // Only the value "1" requires a main-account login; without it the vote is submitted
        // straight away.
        if ("1".equals(isNeedLogin)) {
            if (isLogin()) {
                submitVote(view);
            } else {
                showNativeLogin(view);
            }
        } else {
            submitVote(view);
        }
    }

    /**
     * 登录回调
     */
    public class LoginCallbackSubscriber extends AbsLoginSubscriber {
        /**
         * Held weakly so a pending login does not keep the view alive.
         */
        public WeakReference<View> reference;

        public LoginCallbackSubscriber(WeakReference<View> ref) {
            reference = ref;
        }

        @Override
        public void onLoginSuccess(String tipsTxt) {
            // Goes through the network check again; if the view was collected, get() yields null
            // and submitVote skips only the report.
            submitVote(reference.get());
            reference.clear();
        }
    }

    public void showNativeLogin(View v) {
        WeakReference<View> reference = new WeakReference<>(v);
        // The submit is deferred to onLoginSuccess; nothing runs here if login does not succeed.
        LoginHelper.login(new LoginCallbackSubscriber(reference));
    }

    private boolean isLogin() {
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    /**
     * 提交数据
     */
    public void submitVoteData(Map<String, SubmitSubProjectData> data, String projectId) {
        // data is keyed by subject id and holds the chosen item ids for each subject.
        VoteSubmitHelper.reportAnswers(data, projectId);
    }

    /**
     * onEnd is called once per successful submit, after the result view is rendered.
     */
    public interface PostDataListener {
        public void onEnd();
    }

    /**
     * One per subject: in list mode it tracks the live selection, in result mode it holds the
     * tallies used for percentages.
     */
    public final class SubjectState {
        public int allVotes;
        /**
         * selectMax 0 means no limit in doVoteAction.
         */
        public int selectMax;
        public String subType; //单选0，多选1
        public String title;
        public String voteType;
        public String subjectId;

        public int subjectCount = 0; //子问题的总数
        public int subjectIndex = 0; //当前问题的序号
        public String isNeed; //是否必填
        /**
         * Keys are item ids and values are the OptionTag objects of the selected rows;
         * selectedCount is kept in step with it by hand.
         */
        public HashMap<String, Object> selectedOptions = new HashMap<String, Object>(); //需要用hashMap  value包含了item属性
        public int selectedCount = 0;
        /**
         * Counts non-null options in result mode; processSub uses it to spot the last displayed
         * option.
         */
        public int optionCount = 0;
    }

    /**
     * The same instance is set as the tag of an option row and of its check icon, so a change seen
     * from either view shows in both.
     */
    public final class OptionTag {
        public boolean selected = false;
        public String subjectKey;
        public String itemId;
    }

    /**
     * 投票结果的结构体
     */
    public final class VoteResultState {
        /**
         * isRight 1 marks a correct option in quiz-type subjects (voteType "1"); count includes
         * the user's own vote when it is marked locally.
         */
        public int isRight;
        public int count;
        public boolean isVoted = false;
    }

    /**
     * findViewById searches this view's own tree, so no button is found when the current layout
     * added none.
     */
    private void checkSubmitState() {
        boolean isAllSelected = submitVote(null, true);
        Button mSubmit = (Button) findViewById(ListResourceIds.submitButton);
        if (mSubmit != null) {
            int bgRes = isAllSelected ? mSubmitBg2Res : mSubmitBg1Res;
            SkinHelper.setViewBackgroundRes(mSubmit, bgRes);

            if (isAllSelected) {
                SkinHelper.setTextColors(mSubmit, mSubmitColor2, mSubmitColor2);
            } else {
                SkinHelper.setTextColorRes(mSubmit, mSubmitColor1);
            }
        }
    }

    /**
     * 解析从上往下传递过来的数据对象
     */
    private void parseData(VoteProject voteObj) {
        // A null project leaves voteObj as it was and shows a toast only in debug builds.
        if (voteObj == null) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("(@debug)传入的数据为null...");
            }
            return;
        }
        this.voteObj = voteObj;
        // projectId and isNeedLogin are set before fixedTotal, so a failure while summing still
        // leaves them usable; the exception is swallowed.
        try {
            projectId = voteObj.voteId;
            isNeedLogin = voteObj.isNeedLogin;
            fixedTotal();
        } catch (Exception e) {
        }
    }

    private void resetData() {
        // Both maps are cleared before each render so entries from a previously bound project do
        // not mix into the new one.
        if (voteData != null) {
            voteData.clear();
        }
        if (votedReasultData != null) {
            votedReasultData.clear();
        }
    }

    /**
     * 根据数据进行渲染
     */
    public void render(VoteProject voteObj, int pos) {
        // The position must be stored before rendering, because the subject and cache keys built
        // during the render include it.
        mListPos = String.valueOf(pos);
        resetData();
        parseData(voteObj);
        render();
    }

    private void render() {
        // A project that has ended or that this device has voted on shows results; any other
        // project shows the selectable list.
        checkProjectIsVoted();
        if (getIsEnd()) { //结束投票的本项目 且满足展示条件， 就加载结果
            renderResult();
        } else {
            if (checkProjectIsVoted()) { //投过票
                renderResult();
            } else {
                renderList();
            }
        }
        applyTheme();
    }

    public void renderList() {
        // Rebuilds the whole view: for each subject, an expand wrapper holding a container with
        // the title row and the option rows.
        checkProjectIsVoted();
        removeAllViews();
        List<VoteSubProject> voteList = voteObj.subProjects;
        if (CollectionUtils.isEmpty(voteList)) {
            LogUtils.logInfo(TAG, "renderList() voteObj.subProjects is empty.");
            return;
        }
        // Ends up as the type of the last subject, which together with the subject count decides
        // whether a submit button is added.
        String subType = "0";
        int size = voteList.size();
        LinearLayout.LayoutParams params2 = getVoteItemLayoutParams();

        for (int index = 0; index < size; index++) {
            VoteExpandView expandView = new VoteExpandView(mContext);
            LinearLayout container = new LinearLayout(mContext);
            expandView.setVoteOptionsView(container, this);
            expandView.setData(mPageReportItem);

            container.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Each subject except the first gets a 20dp top gap, with 1dp side margins.
            params1.setMargins(DimenUtils.dpToPx(1), (index > 0) ? DimenUtils.dpToPx(20) : 0, DimenUtils.dpToPx(1), 0);
            addView(expandView, params1);

            RelativeLayout titleLayout = getVoteTitleLayout();
            VoteSubProject vp = voteList.get(index);
            String subjectId = vp.id;
            SubjectState subState = new SubjectState();
            subState.isNeed = vp.isNeed;
            subState.selectMax = vp.selectMax;
            subState.subType = vp.subType;

            if (AppUtil.isDebugMode()) {
                // Debug builds can force multi-select through a preference, to test that path on
                // single-choice data.
                boolean isTest = AppEnv.getDefaultPrefs().getBoolean("sp_key_vote_multi_select", false);
                if (isTest) {
                    subState.subType = "1";
                }
            }
            subState.title = vp.getTitle();
            subState.allVotes = vp.allVotes;
            subState.subjectId = subjectId;
            subState.subjectCount = size;
            subState.subjectIndex = index + 1;

            subType = subState.subType;

            TextView titleTxt = (TextView) titleLayout.findViewById(ListResourceIds.voteTitle);
            TextView totalTxt = (TextView) titleLayout.findViewById(ListResourceIds.voteTotal);

            // Also set as the container's tag, which lets onVoteItemClick find the container, e.g.
            // project "7", subject "3", position 2 gives "7_3_2".
            String subjectKey = projectId + "_" + subjectId + "_" + StringUtil.nullToEmpty(mListPos);
            setTotalText(totalTxt, "1".equalsIgnoreCase(subState.subType), subState.allVotes);

            // Numbers titles only when there are several subjects, e.g. the second of three titled
            // "Q" becomes "2.Q".
            String score = (size > 1) ? (subState.subjectIndex + ".") : "";
            String titleMsg = subState.title;
            if ((!TextUtils.isEmpty(score)) && (!TextUtils.isEmpty(score))) {
                titleMsg = score + titleMsg;
            }
            setTitleText(titleTxt, titleMsg, "");

            applyVoteTitleTheme(titleTxt, totalTxt);

            container.addView(titleLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            List<VoteOption> voteItems = vp.getOptions();
            // renderOption restores cached selections into subState before subState is stored in
            // voteData, so checkSubmitState below sees them.
            renderOption(size, params2, index, expandView, container, subjectId, subState, subjectKey, voteItems, voteItems.size());
            voteData.put(subjectKey, subState);
            container.setTag(subjectKey);
        }

        // A submit button is added for more than one subject or when the last subject is
        // multi-select; a single single-choice subject submits on click instead.
        if (size > 1 || subType.equalsIgnoreCase("1")) { //如果本题数目大于1道，那么就需要提交按钮，提交所有题目
            RelativeLayout submitContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.voteSubmitLayout, null);
            Button mSubmit = (Button) submitContainer.findViewById(ListResourceIds.submitButton);
            mSubmit.setOnClickListener(this);
            addView(submitContainer, generateSubmitButtonLp());
        }
        checkSubmitState(); //设置提交状态
    }

    /**
     * 渲染一个问题下的所有可选选项，并恢复缓存的选中状态
     */
    private void renderOption(int subjectsCount, LinearLayout.LayoutParams params2, int subjectIndex, VoteExpandView expandView,
                              LinearLayout container, String subjectId, SubjectState subState, String subjectKey,
                              List<VoteOption> voteItems, int voteItemsSize) {
        // Options that are null are skipped, but numbering still uses their list index.
        if (!CollectionUtils.isEmpty(voteItems)) {
            for (int optionIndex = 0; optionIndex < voteItems.size(); optionIndex++) {
                VoteOption option = voteItems.get(optionIndex);
                if (option != null) {
                    // Passes true only for the last option of the last subject.
                    RelativeLayout layout = getVoteItemLayout((subjectIndex == (subjectsCount - 1)) && (optionIndex == (voteItemsSize - 1)));
                    View optionBackground = layout.findViewById(ResIds.optionBackground);
                    View optionContent = layout.findViewById(ResIds.optionContent);
                    if (style == VoteViewOnlyList.LIST_VOTE_STYLE_B) {
                        int bgColor = AttrRes2.voteBgColor;
                        SkinHelper.setViewBackgroundRes(optionContent, bgColor);
                        SkinHelper.setViewBackgroundRes(optionBackground, bgColor);
                    }
                    String itemId = option.itemId;
                    TextView titleNum = (TextView) layout.findViewById(ListResourceIds.optionNum);
                    ImageView checkIcon = (ImageView) layout.findViewById(ListResourceIds.checkIcon);
                    setVoteItemNum(titleNum, optionIndex + 1);
                    TextView titleTxt = (TextView) layout.findViewById(ListResourceIds.optionTitle);
                    titleTxt.setText(StringUtil.nullToEmpty(option.title));
                    // Each row handles its own click, and onVoteItemClick reads its OptionTag.
                    layout.setOnClickListener(this);

                    OptionTag optionTag = new OptionTag();
                    optionTag.subjectKey = subjectKey;
                    optionTag.itemId = itemId;
                    layout.setTag(optionTag);
                    checkIcon.setTag(optionTag);

                    applyVoteItemTheme(titleNum, titleTxt, checkIcon);
                    container.addView(layout, params2);

                    // needCollapse returns false in this class, so no row is hidden here.
                    if (needCollapse(optionIndex, false, false)) {
                        ViewUtils.setVisibleOrGone(layout, false);
                        expandView.showMaskView();
                    }

                    //有缓存的选中状态就恢复选中，否则清除
                    String cacheKey = generateCacheKey(mListPos, projectId, subjectId, optionTag.itemId);
                    // The cache lives on the VoteProject, so re-rendering the same object, as when
                    // a list row is rebound, restores these picks; a missing entry also removes
                    // any stale key for the option.
                    if (voteObj.getCacheSelected() != null && voteObj.getCacheSelected().contains(cacheKey)) {
                        SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelected);
                        optionTag.selected = true;
                        subState.selectedOptions.put(optionTag.itemId, optionTag);
                        subState.selectedCount++;
                    } else {
                        SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelect);
                        optionTag.selected = false;
                        cacheRemoveKey(generateCacheKey(mListPos, projectId, subState.subjectId, optionTag.itemId));
                    }
                }
            }
        }
    }


    public void setVoteItemNum(TextView titleNum, int num) {
        // Shows a 1-based option number.
        titleNum.setText("" + num);
    }

    /**
     * Hook with an empty body here.
     */
    public void applyVoteItemTheme(TextView titleNum, TextView titleTxt, ImageView checkIcon) {
    }


    /**
     * Sets the percent text at once and sizes the bar after 100 ms, once the full-width bar has
     * been measured, e.g. width 300px at 33.3% gives round(99.9) = 100px.
     */
    private void setVoteOptionProgress(VoteResultState resultState, double shouldPercent, ImageView progressBar, ImageView progressBarRight, TextView progressBarPercent) {

        final ImageView progressBar2 = progressBar;
        final ImageView progressBarRight2 = progressBarRight;
        final TextView progressBarPercent2 = progressBarPercent;

        final double shouldPercent2 = shouldPercent;
        final int count = resultState.count;
        final String finalText = getResultPercentOrCount(shouldPercent, count);
        final boolean animate = isAnimation;
        //先设置文字立即展示
        progressBarPercent2.setText(finalText);

        mHandler.postDelayed(new Runnable() {
            public void run() {
                // The right-hand bar's measured width stands for 100%.
                int w = ViewUtils.getMeasuredWidthSafe(progressBarRight2);
                progressBarrightWidth = (w > 0) ? w : progressBarrightWidth;
                int realWidth = (int) Math.round(progressBarrightWidth * shouldPercent2 / TOTAL_PROGRESS); //精确计算
                realWidth = realWidth < 0 ? 0 : realWidth;

                // isAnimation is captured when the task is posted, not when it runs.
                // renderResult resets the field after posting, so the captured value is used.
                if (animate) {
                    initProgressAnimation(progressBar2, progressBarPercent2, realWidth, shouldPercent2, count, finalText);
                } else {
                    ViewGroup.LayoutParams layoutParams = progressBar2.getLayoutParams();
                    layoutParams.width = realWidth;
                    progressBar2.requestLayout(); //通知自身或者父布局 重新layout一次
                }
            }
        }, DELAY_MILLIS_100);
    }

    private void initProgressAnimation(View progressBar, TextView percentTxt, int rightWidth, double shouldPercent, int count, String resultTips) {
        // Grows the bar's width from 0 to the target over one second; the text shown during and
        // after the run is the same final string.
        ValueAnimator animator = ValueAnimator.ofInt(0, rightWidth);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = progressBar.getLayoutParams();
                params.width = currentValue;
                progressBar.requestLayout();
                percentTxt.setText(getResultPercentOrCount(shouldPercent, count));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                percentTxt.setText(resultTips);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    public String getResultPercentOrCount(double shouldPercent, int count) {
        // One decimal place with the default locale, e.g. 33.3 gives "33.3%" and 5 gives "5.0%".
        String percent = String.format("%2.1f", shouldPercent);
        String percentStr = percent + "%";
        return percentStr;
    }

    /**
     * 处理这一层的主要内容
     * 1、针对单多选的逻辑
     * 2、结果需要显示手动选择的结果
     */
    private void handleVoteResultState(SubjectState sub, VoteResultState resultState, TextView stateTxt, ImageView checkIcon) {
        // voteType "1" is a quiz with right and wrong options; any other value only shows which
        // option the user chose.
        if (sub.voteType.equals("1")) { //选项
            if (resultState.isRight == 1) {  //该选项正确
                if (resultState.isVoted) { //该正确的选项，选了，那就显示已选图标
                    ViewUtils.setVisibilityValue(stateTxt, View.GONE);
                    checkIcon.setVisibility(View.VISIBLE);
                    SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelected);
                } else { //该正确的选项，没有选择：多选，或者单选且该题目选项大于2，就显示正确选项
                    // An unchosen correct option is labelled only for multi-select, or for single
                    // choice with more than two options, e.g. a two-option single choice gets no
                    // label.
                    if (sub.subType.equals("1") || (sub.subType.equals("0") && sub.optionCount > 2)) {
                        ViewUtils.setVisibilityValue(stateTxt, View.VISIBLE);
                        checkIcon.setVisibility(View.GONE);
                        if (stateTxt != null) stateTxt.setText(NewsListResourceIdsAlt.voteCorrectOption);
                    }
                }
            } else {//该选项错误
                // An unchosen wrong option keeps the layout's default look.
                if (resultState.isVoted) { //该错误的选项，选了，那就显示错误图标
                    ViewUtils.setVisibilityValue(stateTxt, View.GONE);
                    checkIcon.setVisibility(View.VISIBLE);
                    SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsError);
                }
            }
        } else { //结果
            if (resultState.isVoted) { //该选项选了，那就显示已选图标
                ViewUtils.setVisibilityValue(stateTxt, View.GONE);
                checkIcon.setVisibility(View.VISIBLE);
                SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelected);
            }
        }
    }

    public void setTotalText(TextView totalTxt, boolean isOneChoise, int totalVote) {
        // Shows the participant count, e.g. 128 gives "128人参与".
        totalTxt.setText(totalVote + "人参与");
        totalTxt.setVisibility(View.VISIBLE);
    }

    private void setTitleText(TextView titleTxt, String mainTxt, String subTxt) {
        // The trailing part is appended and coloured only when both parts are non-empty; callers
        // here pass "", so the title stays plain.
        SpannableStringBuilder spannable = new SpannableStringBuilder(mainTxt);

        int mainTxtLen = spannable.length();

        if ((!TextUtils.isEmpty(subTxt)) && (mainTxtLen > 0)) {
            spannable.append(subTxt);

            int subTxtLen = spannable.length();

            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(resVoteTipsColor));
            spannable.setSpan(span, mainTxtLen, subTxtLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        }
        titleTxt.setText(spannable);
    }

    /**
     * Hook with an empty body here.
     */
    public void applyVoteTitleTheme(TextView titleTxt, TextView totalTxt) {
    }

    /**
     * Hook with an empty body here; it also receives whether the option was voted and whether the
     * vote has ended.
     */
    public void applyVoteResultItemTheme(TextView titleNum, TextView titleTxt, ImageView checkIcon, ImageView progressBar, TextView progressBarPercent, boolean isVoted, boolean isEnd) {
    }

    /**
     * 收起
     *
     * @param mPos
     * @param isResult true 结果   false 选项
     * @param needChange
     * @return 是否需要收起
     */
    public boolean needCollapse(int mPos, boolean isResult, boolean needChange) {
        // Always false here, so the mask view is never shown and every option stays visible.
        return false;
    }

    @Override
    public void onVoteOptionsExpanded() {
    }

    @Override
    public void onClick(View v) {
        // Click reporting wraps the handling, before and after.
        EventCollector.getInstance().onViewClickedBefore(v);

        // The submit button is told apart by id; every other click comes from an option row.
        if (v.getId() == ListResourceIds.submitButton) {
            needLoginCallback(v);
        } else {
            onVoteItemClick(v);
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    public void onVoteItemClick(View v) {
        // Only option rows carry an OptionTag; a view without a tag is ignored.
        OptionTag cacheItems = (OptionTag) v.getTag();
        if (cacheItems != null) {
            if (voteData != null) {
                String selectedVoteId = cacheItems.subjectKey;
                // Finds the subject's container through the subject key that renderList set as its
                // tag.
                View voteContainer = findViewWithTag(selectedVoteId);

                SubjectState sub = (SubjectState) voteData.get(selectedVoteId);

                // Selection changes are blocked while offline, just like submits.
                if (!NetStatusHelper.isConnected()) {
                    AppUtil.postToMainThread(() -> {
                        ToastHelper2.getInstance().showDefault("网络无法连接");
                    });
                    return;
                }
                if ((voteContainer != null) && (sub != null)) {
                    String itemId = cacheItems.itemId;
                    ImageView checkIcon = (ImageView) v.findViewById(ListResourceIds.checkIcon);

                    // Only multi-select options can be unchecked; clicking a chosen single-choice
                    // option goes through doVoteAction and selects it again.
                    if (cacheItems.selected && !sub.subType.equals("0")) { //取消已经选中的项目，多选才可以取消
                        cancelVote(cacheItems, sub, itemId, checkIcon);
                    } else { //选择单选、多选的新选项
                        doVoteAction(v, cacheItems, (LinearLayout) voteContainer, sub, itemId, checkIcon);
                    }
                    // Puts the same object back under its key.
                    voteData.put(selectedVoteId, sub);
                    // A lone single-choice subject submits as soon as one option is chosen, going
                    // through the login check.
                    if (sub.subType.equals("0") && (sub.selectedCount == 1) && sub.subjectCount == 1) {
                        needLoginCallback(v); //单选，且只有一个问题，一旦选择即提交
                    }
                    checkSubmitState(); //设置提交状态
                }
            }
        }
    }

    /**
     * Resets every option row in the container to unselected and drops its cache key; the caller
     * then clears the subject's selection map.
     */
    private void cancelOtherOptions(View v, OptionTag cacheItems, SubjectState sub, LinearLayout voteContainer) {
        //单选需要删除其他已选的
        int cnt = voteContainer.getChildCount();

        // Only RelativeLayout children that have a check icon are treated as option rows.
        for (int i = 0; i < cnt; i++) {
            View o = voteContainer.getChildAt(i);
            if (o instanceof RelativeLayout) {
                ImageView checkIcon2 = (ImageView) o.findViewById(ListResourceIds.checkIcon);

                if (checkIcon2 != null) {
                    OptionTag ct = (OptionTag) checkIcon2.getTag();
                    SkinHelper.setImageViewRes(checkIcon2, resIdVoteOptionsSelect);
                    if (ct == null) {
                        return;
                    }
                    ct.selected = false;
                    cacheRemoveKey(generateCacheKey(mListPos, projectId, sub.subjectId, ct.itemId));
                }
            }
        }
    }

    private void doVoteAction(View v, OptionTag cacheItems, LinearLayout voteContainer, SubjectState sub, String itemId, ImageView checkIcon) {
        // The first pick is always allowed, for both single and multi choice.
        if (sub.selectedCount == 0) { //没有选择单选、多选的都可以选一个
            SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelected);
            cacheItems.selected = true;
            sub.selectedOptions.put(itemId, cacheItems);
            sub.selectedCount++;
            cacheAddKey(generateCacheKey(mListPos, projectId, sub.subjectId, cacheItems.itemId));
        } else { //已经有选过一个的
            if (sub.subType.equals("1")) { //多选取决于初始化判断的最大值 selectMax
                // selectMax 0 is read as no limit, e.g. selectMax 2 with two already picked shows
                // the "最多可选择2个" tip and keeps the third unchecked.
                int realMaxSelect = (sub.selectMax == 0) ? Integer.MAX_VALUE : sub.selectMax; //selectMax为0表示不限制可选个数
                if (sub.selectedCount < realMaxSelect) { //已经选择个数小于 实际最大值，那么可以继续选择
                    SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelected);
                    cacheItems.selected = true;
                    sub.selectedOptions.put(itemId, cacheItems);
                    sub.selectedCount++;
                    cacheAddKey(generateCacheKey(mListPos, projectId, sub.subjectId, cacheItems.itemId));
                } else {
                   showTips("本题最多可选择" + sub.selectMax + "个选项!");
                }
            } else if (sub.subType.equals("0")) { //单选 只能选择一个
                // Single choice replaces the selection: all rows are reset first, then the clicked
                // one is marked again.
                cancelOtherOptions(v, cacheItems, sub, voteContainer);
                sub.selectedOptions.clear();
                sub.selectedCount = 0;

                SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelected);
                cacheItems.selected = true;
                sub.selectedOptions.put(itemId, cacheItems);
                sub.selectedCount++;
                cacheAddKey(generateCacheKey(mListPos, projectId, sub.subjectId, cacheItems.itemId));
            }
        }
    }

    private void cancelVote(OptionTag cacheItems, SubjectState sub, String itemId, ImageView checkIcon) {
        // Reverses doVoteAction for one option; the count is clamped at zero.
        SkinHelper.setImageViewRes(checkIcon, resIdVoteOptionsSelect);
        cacheItems.selected = false;
        sub.selectedOptions.remove(itemId);
        sub.selectedCount--;
        if (sub.selectedCount < 0) {
            sub.selectedCount = 0;
        }
        //取消投票
        cacheRemoveKey(generateCacheKey(mListPos, projectId, sub.subjectId, cacheItems.itemId));
    }


    /**
     * 初始化 提交按钮的布局属性
     */
    public LinearLayout.LayoutParams generateSubmitButtonLp() {
        // Wraps the button and centres it horizontally, 6dp below the last subject.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenUtils.dpToPx(6);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private void showTips(String tips) {
        // Shows the tip text as a toast.
        ToastHelper2.getInstance().showTip(tips);
    }

    /**
     * Adds up every option count over all subjects, skipping null entries, e.g. counts {3,5} and
     * {2} give 10.
     */
    private void fixedTotal() {
        totalVoteCount = 0;
        List<VoteSubProject> voteList = voteObj.subProjects;
        if (!CollectionUtils.isEmpty(voteList)) {
            for (VoteSubProject subProject : voteList) {
                if ((subProject == null) || CollectionUtils.isEmpty(subProject.getOptions())) {
                    continue;
                }
                for (VoteOption option : subProject.getOptions()) {
                    if (option == null) {
                        continue;
                    }
                    totalVoteCount += option.count;
                }
            }
        }
    }

    /**
     * Result view without the +1 and bar animation; used when a project is opened already ended or
     * voted.
     */
    public void renderResult() {
        renderResult(false);
    }

    public void renderResult(boolean isAnimation /*是否是刚点击完后*/) {
        // Refreshes isVotedProject, which decides the label on the result button.
        checkProjectIsVoted();
        removeAllViews();

        List<VoteSubProject> voteList = voteObj.subProjects;
        if (CollectionUtils.isEmpty(voteList)) {
            LogUtils.logInfo(TAG, "renderResult() voteList is empty,return.");
            return;
        }

        // Holds the last subject's type after the loop, for the button decision below.
        String subType = "0";
        int size = voteList.size();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = getVoteResultItemLayoutParams(); //每个item项目
        for (int index = 0; index < size; index++) {
            subType = renderResultForSingleProject(isAnimation, voteList, size, params1, params2, index);
        }

        //多选的时候需要显示提交动作
        if ((size > 1) || "1".equals(subType)) {
            // This button only shows a status text; no click listener is attached.
            RelativeLayout submitContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(NewsListResourceIds.voteResultSubmitLayout, null);
            Button mSubmit = (Button) submitContainer.findViewById(ListResourceIds.submitButton);
            // A project this device voted on shows thanks; otherwise the vote is reported as
            // ended.
            mSubmit.setText(isVotedProject ? "感谢参与" : "投票已结束"); //感谢参与投票
            SkinHelper.setTextColors(mSubmit, Color.parseColor("#737373"), Color.parseColor("#717A87"));
            addView(submitContainer, generateSubmitButtonLp());
        }

        // The field is cleared only after all delayed progress tasks have been posted; each task
        // keeps the value captured when it was posted.
        if (this.isAnimation) {
            // Clearing the field here makes later plain re-renders draw bars without animation.
            this.isAnimation = false;
        }
    }

    /**
     * Builds one subject's result block and returns its subType for the caller's button decision.
     */
    @Nullable
    private String renderResultForSingleProject(boolean isAnimation, List<VoteSubProject> voteList, int subjectsCount, LinearLayout.LayoutParams params1, LinearLayout.LayoutParams params2, int subjectIndex) {
        RelativeLayout titleLayout = getVoteTitleLayout();
        TextView titleTxt = (TextView) titleLayout.findViewById(ListResourceIds.voteTitle);
        TextView totalTxt = (TextView) titleLayout.findViewById(ListResourceIds.voteTotal);

        VoteExpandView expandView = new VoteExpandView(mContext);
        LinearLayout container = new LinearLayout(mContext);
        expandView.setVoteOptionsView(container, this);
        expandView.setData(mPageReportItem);

        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams expandParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Result blocks use dimension resources for the side margins and for the top gap between
        // subjects.
        int horizontalMargin = ResourceIds.voteHorizontalMargin;
        expandParams.setMargins(DimenUtils.getDimensionPixelSize(horizontalMargin),
                (subjectIndex > 0) ? DimenUtils.getDimensionPixelSize(ResourceIds.voteSubjectTopMargin) : 0,
                DimenUtils.getDimensionPixelSize(horizontalMargin), 0);
        addView(expandView, expandParams);

        VoteSubProject vp = voteList.get(subjectIndex); //单个问题
        String subjectId = vp.id;
        SubjectState sub = createSubjectState(subjectsCount, vp, subjectId);


        String subType = sub.subType;
        String score = (subjectsCount > 1) ? ((subjectIndex + 1) + ".") : ""; //问题的编号
        String titleMsg = sub.title; //投票的问题
        // Unlike list mode, this key has no list position, because submitVote stores voted marks
        // as project_subject_item.
        String subjectKey = projectId + "_" + subjectId;
        sub.allVotes = vp.allVotes;

        int subAllVote;
        // After a fresh submit, the shown participant count includes the user's own vote.
        if (isAnimation) {
            subAllVote = sub.allVotes + 1;
        } else {
            subAllVote = sub.allVotes;
        }


        setTotalText(totalTxt, "1".equalsIgnoreCase(sub.subType), subAllVote);
        setTitleText(titleTxt, (!TextUtils.isEmpty(score) && (!TextUtils.isEmpty(score))) ? (score + titleMsg) : (titleMsg), "");
        applyVoteTitleTheme(titleTxt, totalTxt);
        container.addView(titleLayout, params1);
        List<VoteOption> voteItems = vp.getOptions(); //展示的所有选项

        //结果遍历
        sub.optionCount = 0;
        // The raw list size, nulls included, is later used to spot the last row.
        int voteItemsSize = voteItems.size();
        for (VoteOption option : voteItems) {
            if (option == null) {
                continue;
            }
            // Adds one to each locally voted option and stores a VoteResultState per option in
            // votedReasultData.
            renderResultForVoteOption(isAnimation, sub, subjectKey, option);
        }
        // allVotes ends up as the sum of the stored option counts, at least 1, and that sum is the
        // divisor in processSub, e.g. counts 3,0,1 with the user's vote on the first give 4+0+1 =
        // 5.
        int maxCount = sub.allVotes;
        sub.allVotes = (maxCount > 0) ? maxCount : 1;
        sub.allVotes = fixVoteCount(subjectKey, voteItems);
        // processSub must run after fixVoteCount, since it reads the same votedReasultData entries
        // and the final allVotes.
        processSub(subjectsCount, params2, subjectIndex, expandView, container, sub, subjectKey, voteItems, voteItemsSize, isAnimation);
        return subType;
    }

    @NonNull
    private SubjectState createSubjectState(int subjectsCount, VoteSubProject vp, String subjectId) {
        // Copies the subject fields used by the result view; voteType is needed here and not in
        // list mode.
        SubjectState sub = new SubjectState();
        sub.allVotes = vp.allVotes;
        sub.isNeed = vp.isNeed;
        sub.selectMax = vp.selectMax;
        sub.subType = vp.subType;
        sub.title = vp.getTitle();
        sub.voteType = vp.voteType;
        sub.subjectId = subjectId;
        sub.subjectCount = subjectsCount;
        return sub;
    }

    private void renderResultForVoteOption(boolean isAnimation, SubjectState sub, String subjectKey, VoteOption option) {
        VoteResultState cacheItems = new VoteResultState();
        // A non-numeric item id parses as 0, and every key for the option is built from this
        // number.
        int itemId = StringUtil.parseIntOrDefault(option.itemId, 0);
        cacheItems.count = option.count;
        cacheItems.isRight = option.isRight;
        String subjectVotedOptionId = subjectKey + "_" + itemId;
        // A locally voted option adds one to its own count, marking the option as the user's pick.
        if (checkIsVoted(subjectVotedOptionId)) { //单个问题中，某个选中的选项
            sub.allVotes++;
            cacheItems.count++;
            cacheItems.isVoted = true;

            //刚提交时回调
            if (isAnimation) {
                // The callback fires only for a fresh submit, with the count that now includes the
                // user's vote.
                onOptionSubmitted(option, cacheItems.count);
            }
        }
        votedReasultData.put(subjectVotedOptionId, cacheItems); //缓存已经选择后的数据
        // Counted only for non-null options, so a null entry does not count as a displayed row.
        sub.optionCount++; //展示所有选项
    }

    private int fixVoteCount(String string, List<VoteOption> options) {
        // Sums the stored counts, which already include the user's +1s; a zero total becomes 1 to
        // avoid dividing by zero.
        int ret = 0;
        for (VoteOption option : options) {
            if (option == null) {
                continue;
            }
            String subjectVotedOptionId = string + "_" + StringUtil.parseIntOrDefault(option.itemId, 0);
            VoteResultState cacheItems = (VoteResultState) votedReasultData.get(subjectVotedOptionId);
            ret += cacheItems.count;
        }
        ret = (ret > 0) ? ret : 1;
        return ret;
    }

    /**
     * Hook with an empty body here.
     */
    public void onOptionSubmitted(VoteOption option, int count) {
    }

    /**
     * 是否在已经投过票了
     */
    public boolean checkIsVoted(String key) {
        // True only when the store holds "1" for the key; a null key reads as null and gives
        // false.
        return "1".equals(getLocalVotedOptId(key));
    }

    /**
     * 检查投票是否已经投出去了
     */
    public boolean checkProjectIsVoted() {
        // Uses the bare project id that submitVote stores after a successful vote.
        isVotedProject = checkIsVoted(projectId);
        return isVotedProject;
    }

    /**
     * 投票是否已结束
     */
    public boolean getIsEnd() {
        // Debug builds with the red-packet debug switch never treat a vote as ended, so expired
        // projects can still be tested.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            return false;
        }
        isEnd = VoteSubmitHelper.isVoteExpired(voteObj);
        return isEnd;
    }


    /**
     * Bar background changes for the option the user chose.
     */
    public int getVoteOptionItemBg(boolean isVoted) {
        if (isVoted) {
            return ResIdsPrimary.voteOptionBgVoted;
        } else {
            return ResIdsPrimary.voteOptionBgNormal;
        }
    }

    /**
     * For each option: percent, voted flag, row layout, labels and bar; the options before the
     * last are truncated to one decimal, and the last takes the remainder so the shown values add
     * up to 100.0.
     */
    private void processSub(int subjectsCount, LinearLayout.LayoutParams params2, int subjectIndexInSubjects,
                            VoteExpandView expandView, LinearLayout subjectContainer, SubjectState subjectState,
                            String fullSubjectIDPrefix, List<VoteOption> options, int optionsCount, boolean isAnimation) {
        // Running sum of the percents already given to earlier options.
        double percentCount = 0;

        //投票后的结果展示  | 进入文章页或者专题页面的时候
        for (int optionIndex = 0, optionDisplayIndex = 0; optionIndex < options.size(); optionIndex++) {
            // A null option is skipped and does not raise optionDisplayIndex, so numbering stays
            // continuous.
            VoteOption option = options.get(optionIndex);
            if (option == null) {
                continue;
            }
            int itemId = StringUtil.parseIntOrDefault(option.itemId, 0);
            String subjectVotedOptionId = fullSubjectIDPrefix + "_" + itemId;
            VoteResultState cacheItems = (VoteResultState) votedReasultData.get(subjectVotedOptionId);

            double percent = 0;
            // e.g. counts 1,1,1 of 3: the first two get 33.3 each (66.6 so far), the last gets
            // (1000 − 666) / 10 = 33.4.
            if (optionDisplayIndex == (subjectState.optionCount - 1)) { //最后一个选项取剩余比例
                percent = ((1000 - percentCount * 10)) / 10.0f;
            } else { //非最后一个选项
                float iPer = ((float) cacheItems.count / subjectState.allVotes) * 100; //整体比例
                BigDecimal decimal = new BigDecimal(iPer);
                percent = decimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue(); //整体比例
                percentCount += percent;
            }

            // An option with no votes shows 0 even when it would take the remainder, e.g. counts
            // 2,1,0 give 66.6, 33.3, and the remainder 0.1 is shown as 0.
            if (cacheItems.count == 0) {
                percent = 0;
            }

            // Keeps the remainder from going below zero.
            if (percent < 0) {
                percent = 0;
            }

            //根据缓存key 是否有存在 判断是该问题下的 选中的选项
            boolean isVoted = checkIsVoted(subjectVotedOptionId);
            // The stored result state is updated too, so the icon and background below show the
            // pick.
            if (isVoted) { //单个问题中，某个选中的选项
                cacheItems.isVoted = true;
            }


            //0display:result组装容器
            boolean lastProject = (subjectIndexInSubjects == (subjectsCount - 1)); //遍历到最后一个问题

            // Compared against the raw list size, nulls included.
            boolean lastForThisProject = (optionDisplayIndex == (optionsCount - 1));
            RelativeLayout layout = getVoteResultItemLayout(lastProject && lastForThisProject);
            subjectContainer.addView(layout, params2);

            //1、问题统计：
            //<1>选项背景：区分已选中和未选中
            ImageView progressBar = (ImageView) layout.findViewById(ResIds.progressBar);
            ImageView progressBarRight = (ImageView) layout.findViewById(ListResourceIds.progressBarRight);
            // The bar background depends on whether the user chose this option.
            SkinHelper.setViewBackgroundRes(progressBar, getVoteOptionItemBg(cacheItems.isVoted));

            //<2>展示数字和对应的标题
            TextView titleTxt = (TextView) layout.findViewById(ListResourceIds.optionTitle);
            titleTxt.setText(StringUtil.nullToEmpty(option.title));


            //<2.1>数字1.... 项目选项的次序编号
            TextView titleNum = (TextView) layout.findViewById(ListResourceIds.optionNum);
            // Raised before display, so the shown numbers start at 1.
            optionDisplayIndex++;
            setVoteItemNum(titleNum, optionDisplayIndex);

            //<2.2>选择后缀展示的文字
            TextView stateTxt = (TextView) layout.findViewById(ListResourceIds.optionState);
            // handleVoteResultState decides between this icon and the status text.
            ImageView checkIcon = (ImageView) layout.findViewById(ListResourceIds.checkIcon); //已选择的时候显示 已选择图标。否则显示特定的文字
            TextView progressBarPercent = (TextView) layout.findViewById(ListResourceIds.progressPercent);
            handleVoteResultState(subjectState, cacheItems, stateTxt, checkIcon);

            //<3>设置进度
            setVoteOptionProgress(cacheItems, percent, progressBar, progressBarRight, progressBarPercent);

            // getIsEnd re-checks expiry for each option and updates isEnd.
            applyVoteResultItemTheme(titleNum, titleTxt, checkIcon, progressBar, progressBarPercent, isVoted, getIsEnd());

            //返回true 说明需要处于 隐藏状态
            if (needCollapse(optionIndex, true, isAnimation)) {
                // needCollapse is false in this class, so nothing is hidden here.
                ViewUtils.setVisibleOrGone(layout, false);
                expandView.showMaskView();
            }
        }
    }

    /**
     * Only stores the width.
     */
    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    /**
     * Must be set before renderList for style B to take effect.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 如果想设置子item投票完成后的监听，赋值即可
     */
    public void setOnListPostData(PostDataListener listener) {
        // A null listener turns off the end-of-vote callback.
        this.onPostData = listener;
    }

    /**
     * The item is handed to every expand view created afterwards.
     */
    public void setParam(Item data, String channel) {
        mPageReportItem = data;
        mChannel = channel;
    }

    /**
     * 缓存key由列表位置、项目id、问题id、选项id拼接而成
     */


    public String generateCacheKeyPrefixForThisProject(String listPos, String projectId) {
        // Same leading part as generateCacheKey, so startsWith on it matches this project's option
        // keys, e.g. position "2" and project "7" give "27".
        return StringUtil.nullToEmpty(listPos) + StringUtil.nullToEmpty(projectId);
    }

    /**
     * Parts are joined with no separator and nulls become empty, e.g. "2", "7", "3", "12" give
     * "27312".
     */
    public String generateCacheKey(String listPos, String projectId, String subjectId, String itemId) {
        return StringUtil.nullToEmpty(listPos) + StringUtil.nullToEmpty(projectId) + StringUtil.nullToEmpty(subjectId) + StringUtil.nullToEmpty(itemId);
    }

    /**
     * Blank keys are ignored; the key is added to the collection held by voteObj under the lock.
     */
    public void cacheAddKey(String key) {
        if (StringUtil.isBlank(key)) {
            return;
        }
        synchronized (sCacheSelectedLock) {
            voteObj.getCacheSelected().add(key);
        }
    }

    /**
     * Removes every entry equal to the key ignoring case, via the iterator so the collection can
     * change during the walk.
     */
    public void cacheRemoveKey(String key) {
        if (StringUtil.isBlank(key)) {
            return;
        }
        synchronized (sCacheSelectedLock) {
            if (!CollectionUtils.isEmpty(voteObj.getCacheSelected())) {
                for (Iterator<String> it = voteObj.getCacheSelected().iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (key.equalsIgnoreCase(s)) {
                        it.remove();
                    }
                }
            }
        }
    }


    /**
     * Removes every cached selection whose key starts with the project prefix; blank entries are
     * skipped.
     */
    public void cacheRemoveAllProjectKey(String prefix) {
        if (StringUtil.isBlank(prefix)) {
            return;
        }

        if (!CollectionUtils.isEmpty(voteObj.getCacheSelected())) {
            synchronized (sCacheSelectedLock) {
                for (Iterator<String> it = voteObj.getCacheSelected().iterator(); it.hasNext(); ) {
                    String s = it.next();
                    if (StringUtil.isBlank(s)) {
                        continue;
                    }
                    if (s.startsWith(prefix)) {
                        it.remove();
                    }
                }
            }
        }
    }

}
