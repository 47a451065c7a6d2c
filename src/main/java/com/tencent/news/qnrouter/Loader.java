package com.tencent.news.qnrouter;

import com.tencent.news.qnrouter.utils.RouterInitializer;

/**
 * Initialises the router of every module: each module's RouterEntry (in package
 * com.tencent.news.<module>) registers its routes and services. A module whose entry is not in
 * this build is skipped; it can still be loaded later through RouterInitializer.initModule.
 */
public final class Loader {

    static final String[] MODULES = {
            "L1commonutils", "L1skin", "L2bugly", "L2config", "L2font", "L2ids", "L2misc", "L2oauth",
            "L2pollbusline", "L2pollmodulelive", "L2qnautoreport", "L2report", "L2share", "L2shareapi",
            "L2startup", "L2startupapi", "L2storage", "L2uicomponent", "L2videoupload", "L3appbasicability",
            "L3arch", "L3archapi", "L3bizbase", "L3bizbaseapi", "L3comment", "L3dynamicfeatureapi",
            "L3favor", "L3jsapibridge", "L3jsapibridgeapi", "L3newslist", "L3oem", "L3perfdog",
            "L3pluginbridge", "L3pluginbridgeapi", "L3privacy", "L3qnchannel", "L3reddot", "L3settings",
            "L3sharebiz", "L3sharebizapi", "L3shortcut", "L3zan", "L4ads", "L4audiolist", "L4commentlist",
            "L4commentlistapi", "L4cpvip", "L4discoverycommon", "L4gallery", "L4hippylist", "L4iliveadapter",
            "L4listactionbar", "L4live", "L4livecommon", "L4newsdetail", "L4plugincommon",
            "L4plugincommonapi", "L4publish", "L4publishapi", "L4qnplayer", "L4redirect", "L4redirectapi",
            "L4submenu", "L4submenuapi", "L4tag", "L4user", "L4usergrowth", "L4video", "L4videoapi",
            "L4videotmpcommon", "L4web", "L5album", "L5albumapi", "L5appstart", "L5appstartapi", "L5audio",
            "L5audioapi", "L5biz724", "L5biz724api", "L5bizfavor", "L5bizfavorapi", "L5bizgallery",
            "L5bizgalleryapi", "L5bizsetting", "L5bizsettingapi", "L5bizuser", "L5bizuserapi", "L5car",
            "L5carapi", "L5cell", "L5cellapi", "L5chupin", "L5chupinapi", "L5debug", "L5defaultlistitems",
            "L5focus", "L5focusapi", "L5h5detail", "L5h5detailapi", "L5hippy", "L5hippyapi", "L5hot",
            "L5hotapi", "L5huaweihicar", "L5interest", "L5live", "L5liveapi", "L5liveaudience",
            "L5liveaudienceapi", "L5login", "L5loginapi", "L5mainpageframe", "L5mainpageframeapi",
            "L5mainpagetabnews", "L5mainpagetabnewsapi", "L5mainpagetabrecommend",
            "L5mainpagetabrecommendapi", "L5mainpagetabvideo", "L5mainpagetabvideoapi", "L5msg", "L5msgapi",
            "L5negativescreen", "L5newsdetail5", "L5newsdetail5api", "L5paike", "L5privacy", "L5privacyapi",
            "L5push", "L5pushapi", "L5qaapi", "L5qabase", "L5qachannel", "L5qadetail", "L5qaevent", "L5qaip",
            "L5qaquestionlist", "L5qaquick", "L5qatemplete", "L5search", "L5searchapi", "L5shortvideo",
            "L5shortvideoapi", "L5specialapi", "L5submenu", "L5submenuapi", "L5tadsapi", "L5tadsmontageapi",
            "L5tadsqqminiapi", "L5tagmodule", "L5tagmoduleapi", "L5topic", "L5topicapi", "L5usercenter",
            "L5usercenterapi", "L5usergrowth", "L5usergrowthapi", "L5video", "L5videoapi", "L5weibo",
            "L5weiboapi", "L5widgetapi", "app", "liveaudiencebase", "main", "mainapi"
    };

    public static void init() {
        for (String module : MODULES) {
            try {
                RouterInitializer.initModule(module);
            } catch (ClassNotFoundException e) {
                // The module is not part of this build.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("router init failed for module " + module, e);
            }
        }
    }
}
