/*
 * Builds a fixed catalogue of function-button entries once, when the object is first used, and
 * exposes them both one by one and as four preset lists. Each entry is an OtherModuleEntry filled
 * with an id, a needLogin flag held as the string "1" or "0", day and night icon URLs and a title;
 * a few also carry a url or supportShare. Every list reuses the same instances, so a change made
 * to an entry through one field shows up in every list that holds it. getColumnCount picks the
 * column count from AppEnv's three-column mode.
 */
package com.tencent.news.ui.view.functionbutton

import com.tencent.news.ui.my.bean.OtherModuleEntry
import com.tencent.news.utils.AppEnv

object FunctionButtonEntries {
    @JvmField
    val messageEntry: OtherModuleEntry
    @JvmField
    val followEntry: OtherModuleEntry
    @JvmField
    val historyEntry: OtherModuleEntry
    @JvmField
    val collectionEntry: OtherModuleEntry
    @JvmField
    val pushedEntry: OtherModuleEntry
    @JvmField
    val walletEntry: OtherModuleEntry
    @JvmField
    val certifyEntry: OtherModuleEntry
    @JvmField
    val settingEntry: OtherModuleEntry
    @JvmField
    val themeChangeEntry: OtherModuleEntry
    @JvmField
    val feedbackEntry: OtherModuleEntry
    /**
     * Holds all ten entries in the order they are built; each list below is a subset that keeps
     * this same relative order.
     */
    @JvmField
    val allEntries: List<OtherModuleEntry>
    /**
     * Nine entries: allEntries without followEntry.
     */
    @JvmField
    val entriesWithoutFollow: List<OtherModuleEntry>
    /**
     * Seven entries: allEntries without pushedEntry, walletEntry and certifyEntry.
     */
    @JvmField
    val entriesWithoutPushedWalletCertify: List<OtherModuleEntry>
    /**
     * Six entries: allEntries without follow, pushed, wallet and certify.
     */
    @JvmField
    val entriesWithoutFollowPushedWalletCertify: List<OtherModuleEntry>

    /**
     * These vals have no initializers, so each must be assigned exactly once in this block before
     * the object finishes initializing. The lists are built last because they read the entry
     * fields.
     */
    init {
        // Each block assigns a fresh OtherModuleEntry to entry, so every field ends up with its
        // own instance even though the local var is reused.
        var entry = OtherModuleEntry()
        entry.id = "myMessage"
        // needLogin is "1" only on message, collection, pushed and certify; the other six entries
        // use "0".
        entry.needLogin = "1"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969502447/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969522197/0"
        entry.title = "消息"
        messageEntry = entry


        entry = OtherModuleEntry()
        entry.id = "myFollow"
        entry.needLogin = "0"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11971630139/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11971631458/0"
        entry.title = "关注"
        followEntry = entry

        entry = OtherModuleEntry()
        entry.id = "history"
        entry.needLogin = "0"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969500027/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969517262/0"
        entry.title = "历史"
        historyEntry = entry

        entry = OtherModuleEntry()
        entry.id = "collection"
        entry.needLogin = "1"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969496756/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969515125/0"
        entry.title = "收藏"
        collectionEntry = entry

        entry = OtherModuleEntry()
        entry.id = "pushed"
        entry.needLogin = "1"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969504410/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969524375/0"
        entry.title = "已推"
        pushedEntry = entry

        entry = OtherModuleEntry()
        entry.id = "wallet_commercial"
        entry.needLogin = "0"
        // Wallet and certify are the only two entries given a url.
        entry.url = "qqnews://article_9500?bonbon_novel=https://reader.example/charge_tmp"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969505442/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969525188/0"
        entry.title = "钱包"
        walletEntry = entry

        entry = OtherModuleEntry()
        entry.id = "certify"
        entry.needLogin = "1"
        entry.url = "https://portal.example/hdh5/cp-authentication.htm?disabletitlebar=1#/"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969501449/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969518485/0"
        entry.title = "申请认证"
        certifyEntry = entry

        entry = OtherModuleEntry()
        entry.id = "setting"
        entry.needLogin = "0"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969503338/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969523223/0"
        entry.title = "设置"
        settingEntry = entry

        entry = OtherModuleEntry()
        entry.id = "themeChange"
        entry.needLogin = "0"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969497769/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969520188/0"
        entry.title = "日夜间"
        themeChangeEntry = entry

        entry = OtherModuleEntry()
        entry.id = "feedback"
        entry.needLogin = "0"
        // Feedback is the only entry that sets supportShare.
        entry.supportShare = "1"
        entry.iconDay = "https://cdn.example/newsapp_ls/0/11969498618/0"
        entry.iconNight = "https://cdn.example/newsapp_ls/0/11969516286/0"
        entry.title = "帮助反馈"
        feedbackEntry = entry

        allEntries = listOf(
            messageEntry,
            followEntry,
            historyEntry,
            collectionEntry,
            pushedEntry,
            walletEntry,
            certifyEntry,
            settingEntry,
            themeChangeEntry,
            feedbackEntry
        )
        entriesWithoutFollow = listOf(
            messageEntry,
            historyEntry,
            collectionEntry,
            pushedEntry,
            walletEntry,
            certifyEntry,
            settingEntry,
            themeChangeEntry,
            feedbackEntry
        )
        entriesWithoutPushedWalletCertify = listOf(
            messageEntry,
            followEntry,
            historyEntry,
            collectionEntry,
            settingEntry,
            themeChangeEntry,
            feedbackEntry
        )
        entriesWithoutFollowPushedWalletCertify = listOf(
            messageEntry,
            historyEntry,
            collectionEntry,
            settingEntry,
            themeChangeEntry,
            feedbackEntry
        )
    }

    @JvmStatic
    fun getColumnCount(): Int {
        // Returns 3 in three-column mode and 5 otherwise. For example, the six entries of
        // entriesWithoutFollowPushedWalletCertify split into exactly two rows of 3, or into one
        // row of 5 plus one left over.
        if (AppEnv.isThreeColumnMode()) {
            return 3
        }
        return 5
    }
}
