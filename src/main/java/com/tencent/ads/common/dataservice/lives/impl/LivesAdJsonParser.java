/*
 * Turns a UTF-8 JSON ad response into one VideoInfo. parse decodes the bytes, builds the root
 * JSONObject and hands it to a fixed sequence of section parsers. Each of those reads one
 * top-level key and, when that key is present, writes its results into the shared result field.
 * The ad list section fans out to per-item, per-creative and report parsers that walk keys as they
 * come. The location section adds ticker entries for mid-roll, ivb, corner sign and click-to-buy
 * points. Absent sections are skipped silently, optional fields fall back to defaults, and any
 * throwable during parsing turns the whole answer into null.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.AnchorBindingItem;
import com.tencent.ads.data.AnchorRuleItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.core.tads.constants.AdJumpAction;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivesAdJsonParser implements LivesAdParser {

    private static final String TAG = "LivesAdJsonParser";

    /**
     * Output of the parse call in progress. parse replaces it at the start of every call, and
     * every helper writes into whichever instance it holds at that moment, so the helpers only
     * make sense when reached from parse.
     */
    private VideoInfo result;

    /**
     * Builds a fresh VideoInfo and fills it section by section in a fixed order. A section that is
     * missing leaves the matching VideoInfo fields as the fresh instance had them; only a thrown
     * error changes the outcome, and then to null.
     */
    @Override
    public VideoInfo parse(byte[] data) {
        result = new VideoInfo();
        try {
            // A null array fails here, as malformed JSON fails on the next line; both end in the
            // catch below with a null return.
            String jsonText = new String(data, "UTF-8");
            JSONObject json = new JSONObject(jsonText);
            parseAdList(json);
            parseAdGetv(json);
            parseAdLoc(json);
            parseSceneInfo(json);
            parseNewAnchorBinding(json);
            parseIndexList(json);

            // On builds where offline ads are not supported, the offline index list and r90 stay
            // unset even if the response carries them.
            if(FeatureUtils.isSupportOfflineAd()) {
            	 parseOfflineIndex(json);
            }
        } catch (Throwable e) {
            // This also covers runtime errors thrown by helpers, and the whole response is then
            // dropped.
            return null;
        }

        return result;
    }

    /**
     * Reads the top-level anchor_binding array into NewAnchorBindingItem objects, one per object
     * entry, and skips non-object entries. Each item is added to the list before its order_list is
     * checked, so a binding without order_list is still kept, just with no order list set. Every
     * order entry is stamped with the parent's scene_id.
     */
    private void parseNewAnchorBinding(JSONObject json) {
        JSONArray array = json.optJSONArray("anchor_binding");
        if (array == null) {
            return;
        }

        List<NewAnchorBindingItem> list = new ArrayList<NewAnchorBindingItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                NewAnchorBindingItem item = new NewAnchorBindingItem();
                String sceneId = jsonObject.optString("scene_id");
                item.setSceneId(sceneId);
                // time goes through parseInteger, so a missing or non-numeric value becomes 0.
                item.setTime(parseInteger(jsonObject, "time"));
                list.add(item);

                JSONArray arrayOrderList = jsonObject.optJSONArray("order_list");
                if (arrayOrderList == null) {
                    continue;
                }

                List<NewAnchorBindingItem.OrderListItem> listOrderListItem = new ArrayList<NewAnchorBindingItem.OrderListItem>();
                for (int j = 0; j < arrayOrderList.length(); j++) {
                    JSONObject jsonObjectOrderListItem = arrayOrderList.optJSONObject(j);
                    if (jsonObjectOrderListItem != null) {
                        listOrderListItem.add(parseAnchorBindingOrderListItem(sceneId, jsonObjectOrderListItem));
                    }
                }

                item.setOrderList(listOrderListItem.toArray(new NewAnchorBindingItem.OrderListItem[listOrderListItem.size()]));
            }
        }

        result.setAnchorBindingItems(list.toArray(new NewAnchorBindingItem[list.size()]));
    }

    /**
     * order_id goes through the two-argument parseLong, so it becomes -1 when missing or
     * non-numeric. The integer report fields fall back to 0 and the string fields to the empty
     * string. The nested anchor object is parsed by parseAnchor, which yields null when the object
     * is absent.
     */
    private NewAnchorBindingItem.OrderListItem parseAnchorBindingOrderListItem(String sceneId, JSONObject json) {
        if (json == null) {
            return null;
        }

        NewAnchorBindingItem.OrderListItem item = new NewAnchorBindingItem.OrderListItem();
        item.setSceneId(sceneId);
        item.setOid(parseLong(json, "order_id"));
        item.setCreId(json.optString("cre_id"));
        item.setReportTime(parseInteger(json, "report_time"));
        item.setReportUrl(json.optString("report_url"));
        item.setReportRange(parseInteger(json, "report_range"));
        item.setReportBegin(parseInteger(json, "report_begin"));
        item.setReportEnd(parseInteger(json, "report_end"));
        item.setLink(json.optString("link"));
        item.setAnchor(parseAnchor(json.optJSONObject("anchor")));
        return item;
    }

    /**
     * Builds the per-ad binding found under an ad item's own anchor_binding key. All five fields
     * are read as strings and default to the empty string, so this method never returns null.
     */
    private AnchorBindingItem parseAnchorBindingItem(JSONObject json) {
        String cid = json.optString("cid");
        String anchorRuleId = json.optString("anchor_rule_id");
        String anchorId = json.optString("anchor_id");
        String link = json.optString("link");
        String reportUrl = json.optString("report_url");
        
        return new AnchorBindingItem(cid, anchorRuleId, anchorId, link, reportUrl);
    }

    /**
     * Reads scene_info.anchor_rule into AnchorRuleItem objects, building each anchor through
     * parseAnchor. A rule whose anchor array is missing is skipped entirely, while a rule whose
     * array is present but empty is kept with a zero-length anchor array.
     */
    private void parseSceneInfo(JSONObject json) {
        JSONObject sceneInfoJson = json.optJSONObject("scene_info");
        if (sceneInfoJson == null) {
            return;
        }

        JSONArray array = sceneInfoJson.optJSONArray("anchor_rule");
        if (array == null) {
            return;
        }

        List<AnchorRuleItem> list = new ArrayList<AnchorRuleItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                String id = jsonObject.optString("id");
                String ruleType = jsonObject.optString("type");

                JSONArray anchorArray = jsonObject.optJSONArray("anchor");
                if (anchorArray == null) {
                    continue;
                }

                List<Anchor> listAnchor = new ArrayList<Anchor>();
                for (int j = 0; j < anchorArray.length(); j++) {
                    JSONObject anchorJsonObject = anchorArray.optJSONObject(j);
                    if (anchorJsonObject != null) {
                        Anchor anchor = parseAnchor(anchorJsonObject);
                        if (anchor != null) {
                            listAnchor.add(anchor);
                        }
                    }
                }
                Anchor[] anchors = listAnchor.toArray(new Anchor[listAnchor.size()]);
                list.add(new AnchorRuleItem(id, ruleType, anchors));
            }
        }
        result.setAnchorRuleItems(list.toArray(new AnchorRuleItem[list.size()]));
    }

    /**
     * Parses one anchor's geometry and timing. Position, size and ratio use parseDouble and
     * default to 0. begin, end and interval use the two-argument parseLong and default to -1,
     * whereas play_time gets an explicit default of 0. For example, an object holding only id a
     * and begin 5 yields begin 5, end -1, interval -1 and play time 0.
     */
    private Anchor parseAnchor(JSONObject json) {
        if (json == null) {
            return null;
        }

        String id = json.optString("id");
        double posX = parseDouble(json, "pos_x");
        double posY = parseDouble(json, "pos_y");
        double posW = parseDouble(json, "pos_w");
        double posH = parseDouble(json, "pos_h");
        double ratio = parseDouble(json, "ratio");
        long begin = parseLong(json, "begin");
        long end = parseLong(json, "end");
        long interval = parseLong(json, "interval");
        long playTime = parseLong(json, "play_time", 0);

        Anchor anchor = new Anchor(id, posX, posY, posW, posH, ratio, begin, end, interval);
        anchor.setPlayTime(playTime);
        return anchor;
    }

    /**
     * Copies the adGetv section onto the result. The org.json opt getters give 0 for missing
     * numbers and the empty string for a missing m3u8, so once the section exists every setter
     * here runs with some value.
     */
    private void parseAdGetv(JSONObject json) {
        JSONObject adGetvJson = json.optJSONObject("adGetv");
        if (adGetvJson == null) {
            return;
        }

        int merged = adGetvJson.optInt("merged");
        result.setMerged(merged);

        long oid2url = adGetvJson.optLong("oid2url");
        result.setOid2url(oid2url);

        int br = adGetvJson.optInt("br");
        result.setBr(br);

        int id = adGetvJson.optInt("id");
        result.setId(id);

        String m3u8 = adGetvJson.optString("m3u8");
        result.setHlsUrl(m3u8);
    }

    /**
     * Copies the adLoc section onto the result, then hands the same section to the four ticker
     * parsers. They append to the result's ticker list in this order: mid-roll, ivb, corner sign,
     * click-to-buy.
     */
    private void parseAdLoc(JSONObject json) {
        JSONObject adLocJson = json.optJSONObject("adLoc");
        if (adLocJson == null) {
            return;
        }

        int isvip = adLocJson.optInt("isvip");
        result.setIsVip(isvip);

        int duration = adLocJson.optInt("duration");
        result.setVideoDuration(duration);

        int adFlag = adLocJson.optInt("adFlag");
        result.setAdFlag(adFlag);

        String aid = adLocJson.optString("aid");
        result.setAid(aid);
        
        String oaid = adLocJson.optString("oaid");
        result.setOaid(oaid);

        String vid2aid = adLocJson.optString("vid2aid");
        result.setVid2aid(vid2aid);

        // tpid is read as an int and then turned into text, so a missing or non-numeric value is
        // stored as 0 rather than as an empty string.
        int tpid = adLocJson.optInt("tpid");
        result.setTpid(String.valueOf(tpid));

        String vid = adLocJson.optString("vid");
        result.setVid(vid);

        parseMidRollInfo(adLocJson);
        parseIvbInfo(adLocJson);
        parseCornerSignInfo(adLocJson);
        parseClickBuyInfo(adLocJson);
    }

    /**
     * Reads adList. The has_scene_info flag is stored as soon as the section exists, even when the
     * item array is missing. Each object in item becomes an AdItem through parseAdItem and
     * receives a per-type running count. The finished array goes through reviseAdItemArray before
     * it is stored.
     */
    private void parseAdList(JSONObject json) {
        JSONObject adListJson = json.optJSONObject("adList");
        if (adListJson == null) {
            return;
        }

        String hasSceneInfo = adListJson.optString("has_scene_info");
        result.setHasSceneInfo(hasSceneInfo);

        JSONArray array = adListJson.optJSONArray("item");
        if (array == null) {
            return;
        }

        List<AdItem> list = new ArrayList<AdItem>();
        // Maps each ad type string to the next count to hand out for that type; counting starts at
        // 1 and runs separately for every type.
        Map<String, Integer> lcountMap = new HashMap<String, Integer>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                AdItem item = parseAdItem(jsonObject);
                if (item != null) {
                    list.add(item);
                }
                
                // Example: items of type WL, WL, WC, WL get counts 1, 2, 1, 3.
                Integer lcount = lcountMap.get(item.getType());
                if(lcount == null) {
                    lcount = 1;
                }
                
                item.setLcount(lcount);
                lcount++;
                lcountMap.put(item.getType(), lcount);
                
            }
        }
        AdItem[] adItems = list.toArray(new AdItem[list.size()]);
        reviseAdItemArray(adItems);
        result.setAdItemArray(adItems);
    }

    /**
     * Reads indexList into MediaItem objects together with their per-date tracking entries. A
     * media entry whose index array is missing is dropped completely, because the continue comes
     * before list.add. An index entry that lacks WVL, WPB or WDF just leaves that rot field unset.
     */
    private void parseIndexList(JSONObject json) {
        JSONArray array = json.optJSONArray("indexList");
        if (array == null) {
            return;
        }

        List<VideoInfo.MediaItem> list = new ArrayList<VideoInfo.MediaItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }

            VideoInfo.MediaItem mediaItem = new VideoInfo.MediaItem();
            mediaItem.mediaId = jsonObject.optString("media_id");
            mediaItem.mediaType = jsonObject.optString("media_type");
            mediaItem.adid = jsonObject.optString("adid");
            
            JSONArray adTrackingindexArray = jsonObject.optJSONArray("index");
            if (adTrackingindexArray == null) {
                continue;
            }

            List<VideoInfo.IndexItem> trackingList = new ArrayList<VideoInfo.IndexItem>();
            for (int j = 0; j < adTrackingindexArray.length(); j++) {
                JSONObject trackingIndexJsonObject = adTrackingindexArray.optJSONObject(j);
                if (trackingIndexJsonObject == null) {
                    continue;
                }
                
                VideoInfo.IndexItem indexItem = new VideoInfo.IndexItem();
                indexItem.date = trackingIndexJsonObject.optString("date");
                
                JSONObject wvlJson = trackingIndexJsonObject.optJSONObject("WVL");
                if (wvlJson != null) {
                    indexItem.wvlRot = wvlJson.optString("rot");
                }
                
                JSONObject wpbJson = trackingIndexJsonObject.optJSONObject("WPB");
                if (wpbJson != null) {
                    indexItem.wpbRot = wpbJson.optString("rot");
                }
                
                JSONObject wdfJson = trackingIndexJsonObject.optJSONObject("WDF");
                if (wdfJson != null) {
                    indexItem.wdfRot = wdfJson.optString("rot");
                }
                
                trackingList.add(indexItem);
              
            }

            mediaItem.indexItems = trackingList.toArray(new VideoInfo.IndexItem[trackingList.size()]);
            list.add(mediaItem);
        }

        result.setMediaItems(list.toArray(new VideoInfo.MediaItem[list.size()]));
    }

    /**
     * Reads offline_index. Only the first element of r90 is used, and it is stored before the
     * index list is examined, so r90 survives even when indexlist is missing or empty. In those
     * two cases the offline index list on the result is never set. Each index object passes its
     * sum, lcount, adtype and orders to OfflineManager.Index.fromParams, with the opt defaults of
     * 0 and the empty string.
     */
    private void parseOfflineIndex(JSONObject json) {
        JSONObject offlineIndexJson = json.optJSONObject("offline_index");
        if(offlineIndexJson == null) {
            return;
        }
        
        JSONArray r90JSONArray = offlineIndexJson.optJSONArray("r90");
        if(r90JSONArray != null && r90JSONArray.length() > 0) {
            String r90 = r90JSONArray.optString(0);
            result.setR90(r90);
        }

        JSONArray indexArray = offlineIndexJson.optJSONArray("indexlist");
        if(indexArray == null) {
            return;
        }

        if(indexArray.length() == 0) {
            return;
        }

        ArrayList<OfflineManager.Index> indexlist = new ArrayList<OfflineManager.Index>();
        for(int i = 0; i < indexArray.length(); i++) {
            JSONObject indexObject = indexArray.optJSONObject(i);
            if(indexObject == null) {
                continue;
            }

            int sum = indexObject.optInt("sum");
            int lcount = indexObject.optInt("lcount");
            String adtype = indexObject.optString("adtype");
            String orders = indexObject.optString("orders");
            OfflineManager.Index index = OfflineManager.Index.fromParams(sum, lcount, adtype, orders);
            indexlist.add(index);
        }

        result.setOfflineIndexList(indexlist);
    }

    /**
     * Builds one AdItem by walking every key of the item object and dispatching on the key name;
     * unknown keys are ignored. Because dispatch follows the object's key iteration, two keys that
     * feed one field are settled by order: whichever is processed later wins. This applies to
     * video_report_url and videoReportUrl, and to duration and a creative's duration. Some
     * branches also write through the shared result via parseDateList and handleControlParams, so
     * result must already exist when this runs.
     */
    private AdItem parseAdItem(JSONObject jsonObjItem) {
        AdItem adItem = new AdItem();

        Iterator<String> it = jsonObjItem.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            // opt returns null only for a missing key. A JSON null comes back as JSONObject.NULL,
            // which passes this check and becomes the text null below.
            Object valueObject = jsonObjItem.opt(key);
            if (valueObject == null) {
                continue;
            }

            // Every value is also taken as text, so numbers can be tested with Utils.isNumeric and
            // plain values stored as strings. Branches that need the structure use valueObject
            // instead.
            String value = String.valueOf(valueObject);
            if ("order_id".equals(key)) {
                // A numeric order_id is parsed as a long; any other text gives the fixed order id
                // 1.
                if (Utils.isNumeric(value)) {
                    adItem.setOid(Long.valueOf(value));
                } else {
                    adItem.setOid(1L);
                }
            } else if ("type".equals(key)) {
                adItem.setType(value);
            } else if ("display_code".equals(key)) {
                // display_code sets at most one of these flags per item; an unrecognised code sets
                // none of them.
                if ("blur_background".equals(value)) {
                    adItem.setBlurBgAd(true);
                } else if ("RichMediaFront".equals(value)) {
                    adItem.setRichMediaAd(true);
                } else if ("VipCommend".equals(value)) {
                    adItem.setVipCommendAd(true);
                } else if ("vvMonitor".equals(value)) {
                	adItem.setVVMonitor(true);
                } else if ("RedEnvelopeRain".equals(value)) {
                    adItem.setRedEnvelopeRain(true);
                }
            } else if ("dsp_name".equals(key)) {
                adItem.setDspName(value);
            } else if ("link".equals(key)) {
                adItem.setClickUrl(value);
            } else if ("pass_through_params".equals(key)) {
            	// Only an object value is read, and both canvas links default to the empty string
            	// when they are absent.
            	if(valueObject instanceof JSONObject) {
                	JSONObject jsonObject = (JSONObject)valueObject;
                	//画布广告参数下发
                	String horizontalUrl  = jsonObject.optString("horizontal_native_link");
                	adItem.setCanvasHorizontalUrl(horizontalUrl);
                	String verticalUrl = jsonObject.optString("vertical_native_link");
                	adItem.setCanvasVerticalUrl(verticalUrl);
                }
            } else if ("duration".equals(key)) {
                if (Utils.isNumeric(value)) {
                    int duration = Integer.parseInt(value);
                    adItem.setDuration(duration);
                }
            } else if ("weight".equals(key)) {
                if (Utils.isNumeric(value)) {
                    int weight = Integer.parseInt(value);
                    adItem.setWeight(weight);
                }
            } else if ("cover_id".equals(key)) {
                
            } else if ("reportUrl".equals(key)) {
				// The report time comes from the sibling ReportTime key, not from this value. If
				// that key is missing or non-numeric, the ReportItem is built with time 0.
				int reportTime = 0;
				String reportTimeStr = jsonObjItem.optString("ReportTime");
				if (Utils.isNumeric(reportTimeStr)) {
					reportTime = Integer.valueOf(reportTimeStr);
				}
                adItem.setReportItem(new ReportItem(value, reportTime));
            } else if ("no_click".equals(key)) {
                adItem.setNoClick(value);
            } else if ("time_list".equals(key)) {
                if (!TextUtils.isEmpty(value)) {
                    // A new SimpleDateFormat is built for each item. The splitting of the date
                    // list is done by VideoInfo.parseDateList, which receives the ad item to fill.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    result.parseDateList(adItem, value, simpleDateFormat);
                }
            } else if("inner_jump".equals(key)) {

            }else if ("creative".equals(key)) {
            	// Only an array value is read, and non-object entries are skipped. Each creative
            	// is parsed against this item, so a creative's numeric duration is copied back
            	// onto the item.
            	if(valueObject instanceof JSONArray) {
                    List<CreativeItem> creativeList = new ArrayList<CreativeItem>();
                    JSONArray contentArray = (JSONArray)valueObject;
                    for(int j = 0; j < contentArray.length(); j++) {
                        JSONObject contentItem = contentArray.optJSONObject(j);
                        if(contentItem != null) {
                            CreativeItem creativeItem = parseCreativeItem(adItem, contentItem);
                            if(creativeItem != null) {
                                creativeList.add(creativeItem);
                            }
                        }
                    }
                    adItem.setCreativeItems(creativeList.toArray(new CreativeItem[creativeList.size()]));
            	}
            } else if ("ad_id".equals(key)) {
            	// These numeric ids are read again through optInt or optLong rather than from the
            	// text value. That coerces numeric strings and yields 0 when the value cannot be
            	// read as a number.
            	int adId = jsonObjItem.optInt("ad_id");
            	adItem.setAdId(adId);
            } else if ("advertiser_id".equals(key)) {
            	long advertiserId = jsonObjItem.optLong("advertiser_id");
            	adItem.setAdvertiserId(advertiserId);
            } else if ("product_id".equals(key)) {
            	int productId = jsonObjItem.optInt("product_id");
            	adItem.setProductId(productId);
            } else if ("product_type".equals(key)) {
            	int productType = jsonObjItem.optInt("product_type");
            	adItem.setProductType(productType);
            } else if ("industry_id".equals(key)) {
            	int industryId = jsonObjItem.optInt("industry_id");
            	adItem.setIndustryId(industryId);
            } else if ("order_source".equals(key)) {
            	int orderSource = jsonObjItem.optInt("order_source");
                adItem.setOrderSource(orderSource);
            } else if ("order_type".equals(key)) {
            	int orderType = jsonObjItem.optInt("order_type");
                adItem.setOrderType(orderType);
            } else if ("anchor_binding".equals(key)) {
                // These per-item bindings use AnchorBindingItem, separate from the top-level
                // anchor_binding array that parseNewAnchorBinding handles.
                if(valueObject instanceof JSONArray) {
                    List<AnchorBindingItem> anchorBindingList = new ArrayList<AnchorBindingItem>();
                    JSONArray contentArray = (JSONArray)valueObject;
                    for(int j = 0; j < contentArray.length(); j++) {
                        JSONObject contentItem = contentArray.optJSONObject(j);
                        if(contentItem != null) {
                            AnchorBindingItem anchorBindingItem = parseAnchorBindingItem(contentItem);
                            if(anchorBindingItem != null) {
                                anchorBindingList.add(anchorBindingItem);
                            }
                        }
                    }
                    adItem.setAnchorBindingItems(anchorBindingList.toArray(new AnchorBindingItem[anchorBindingList.size()]));
                }
            } else if ("expired_time".equals(key) ) {
                // expired_time is stored only when it is numeric; otherwise the item keeps
                // whatever expiry it already had.
                if (Utils.isNumeric(value)) {
                    adItem.setExpiredTime(Long.valueOf(value));
                }
            } else if ("params".equals(key)) {
                // params is handled only when it arrives as a JSON string; an object or a number
                // under this key is ignored.
                if(valueObject instanceof String) {
                    parseAdItemParams(adItem, (String)valueObject);
                }
            } else if ("image".equals(key)) {
            	// Collects every usable image URL but takes size, md5, vid, cs and type from the
            	// first usable entry only. An entry is usable when its url is non-empty and does
            	// not end in .json. Example: urls a.json, b.jpg and c.jpg give a list of b.jpg and
            	// c.jpg, with the metadata taken from b.jpg.
            	if(valueObject instanceof JSONArray) {
                    ArrayList<String> urlList = new ArrayList<String>();
                    JSONArray contentArray = (JSONArray)valueObject;
                    String width = null;
                    String height = null;
                    String md5 = null;
                    String vid = null;
                    String cs = null;
                    int type = 0;
                    boolean hasFirstImage = false;
                    for(int j = 0; j < contentArray.length(); j++) {
                        JSONObject imageJsonObject = contentArray.optJSONObject(j);
                        if(imageJsonObject != null) {
                            String imageUrl = imageJsonObject.optString("url");
                            if(!TextUtils.isEmpty(imageUrl) && !imageUrl.endsWith(".json")) {
                                urlList.add(imageJsonObject.optString("url"));

                                if(!hasFirstImage) {
                                    hasFirstImage = true;
                                    width = imageJsonObject.optString("width");
                                    height = imageJsonObject.optString("height");
                                    md5 = imageJsonObject.optString("md5");
                                    vid = imageJsonObject.optString("vid");
                                    cs = imageJsonObject.optString("cs");
                                    type = imageJsonObject.optInt("type");
                                }
                            }
                        }
                    }

                    // These setters run even when no usable image was found. In that case the list
                    // is empty, md5 and vid are null and the file type is 0. Width, height and
                    // file size are set only when their text is numeric.
                    adItem.setUrlList(urlList);
                    adItem.setMd5(md5);
                    adItem.setVid(vid);
                    if (Utils.isNumeric(width)) {
                        adItem.setWidth(Integer.valueOf(width));
                    }
                    if (Utils.isNumeric(height)) {
                        adItem.setHeight(Integer.valueOf(height));
                    }

                    if(Utils.isNumeric(cs)) {
                        adItem.setFileSize(Long.parseLong(cs));
                    }
                    adItem.setFileType(type);
                }
            } else if ("reportUrlOther".equals(key)) {
                // The three report keys share one shape: an object whose reportitem array holds
                // the entries. Any other shape leaves the matching field untouched.
                if(valueObject instanceof JSONObject) {
                    Object reportItemObj = ((JSONObject)valueObject).opt("reportitem");
                    if(reportItemObj instanceof JSONArray) {
                        adItem.setReportUrlOther(parseReportItems((JSONArray)reportItemObj));
                    }
                }
            } else if ("reportUrlSDK".equals(key)) {
                if(valueObject instanceof JSONObject) {
                    Object reportItemObj = ((JSONObject)valueObject).opt("reportitem");
                    if(reportItemObj instanceof JSONArray) {
                        adItem.setReportSdkItem(parseReportItems((JSONArray)reportItemObj));
                    }
                }
            } else if ("clickReportUrlOther".equals(key)) {
                if(valueObject instanceof JSONObject) {
                    Object reportItemObj = ((JSONObject)valueObject).opt("reportitem");
                    if(reportItemObj instanceof JSONArray) {
                        adItem.setReportClickItems(parseReportClickItems((JSONArray)reportItemObj));
                    }
                }
            } else if ("anchor_info".equals(key)) {
                if(valueObject instanceof JSONObject) {
                    JSONArray anchorArray = ((JSONObject)valueObject).optJSONArray("anchor");
                    if(anchorArray != null && anchorArray.length() > 0) {
                        // Only the first anchor of anchor_info is used; any later ones are
                        // ignored.
                        JSONObject anchorObject = anchorArray.optJSONObject(0);
                        if(anchorObject != null) {
                            adItem.setAnchor(parseAnchor(anchorObject));
                        }
                    }
                }
            } else if ("avoidDialog".equals(key)) {
                // Only the text 1 turns this on. A JSON true becomes the text true and therefore
                // gives false.
                adItem.setAvoidDialog("1".equals(value) ? true : false);
            } else if ("act_type".equals(key)) {
                // Like the other numeric keys, a value that is not numeric is ignored.
                if (Utils.isNumeric(value)) {
                    int actType = Integer.parseInt(value);
                    adItem.setActType(actType);
                }
            } else if ("url".equals(key)) {
                adItem.setUrl(value);
            } else if ("effectReportUrl".equals(key)) {
                adItem.setEffectReportUrl(value);
            } else if ("feedbackReportUrl".equals(key)) {
                adItem.setFeedbackReportUrl(value);
            } else if ("video_report_url".equals(key)) {
            	adItem.setVideoReportUrl(value);
            } else if ("videoReportUrl".equals(key)) {
            	adItem.setVideoReportUrl(value);
            } else if ("resource_url0".equals(key)) {
                adItem.setResourceUrl0(value);
            } else if ("server_data".equals(key)) {
                adItem.setServerData(value);
            } else if ("jump_actions".equals(key)) {
                toJumpActions(adItem, value);
            } else if ("vip_skip_title".equals(key)) {
                adItem.setVipSkipTitle(value);
            } else if ("vip_purchase_link".equals(key)) {
                adItem.setVipPurchaseLink(value);
            }
        }

        return adItem;
    }

    /**
     * Deserialises jump_actions with Gson into a list of AdJumpAction. An empty value is skipped,
     * and malformed JSON is swallowed, which leaves jumpActions as it was.
     */
    private void toJumpActions(AdItem adItem, String value) {
        if (!TextUtils.isEmpty(value) && adItem != null) {
            try {
                adItem.jumpActions = GsonProvider.getGsonInstance().fromJson(value,
                    new TypeToken<List<AdJumpAction>>() {
                    }.getType());
            } catch (JsonSyntaxException e) {
                //ignore
            }
        }
    }

    /**
     * Keeps the raw params string on the item and lets VideoInfo interpret it for that item.
     */
    private void parseAdItemParams(AdItem adItem, String params) {
        adItem.setControlParams(params);
        result.handleControlParams(adItem, params);
    }

    /**
     * Turns adLoc.breakTime.t, a list of break points in seconds, into mid-roll ticker entries in
     * milliseconds. Example: 12.5 becomes 12500. An entry that does not parse as a float is
     * skipped, but the loop index still advances, so the last argument of each kept entry is its
     * position in the original array.
     */
    private void parseMidRollInfo(JSONObject jsonObject) {
        JSONObject breakTimeJson = jsonObject.optJSONObject("breakTime");
        if (breakTimeJson == null) {
            return;
        }

        JSONArray tArray = breakTimeJson.optJSONArray("t");
        if (tArray == null) {
            return;
        }

        List<AdTickerInfo> list = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < tArray.length(); i++) {
            String timeSecond = tArray.optString(i);
            if (timeSecond != null) {
                try {
                    float seconds = Float.parseFloat(timeSecond);
                    // ticker type 4: mid-roll ad
                    list.add(new AdTickerInfo(4, -1, (int) (seconds * 1000), i));
                } catch (NumberFormatException e) {

                }
            }
        }

        result.getTickerInfoList().addAll(list);
    }

    /**
     * Converts each object in adLoc.mult.ivb into an ivb ticker. type and time are read as ints
     * with a default of 0, and time is passed on unscaled, unlike the mid-roll seconds. The last
     * argument is the entry's array position, with skipped non-object entries still counted.
     */
    private void parseIvbInfo(JSONObject jsonObject) {
        JSONObject multJsonObject = jsonObject.optJSONObject("mult");
        if (multJsonObject == null) {
            return;
        }

        JSONArray ivbArray = multJsonObject.optJSONArray("ivb");
        if (ivbArray == null) {
            return;
        }

        List<AdTickerInfo> list = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < ivbArray.length(); i++) {
            JSONObject ivbItem = ivbArray.optJSONObject(i);
            if (ivbItem != null) {
                try {
                    int type = ivbItem.optInt("type");
                    int time = ivbItem.optInt("time");
                    // ticker type 5: ivb
                    list.add(new AdTickerInfo(5, type, time, i));
                } catch (NumberFormatException e) {

                }
            }
        }

        result.getTickerInfoList().addAll(list);
    }

    /**
     * Same shape as the ivb parser, but it reads mult.imgtag and produces corner sign tickers.
     */
    private void parseCornerSignInfo(JSONObject jsonObject) {
        JSONObject multJsonObject = jsonObject.optJSONObject("mult");
        if (multJsonObject == null) {
            return;
        }

        JSONArray ivbArray = multJsonObject.optJSONArray("imgtag");
        if (ivbArray == null) {
            return;
        }

        List<AdTickerInfo> list = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < ivbArray.length(); i++) {
            JSONObject ivbItem = ivbArray.optJSONObject(i);
            if (ivbItem != null) {
                try {
                    int type = ivbItem.optInt("type");
                    int time = ivbItem.optInt("time");
                    // ticker type 6: corner sign
                    list.add(new AdTickerInfo(6, type, time, i));
                } catch (NumberFormatException e) {

                }
            }
        }

        result.getTickerInfoList().addAll(list);
    }

    /**
     * Same shape again, reading mult.watchbuy for click-to-buy tickers. Each of these three
     * helpers reads mult on its own, so a missing mult makes each of them return early.
     */
    private void parseClickBuyInfo(JSONObject jsonObject) {
        JSONObject multJsonObject = jsonObject.optJSONObject("mult");
        if (multJsonObject == null) {
            return;
        }

        JSONArray ivbArray = multJsonObject.optJSONArray("watchbuy");
        if (ivbArray == null) {
            return;
        }

        List<AdTickerInfo> list = new ArrayList<AdTickerInfo>();
        for (int i = 0; i < ivbArray.length(); i++) {
            JSONObject ivbItem = ivbArray.optJSONObject(i);
            if (ivbItem != null) {
                try {
                    int type = ivbItem.optInt("type");
                    int time = ivbItem.optInt("time");
                    // ticker type 8: click to buy
                    list.add(new AdTickerInfo(8, type, time, i));
                } catch (NumberFormatException e) {

                }
            }
        }

        result.getTickerInfoList().addAll(list);
    }

    /**
     * Builds one creative by key dispatch, the same way parseAdItem works. A numeric duration is
     * written to both the creative and the owning ad item, so with several creatives the item ends
     * up with the duration of the last creative processed.
     */
    private CreativeItem parseCreativeItem(AdItem adItem, JSONObject jsonObjItem) {
        CreativeItem creativeItem = new CreativeItem();

        Iterator<String> it = jsonObjItem.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            Object valueObject = jsonObjItem.opt(key);
            if(valueObject == null) {
                continue;
            }

            String value = String.valueOf(valueObject);
            if("id".equals(key)) {
                creativeItem.setId(value);
            } else if("duration".equals(key)) {
                if (Utils.isNumeric(value)) {
                    int duration = Integer.valueOf(value);
                    creativeItem.setDuration(duration);
                    adItem.setDuration(duration);
                }
            } else if("material".equals(key)) {
                // Every object entry yields a MaterialItem, even when its url is empty. width and
                // height go through parseInteger and default to 0, while md5, vid and cs stay as
                // text.
                if(valueObject instanceof JSONArray) {
                    List<CreativeItem.MaterialItem> materialList = new ArrayList<CreativeItem.MaterialItem>();
                    List<String> urlList = new ArrayList<String>();
                    JSONArray contentArray = (JSONArray)valueObject;
                    for(int j = 0; j < contentArray.length(); j++) {
                        JSONObject materialJsonObject = contentArray.optJSONObject(j);
                        if(materialJsonObject != null) {
                            String url = materialJsonObject.optString("url");
                            urlList.add(url);

                            String md5 = materialJsonObject.optString("md5");
                            String vid = materialJsonObject.optString("vid");
                            String cs = materialJsonObject.optString("cs");
                            int width = parseInteger(materialJsonObject, "width");
                            int height = parseInteger(materialJsonObject, "height");

                            CreativeItem.MaterialItem materialItem = new CreativeItem.MaterialItem(url, md5, width, height, vid, cs);
                            materialList.add(materialItem);
                        }
                    }

                    creativeItem.setMaterialItems(materialList.toArray(new CreativeItem.MaterialItem[materialList.size()]));
                }
            } else if("creative_params".equals(key)) {
                if(valueObject instanceof String) {
                    parseCreativeParam(creativeItem, (String)valueObject);
                }
            } else if("reportUrlOther".equals(key)) {
                if(valueObject instanceof JSONObject) {
                    Object reportItemObj = ((JSONObject)valueObject).opt("reportitem");
                    if(reportItemObj instanceof JSONArray) {
                        creativeItem.setReportOtherItems(parseReportItems((JSONArray)reportItemObj));
                    }
                }
            } else if("reportUrlSDK".equals(key)) {
                if(valueObject instanceof JSONObject) {
                    Object reportItemObj = ((JSONObject)valueObject).opt("reportitem");
                    if(reportItemObj instanceof JSONArray) {
                        creativeItem.setReportSdkItems(parseReportItems((JSONArray)reportItemObj));
                    }
                }
            } else if("clickReportUrlOther".equals(key)) {
                if(valueObject instanceof JSONObject) {
                    Object reportItemObj = ((JSONObject)valueObject).opt("reportitem");
                    if(reportItemObj instanceof JSONArray) {
                        creativeItem.setReportClickItems(parseReportClickItems((JSONArray)reportItemObj));
                    }
                }
            }
        }

        return creativeItem;
    }

    /**
     * creative_params arrives as URL-encoded JSON. After decoding, only the param object of the
     * first creative_param entry is examined. An exclude_stream of N clears the exclude flag. Any
     * other value leaves the creative's default untouched, as does any decoding or parsing
     * failure, because every throwable is swallowed here.
     */
    private void parseCreativeParam(CreativeItem creativeItem, String creativeParams) {
        try {
            String decodeCreativeParams = URLDecoder.decode(creativeParams, "utf-8");
            JSONObject creativeParamsObject = new JSONObject(decodeCreativeParams);
            if(creativeParamsObject.has("creative_param")) {
                JSONArray creativeParamArray = creativeParamsObject.getJSONArray("creative_param");
                if(creativeParamArray.length() > 0) {
                    JSONObject creativeParamObject = creativeParamArray.getJSONObject(0);
                    if(creativeParamObject.has("param")) {
                        JSONObject paramObject = creativeParamObject.getJSONObject("param");
                        String excludeStream = paramObject.optString("exclude_stream");
                        if("N".equals(excludeStream)) {
                            creativeItem.setExcludeStream(false);
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * report_range 1 means a ranged report built from report_begin and report_end. Any other
     * value, including the 0 that a missing range gives, means a single report at reporttime.
     * Example: range 1, begin 3 and end 10 give a ranged item, while reporttime 5 alone gives a
     * point item at 5.
     */
    private ReportItem[] parseReportItems(JSONArray jsonArray) {
        List<ReportItem> list = new ArrayList<ReportItem>();
        for(int i = 0; i < jsonArray.length(); i++) {
            JSONObject reportItemObject = jsonArray.optJSONObject(i);
            if(reportItemObject != null) {
                String url = reportItemObject.optString("url");
                int reportRange = parseInteger(reportItemObject, "report_range");
                if(reportRange == 1) {
                    int reportBegin = parseInteger(reportItemObject, "report_begin");
                    int reportEnd = parseInteger(reportItemObject, "report_end");
                    list.add(new ReportItem(url, reportBegin, reportEnd, reportRange));
                } else {
                    int reportTime = parseInteger(reportItemObject, "reporttime");
                    list.add(new ReportItem(url, reportTime));
                }
            }
        }

        return list.toArray(new ReportItem[list.size()]);
    }

    /**
     * Each click report entry keeps its url along with reporttype and clicktype, both 0 when
     * missing or non-numeric.
     */
    private ReportClickItem[] parseReportClickItems(JSONArray jsonArray) {
        List<ReportClickItem> list = new ArrayList<ReportClickItem>();
        for(int i = 0; i < jsonArray.length(); i++) {
            JSONObject reportItemObject = jsonArray.optJSONObject(i);
            if(reportItemObject != null) {
                String url = reportItemObject.optString("url");
                int reportType = parseInteger(reportItemObject, "reporttype");
                int clickType = parseInteger(reportItemObject, "clicktype");
                list.add(new ReportClickItem(url, reportType, clickType));
            }
        }

        return list.toArray(new ReportClickItem[list.size()]);
    }

    /**
     * Reads the key as text so that numbers and numeric strings are treated alike. A missing key
     * gives an empty string from optString, and whatever Utils.isNumeric rejects returns 0. If
     * text passes the check but does not fit an int, Integer.valueOf throws NumberFormatException,
     * and that carries up to parse.
     */
    private int parseInteger(JSONObject jsonObject, String key) {
        String value = jsonObject.optString(key);
        if(Utils.isNumeric(value)) {
            return Integer.valueOf(value);
        }

        return 0;
    }

    /**
     * Same pattern as parseInteger but checked with Utils.isDouble; rejected or missing values
     * give 0.
     */
    private double parseDouble(JSONObject jsonObject, String key) {
        String value = jsonObject.optString(key);
        if(Utils.isDouble(value)) {
            return Double.valueOf(value);
        }

        return 0;
    }

    /**
     * Defaults to -1, unlike parseInteger and parseDouble, so a missing value stays
     * distinguishable from an explicit 0.
     */
    private long parseLong(JSONObject jsonObject, String key) {
        return parseLong(jsonObject, key, -1);
    }

    private long parseLong(JSONObject jsonObject, String key, long defaultValue) {
        String value = jsonObject.optString(key);
        if(Utils.isNumeric(value)) {
            return Long.valueOf(value);
        }

        return defaultValue;
    }

    /**
     * Clears the trueview flag on every item that is both trueview and a VIP recommend ad. Null
     * entries are passed over, and an array that Utils.isEmpty reports as empty returns at once.
     */
    private void reviseAdItemArray(AdItem[] adItems){
        if(Utils.isEmpty(adItems)){
            return;
        }
        for (AdItem adItem : adItems) {
            if (adItem != null && adItem.isTrueview()) {
                if(adItem.isVipCommendAd()){
                    // VIP recommend ads are not treated as trueview ads
                    adItem.setTrueview(false);
                }
            }
        }
    }
}
