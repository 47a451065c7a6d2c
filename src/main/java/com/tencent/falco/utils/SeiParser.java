/*
 * Decodes an SEI byte payload into a SeiMessage, parsing the text after the OnTencentMixInfo
 * prefix as JSON. Unprefixed payloads and logged JSON errors return the message holding only the
 * fields set so far.
 */
package com.tencent.falco.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SeiParser {

    public static SeiMessage parse(byte[] uuid_buf){

        SeiMessage attachmentParser = new SeiMessage();

        String sei = new String(uuid_buf);
        try{
            if (sei.startsWith("OnTencentMixInfo")) {
                sei = sei.replaceFirst("OnTencentMixInfo", "");
                JSONObject jsonObject = new JSONObject(sei);
                attachmentParser.type = jsonObject.getString("type");
                // Linkmic messages skip the data object, leaving payload untouched.
                if(!"linkmic".equals(attachmentParser.type)){
                    attachmentParser.payload = jsonObject.getJSONObject("data");
                }
            }
        }catch (JSONException e){
            Log.e("SeiUtil", "parse sei error:"+e.getMessage());
        }

        return attachmentParser;
    }
}
