/*
 * Applies configuration commands carried in DataPacks. handle decodes the payload into a
 * StringList, picks a branch by command id, writes selected entries into the default
 * KeyValueStore, and reports the outcome with TaskDispatcher.reportResult: 1 after the writes, or
 * 2 when PushAckHelper.hasFields rejects the list. Every write goes through getConfigStore, which
 * looks the store up again on each call. Ids 2071, 6032, 6034, 6039, 6040, 6041, 6048 and 6200
 * have branches; any other id, or a null DataPack, returns without writing or reporting. Each
 * method first defers to a PatchRedirectCenter redirector when one is returned.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Handles commands carrying a string list and stores their values in the default store.
 */
public final class CloudConfigHandler extends BaseCommandHandler {

    /**
     * Resolves PrefStoreService through ServiceLocator2 on every call and returns its default
     * store; handle calls this once per write rather than keeping the store.
     */
    public static KeyValueStore getConfigStore() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38745, (short) 4);
        if (iPatchRedirector != null) {
            return (KeyValueStore) iPatchRedirector.redirect((short) 4);
        }
        return ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
    }

    @Override // talvarix.internal.BaseCommandHandler
    public final void handleOther(int cmdId, long pushId, long seqNo, DataPack dataPack) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38745, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, Integer.valueOf(cmdId), Long.valueOf(pushId), Long.valueOf(seqNo), dataPack);
        }
    }

    public CloudConfigHandler() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38745, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // talvarix.internal.BaseCommandHandler
    public final void handle(int cmdId, long pushId, long seqNo, DataPack dataPack) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38745, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, Integer.valueOf(cmdId), Long.valueOf(pushId), Long.valueOf(seqNo), dataPack);
        } else if (dataPack != null) {
            StringList stringList = null;
            // If decoding throws, AppLog.flush is called and stringList stays null; each branch
            // then relies on hasFields to reject it before any entry is read.
            try {
                stringList = ProtoCodec.decode(dataPack.payload, new StringList());
            } catch (Throwable e) {
                AppLog.flush();
            }
            if (cmdId != 2071) {
                if (cmdId == 6032) {
                    // Only entry 0 is required, and entries 1 and 2 are stored only when the list
                    // is long enough. An empty entry is skipped, so the value stored earlier under
                    // that key is kept.
                    if (!PushAckHelper.hasFields(stringList, 1)) {
                        TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                        return;
                    }
                    String item0 = stringList.names.get(0);
                    if (!TextUtils.isEmpty(item0)) {
                        getConfigStore().putString(PrefKeys.KEY_6032_0, item0);
                    }
                    if (stringList.names.size() >= 2) {
                        String item1 = stringList.names.get(1);
                        if (!TextUtils.isEmpty(item1)) {
                            getConfigStore().putString(ConstantKeys.KEY_6032_1, item1);
                        }
                    }
                    if (stringList.names.size() >= 3) {
                        String item2 = stringList.names.get(2);
                        if (!TextUtils.isEmpty(item2)) {
                            getConfigStore().putString(ConstantKeys.KEY_6032_2, item2);
                        }
                    }
                    // Result 1 is reported even when every entry was empty and nothing was
                    // written.
                    TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                } else if (cmdId == 6034) {
                    // Like the other commands, this uses the list decoded above, so a decode
                    // failure is rejected by hasFields.
                    StringList decodedList = stringList;
                    if (!PushAckHelper.hasFields(decodedList, 2)) {
                        TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                        return;
                    }
                    String item0 = decodedList.names.get(0);
                    String item1 = decodedList.names.get(1);
                    getConfigStore().putString(ConstantKeys.KEY_6034_0, item0);
                    try {
                        // A non-numeric item1, such as "abc", is dropped silently while item0
                        // stays stored and result 1 is still reported. Unlike the other branches,
                        // item0 is stored even when it is empty.
                        getConfigStore().putInt(ConstantKeys.KEY_6034_1, Integer.parseInt(item1));
                    } catch (Exception e) {
                    }
                    TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                } else if (cmdId == 6048) {
                    // Four entries are required: entries 0 and 2 are stored as longs, and entries
                    // 1 and 3 as strings.
                    if (!PushAckHelper.hasFields(stringList, 4)) {
                        TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                        return;
                    }
                    String item0 = stringList.names.get(0);
                    String item1 = stringList.names.get(1);
                    if (!TextUtils.isEmpty(item0)) {
                        // Long.parseLong is not guarded here, so a non-numeric entry throws
                        // NumberFormatException out of handle; writes made before it stay in place
                        // and no result is reported.
                        getConfigStore().putLong(ConstantKeys.KEY_6048_0, Long.parseLong(item0));
                    }
                    if (!TextUtils.isEmpty(item1)) {
                        getConfigStore().putString(ConstantKeys.KEY_6048_1, item1);
                    }
                    String item2 = stringList.names.get(2);
                    String item3 = stringList.names.get(3);
                    if (!TextUtils.isEmpty(item2)) {
                        getConfigStore().putLong(ConstantKeys.KEY_6048_2, Long.parseLong(item2));
                    }
                    if (!TextUtils.isEmpty(item3)) {
                        getConfigStore().putString(ConstantKeys.KEY_6048_3, item3);
                    }
                    TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                } else if (cmdId != 6200) {
                    // Ids 6039, 6040 and 6041 are handled in this switch; any other id falls to
                    // default and returns without a report.
                    switch (cmdId) {
                        case 6039:
                            // Five entries are required. Entries 0, 1, 3 and 4 are stored as longs
                            // and entry 2 as a string, each parse guarded so a bad number only
                            // skips its own key.
                            if (!PushAckHelper.hasFields(stringList, 5)) {
                                TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                                return;
                            }
                            String value0 = stringList.names.get(0);
                            String value1 = stringList.names.get(1);
                            String value2 = stringList.names.get(2);
                            String value3 = stringList.names.get(3);
                            String value4 = stringList.names.get(4);
                            if (!TextUtils.isEmpty(value0)) {
                                try {
                                    getConfigStore().putLong(PrefKeys.KEY_6039_0, Long.parseLong(value0));
                                } catch (Exception e) {
                                }
                            }
                            if (!TextUtils.isEmpty(value1)) {
                                try {
                                    getConfigStore().putLong(PrefKeys.KEY_6039_1, Long.parseLong(value1));
                                } catch (Exception e) {
                                }
                            }
                            if (!TextUtils.isEmpty(value2)) {
                                getConfigStore().putString(PrefKeys.KEY_6039_2, value2);
                            }
                            if (!TextUtils.isEmpty(value3)) {
                                try {
                                    getConfigStore().putLong(PrefKeys.KEY_6039_3, Long.parseLong(value3));
                                } catch (Exception e) {
                                }
                            }
                            if (!TextUtils.isEmpty(value4)) {
                                try {
                                    getConfigStore().putLong(PrefKeys.KEY_6039_4, Long.parseLong(value4));
                                } catch (Exception e) {
                                }
                            }
                            // Entries 5 to 7 are optional: 5 is stored as a long, 6 as an int, and
                            // 7 as a ';'-separated list of flags. For example, entry 6 "12" stores
                            // 12, while "x" leaves that key untouched.
                            if (stringList.names.size() >= 6) {
                                String value5 = stringList.names.get(5);
                                if (!TextUtils.isEmpty(value5)) {
                                    try {
                                        getConfigStore().putLong(ConstantKeys.KEY_6039_5, Long.parseLong(value5));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            if (stringList.names.size() >= 7) {
                                String value6 = stringList.names.get(6);
                                if (!TextUtils.isEmpty(value6)) {
                                    try {
                                        getConfigStore().putInt(ConstantKeys.KEY_6039_6, Integer.parseInt(value6));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            if (stringList.names.size() > 7) {
                                String value7 = stringList.names.get(7);
                                if (!TextUtils.isEmpty(value7)) {
                                    // Each part is read only when the split result contains it.
                                    String[] split = value7.split(";");
                                    if (split.length > 0) {
                                        getConfigStore().putBoolean(ConstantKeys.KEY_6039_7_0, "1".equals(split[0]));
                                    }
                                    if (split.length > 1) {
                                        getConfigStore().putBoolean(ConstantKeys.KEY_6039_7_1, "1".equals(split[1]));
                                    }
                                    if (split.length > 2) {
                                        getConfigStore().putBoolean(ConstantKeys.KEY_6039_7_2, "1".equals(split[2]));
                                    }
                                }
                            }
                            // Result 1 is reported even if every optional parse failed, since each
                            // failure is swallowed.
                            TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                            return;
                        case 6040:
                            // This case requires three fields; the fourth is read only when the
                            // list's size shows it exists.
                            if (!PushAckHelper.hasFields(stringList, 3)) {
                                TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                                return;
                            }
                            String field0 = stringList.names.get(0);
                            String field1 = stringList.names.get(1);
                            String field2 = stringList.names.get(2);
                            String field3 = stringList.names.size() > 3 ? stringList.names.get(3) : null;
                            if (!TextUtils.isEmpty(field0)) {
                                // field0 and field3 are parsed as longs without a guard, so a bad
                                // number throws out of handle before the report. field1 is stored
                                // as a string, and field2 as a flag that is true only for "1".
                                getConfigStore().putLong(PrefKeys.KEY_6040_0, Long.parseLong(field0));
                            }
                            if (!TextUtils.isEmpty(field1)) {
                                getConfigStore().putString(PrefKeys.KEY_6040_1, field1);
                            }
                            if (!TextUtils.isEmpty(field2)) {
                                getConfigStore().putBoolean(PrefKeys.KEY_6040_2, "1".equals(field2));
                            }
                            if (!TextUtils.isEmpty(field3)) {
                                getConfigStore().putLong(PrefKeys.KEY_6040_3, Long.parseLong(field3));
                            }
                            TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                            return;
                        case 6041:
                            if (!PushAckHelper.hasFields(stringList, 2)) {
                                TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                                return;
                            }
                            String entry0 = stringList.names.get(0);
                            String entry1 = stringList.names.get(1);
                            // A value of exactly "1" in entry 0 resets four keys to 0, -1 and two
                            // nulls, clears the cache through PhoneCardStore.clearCache(true) and
                            // posts a "CLOAD_CLEAR_CACHE" check message; any other value leaves
                            // these untouched.
                            if (!TextUtils.isEmpty(entry0) && "1".equals(entry0)) {
                                getConfigStore().putLong(PrefKeys.KEY_6041_RESET_LONG, 0);
                                getConfigStore().putInt(PrefKeys.KEY_6041_RESET_INT, -1);
                                getConfigStore().putString(PrefKeys.KEY_6041_RESET_STRING, null);
                                getConfigStore().putString(PrefKeys.KEY_6041_RESET_STRING2, null);
                                PhoneCardStore.getInstance();
                                PhoneCardStore.clearCache(true);
                                KingCardManager.getInstance().postCheckMessage("CLOAD_CLEAR_CACHE", false, null);
                            }
                            if (!TextUtils.isEmpty(entry1)) {
                                getConfigStore().putBoolean(PrefKeys.KEY_6041_1, "1".equals(entry1));
                            }
                            // Entries 2 to 4 are optional; entry 4 is stored as int 1 for "1" and
                            // as 0 for any other non-empty text.
                            if (stringList.names.size() >= 3) {
                                String entry2 = stringList.names.get(2);
                                if (!TextUtils.isEmpty(entry2)) {
                                    getConfigStore().putBoolean(PrefKeys.KEY_6041_2, "1".equals(entry2));
                                }
                            }
                            if (stringList.names.size() >= 4) {
                                String entry3 = stringList.names.get(3);
                                if (!TextUtils.isEmpty(entry3)) {
                                    try {
                                        getConfigStore().putLong(ConstantKeys.KEY_6041_3, Long.parseLong(entry3));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            if (stringList.names.size() >= 5) {
                                String entry4 = stringList.names.get(4);
                                if (!TextUtils.isEmpty(entry4)) {
                                    try {
                                        getConfigStore().putInt(ConstantKeys.KEY_6041_4, "1".equals(entry4) ? 1 : 0);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                            return;
                        default:
                            return;
                    }
                } else {
                    // Only one field is required; item 1 is read only when the list's size shows
                    // it exists.
                    if (!PushAckHelper.hasFields(stringList, 1)) {
                        TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
                        return;
                    }
                    String item0 = stringList.names.get(0);
                    String item1 = stringList.names.size() > 1 ? stringList.names.get(1) : null;
                    if (!TextUtils.isEmpty(item0)) {
                        // All three values in this branch are parsed as longs without a guard; a
                        // bad entry stops handle with NumberFormatException before any result is
                        // reported.
                        getConfigStore().putLong(PrefKeys.KEY_6200_0, Long.parseLong(item0));
                    }
                    if (!TextUtils.isEmpty(item1)) {
                        getConfigStore().putLong(ConfigKeys.KEY_6200_1, Long.parseLong(item1));
                    }
                    if (stringList.names.size() > 2) {
                        String item2 = stringList.names.get(2);
                        if (!TextUtils.isEmpty(item2)) {
                            getConfigStore().putLong(ConfigKeys.KEY_6200_2, Long.parseLong(item2));
                        }
                    }
                    TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
                }
            } else if (!PushAckHelper.hasFields(stringList, 1)) {
                TaskDispatcher.reportResult(pushId, seqNo, dataPack, 2);
            } else {
                String item0 = stringList.names.get(0);
                if (!TextUtils.isEmpty(item0)) {
                    getConfigStore().putInt(ConstantKeys.KEY_2071_0, Integer.parseInt(item0));
                }
                try {
                    if (stringList.names.size() > 1) {
                        String item1 = stringList.names.get(1);
                        if (!TextUtils.isEmpty(item1)) {
                            getConfigStore().putInt(ConstantKeys.KEY_2071_1, Integer.parseInt(item1));
                        }
                    }
                } catch (Exception e) {
                }
                TaskDispatcher.reportResult(pushId, seqNo, dataPack, 1);
            }
        }
    }
}
