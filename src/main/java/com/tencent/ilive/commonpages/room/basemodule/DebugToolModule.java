/*
 * Runs an in-room debug panel that stays hidden until the empty view is tapped five times in quick
 * succession. Its buttons switch on repeating loops that push tool notices, text requests or
 * car-show commands through a DebugToolSender built on the room push service when the room is
 * entered. Each loop is a method that re-posts itself through HandlerUtils and stops once its
 * boolean flag is false. Other buttons show stream URLs, open an audience room, or send a test
 * payload through a chat-room case whose "test" replies come back to onMessage.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.audiencepages.room.AudienceRoomActivity;
import com.tencent.ilive.commonpages.room.basemodule.debugtools.DebugToolSender;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.live_base.R;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.minisdk.chatroomcaseinterface.CaseMessageListener;
import com.tencent.minisdk.chatroomcaseinterface.ChatRoomCase;
import com.tencent.minisdk.chatroomcaseinterface.ChatRoomCaseBase;
import com.tencent.minisdk.chatroomcaseinterface.ViewCase;
import com.tencent.qmethod.pandoraex.monitor.ClipboardManagerMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugToolModule extends RoomBizModule
        implements View.OnClickListener,
        View.OnLongClickListener,
        CaseMessageListener {

    /**
     * Each of the four on/off flags here drives one self-rescheduling loop; clearing a flag stops
     * that loop at its next scheduled run, not at once.
     */
    public boolean randomSendEnabled;
    public boolean msgSendEnabled;
    public boolean taskEnabled;
    /**
     * tapCount and lastTapTime together track the quick-tap sequence that onTapCounter uses to
     * show or hide the panel.
     */
    public int tapCount;
    public long lastTapTime;
    public boolean pollingEnabled;
    public boolean cmdEnabled;
    /**
     * Raised on every polling toggle-on; each pending polling callback keeps the value it saw and
     * compares it with this counter.
     */
    private int pollingGeneration;
    /**
     * startRandomSending picks uniformly from these codes; each is passed as is to sendToolNotice.
     */
    public int[] randomCodes;
    public Random random;
    public DebugToolSender bizSender;
    public TextView streamInfoView;
    public View debugPanel;
    public RoomPushService pushService;
    public ChatRoomCase chatCase;

    public DebugToolModule() {

        randomSendEnabled = false;
        msgSendEnabled = false;
        taskEnabled = false;
        tapCount = 0;
        lastTapTime = 0;
        pollingEnabled = false;
        cmdEnabled = false;
        randomCodes = new int[]{100247, 100246, 100103, 100207, 100074};
        // Seeded with the current time, so the sequence of picked codes differs between module
        // instances.
        random = new Random(System.currentTimeMillis());
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    @Override
    public void onEnterRoom(boolean inflated) {
        super.onEnterRoom(inflated);
        pushService = getLiveCase().getService(RoomPushService.class);
        // bizSender exists only after entering the room, so the send loops assume onEnterRoom has
        // already run.
        bizSender = new DebugToolSender(pushService);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the random and message loops are stopped on resume; the polling, cmd and task flags
        // keep their values.
        randomSendEnabled = false;
        msgSendEnabled = false;
    }

    @Override
    public void onInflateComponent() {
        super.onInflateComponent();

        // The stub is inflated only once, so every listener is bound in this single pass; if the
        // stub is absent, debugPanel and streamInfoView stay null.
        ViewStub viewStub = getRootView().findViewById(R.id.debug_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.room_debug_tool_panel_view);
            View root = viewStub.inflate();
            debugPanel = root.findViewById(R.id.debug_tool_panel);
            root.findViewById(R.id.debug_empty_view).setOnClickListener(this);
            root.findViewById(R.id.send_random_btn).setOnClickListener(this);
            root.findViewById(R.id.send_msg_btn).setOnClickListener(this);
            root.findViewById(R.id.open_cmd).setOnClickListener(this);
            root.findViewById(R.id.open_polling).setOnClickListener(this);
            root.findViewById(R.id.show_stream).setOnClickListener(this);
            root.findViewById(R.id.send_message_task).setOnClickListener(this);
            root.findViewById(R.id.open_live_audience).setOnClickListener(this);
            root.findViewById(R.id.send_sei_msg).setOnClickListener(this);
            streamInfoView = root.findViewById(com.tencent.news.res.R.id.stream_info);
            streamInfoView.setOnLongClickListener(this);
        }
        // Checks that the case this module belongs to is the engine's current room engine and
        // shows a toast when they differ.
        if (getLiveCase() != EngineManager.getInstance().getRoomEngine()) {//Room创建错误
            getServiceProvider().getService(ToastService.class).show("current Room engine设置错误，请检查一下代码!");
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // The EventCollector before/after calls wrap the handler so reporting sees every long
        // click, whatever view it came from.
        EventCollector.getInstance().onViewLongClickedBefore(v);
        if (v.getId() == com.tencent.news.res.R.id.stream_info) {
            ClipboardManager manager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is copied through ClipboardManagerMonitor.setPrimaryClip instead of calling
            // setPrimaryClip directly on the manager.
            ClipData clipData = ClipData.newPlainText(null, ((TextView) v).getText());
            ClipboardManagerMonitor.setPrimaryClip(manager, clipData);
            Toast.makeText(v.getContext(), "已复制文本内容", Toast.LENGTH_SHORT).show();
        }
        EventCollector.getInstance().onViewLongClicked(v);
        // Returning false leaves the long click unconsumed, so other handling on the view still
        // runs.
        return false;
    }
    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getId() == R.id.send_random_btn) {
            toggleRandomSending();
        } else if (v.getId() == R.id.send_msg_btn) {
            // The message loop is started only when switching on; switching off just clears the
            // flag, and the next scheduled run then returns without posting again.
            if (msgSendEnabled == false) {
                msgSendEnabled = true;
                startSendingMessage();
            } else {
                msgSendEnabled = false;
                Toast.makeText(context, "已关闭", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.open_polling) {
            if (pollingEnabled == false) {
                pollingEnabled = true;
                // Bumping the generation before starting makes callbacks from any earlier chain
                // end instead of running alongside the new one.
                pollingGeneration++;
                startPolling();
            } else {
                pollingEnabled = false;
                Toast.makeText(context, "已关闭", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.open_cmd) {
            toggleCmd();
        } else if (v.getId() == R.id.debug_empty_view) {
            onTapCounter();
        } else if (v.getId() == R.id.show_stream) {
            toggleStreamInfo();
        } else if (v.getId() == R.id.show_msg) {
            toggleInfoView();
        } else if (v.getId() == R.id.send_message_task) {
            toggleMessageSending();
        } else if (v.getId() == R.id.open_live_audience) {
            openAudienceRoom();
        } else if (v.getId() == R.id.send_sei_msg) {
            sendTestSei();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Example: taps at 0, 200, 400, 600 and 800 ms give tapCount 1 to 5, so the fifth tap flips
     * the panel and the count resets to 0. A tap 500 ms or more after the previous one resets
     * everything and is not counted itself, so the next tap starts again from 1.
     */
    public final void onTapCounter() {
        // 1.超时判断
        if (lastTapTime == 0 || (System.currentTimeMillis() - lastTapTime) < 500) {
            tapCount++;
            // 2.记录时间
            lastTapTime = System.currentTimeMillis();
        } else {
            // 3.超时，重置状态
            tapCount = 0;
            lastTapTime = 0;
        }
        // 4.检查是否成功
        if (tapCount >= 5) {
            if (debugPanel.getVisibility() == View.VISIBLE) {
                debugPanel.setVisibility(View.GONE);
            } else {
                debugPanel.setVisibility(View.VISIBLE);
            }
            // 5.自动重置
            tapCount = 0;
        }
    }

    /**
     * Flips the flag first, then starts the 500 ms request loop in stopTask when it is now on.
     */
    public final void toggleMessageSending() {
        taskEnabled = !taskEnabled;
        if (taskEnabled) {
            stopTask();
        } else {
            Toast.makeText(context, "已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chat case used by sendTestSei is chosen by network availability: ChatRoomCaseBase when
     * the network is available, ViewCase otherwise.
     */
    public final boolean useNewChatCase() {
        GeneralInfo service = getLiveCase().getService(GeneralInfo.class);
        return service.isNetworkAvailable();
    }

    /**
     * Hides the panel, then launches AudienceRoomActivity with a fixed room id in the "roomid"
     * extra.
     */
    public final void openAudienceRoom() {
        debugPanel.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("roomid", 1302955513L);
        intent.setClass(context, AudienceRoomActivity.class);
        context.startActivity(intent);
    }

    public final void sendTestSei() {
        // The case is resolved and this module registered for "test" replies only on the first
        // call; later calls reuse the same case.
        if (chatCase == null) {
            if (useNewChatCase()) {
                chatCase = getLiveCase().getCase(ChatRoomCaseBase.class);
            } else {
                chatCase = getLiveCase().getCase(ViewCase.class);
            }
            chatCase.requestWithCallback("test", this);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", "这个一条测试sei");
            // Any reply to this "test" message comes back through onMessage, which shows it as a
            // toast.
            chatCase.handleMessage("test", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends notice code 1622 for the current room, then schedules itself again after 5 s while
     * msgSendEnabled stays true.
     */
    public final void startSendingMessage() {
        if (msgSendEnabled) {
            long roomId = getLiveCase().getRoomInfo().roomInfo.roomId;
            bizSender.sendToolNotice(roomId, 1622, 101);
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSendingMessage();
                }
            }, 5000);
        }
    }

    public final void startRandomSending() {
        if (randomSendEnabled) {
            long roomId = getLiveCase().getRoomInfo().roomInfo.roomId;
            // nextInt(length) returns an index from 0 to length - 1, so with five codes the index
            // is 0 to 4 and always in range.
            int nextCode = random.nextInt(randomCodes.length);
            int sendCode = randomCodes[nextCode];
            bizSender.sendToolNotice(roomId, sendCode, 101);
            // Repeats every 10 s for as long as randomSendEnabled stays true.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRandomSending();
                }
            }, 10000);
        }
    }

    /**
     * This polls every 3 s while pollingEnabled is true. Each toggle-on starts a new chain, and
     * callbacks from an earlier chain end without posting again.
     */
    public final void startPolling() {
        if (pollingEnabled) {
            // The request is sent before scheduling, so each toggle-on sends one request at once
            // and then one every 3 s.
            bizSender.sendTextRequest();
            final int generation = pollingGeneration;
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generation == pollingGeneration) {
                        startPolling();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Turning on sets the flag before calling stopCmd, which starts the car-show loop because it
     * checks that same flag.
     */
    public final void toggleCmd() {
        if (cmdEnabled == false) {
            cmdEnabled = true;
            stopCmd();
        } else {
            cmdEnabled = false;
            Toast.makeText(context, "已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one car-show command and re-posts itself every 5 s while cmdEnabled is true.
     */
    public final void stopCmd() {
        if (cmdEnabled) {
            bizSender.sendCarShow();
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopCmd();
                }
            }, 5000);
        }
    }

    public final void stopTask() {
        // The request is sent before the flag is checked, so a callback already pending when the
        // task is switched off still sends one last request.
        bizSender.sendTextRequest();
        if (taskEnabled) {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopTask();
                }
            }, 500);
        }
    }

    public final void toggleStreamInfo() {
        if (streamInfoView.getVisibility() == View.VISIBLE) {
            streamInfoView.setVisibility(View.GONE);
        } else {
            streamInfoView.setVisibility(View.VISIBLE);
            // The URLs are rebuilt each time the view is shown, so the text follows the room info
            // current at that moment.
            showStreamUrls();
        }
    }

    /**
     * Builds text such as "所有流地址：codec:A,u1,u2,codec:B,u3," over every group and URL. When room
     * info, media info or the stream list is null, or there are no groups, the view text is left
     * unchanged.
     */
    public final void showStreamUrls() {
        RoomInfo2 roomInfo = getLiveCase().getRoomInfo();
        if (roomInfo != null) {
            StringBuilder urlBuilder = new StringBuilder();
            if (roomInfo.mediaInfo != null && roomInfo.mediaInfo.streamInfoList != null) {
                int groups = roomInfo.mediaInfo.streamInfoList.groups.size();
                if (groups > 0) {
                    urlBuilder.append("所有流地址：");
                    for (int g = 0; g < roomInfo.mediaInfo.streamInfoList.groups.size(); g++) {
                        int count = roomInfo.mediaInfo.streamInfoList.groups.get(g).items.size();
                        urlBuilder.append("codec:")
                                .append(roomInfo.mediaInfo.streamInfoList.groups.get(g).name)
                                .append(",");
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                urlBuilder.append(roomInfo.mediaInfo.streamInfoList.groups.get(g).items.get(i).url)
                                        .append(",");
                            }
                        }
                    }

                    streamInfoView.setText(urlBuilder.toString());
                }
            }
        }
    }

    /**
     * Unlike toggleStreamInfo, this only shows or hides the view and leaves its current text as it
     * is.
     */
    public final void toggleInfoView() {
        if (streamInfoView.getVisibility() == View.VISIBLE) {
            streamInfoView.setVisibility(View.GONE);
        } else {
            streamInfoView.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleRandomSending() {
        if (randomSendEnabled == false) {
            randomSendEnabled = true;
            startRandomSending();
        } else {
            randomSendEnabled = false;
            Toast.makeText(context, "已关闭", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMessage(String event, JSONObject data) {
        // Only events named "test", the name registered in sendTestSei, produce a toast; other
        // events are ignored.
        if ("test".equals(event)) {
            getLiveCase().getService(ToastService.class).show("收到sei:" + data.toString());
        }
    }
}
