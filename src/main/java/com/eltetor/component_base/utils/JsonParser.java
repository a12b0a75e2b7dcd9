package com.eltetor.component_base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音听写结果解析
 */
public class JsonParser {

    /**
     * 听写结果 JSON 转为文字。The result holds "ws" (words), each with candidates "cw"; the first
     * candidate's "w" of every word is joined. Text that is not such JSON gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray words = result.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates == null || candidates.length() == 0) {
                    continue;
                }
                ret.append(candidates.getJSONObject(0).optString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
