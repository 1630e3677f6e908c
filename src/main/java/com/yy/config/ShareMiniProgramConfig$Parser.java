package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * auto-generate code
 */
public class ShareMiniProgramConfig$Parser implements DataParser<ShareMiniProgramConfigData> {

    @Override
    public ShareMiniProgramConfigData parse(Map<String, String> configs) {
        // The returned Gson is not used; only the call's own effect matters here.
        Publess.gson();
        ShareMiniProgramConfigData data = new ShareMiniProgramConfigData();
        // The config key is shareWeChatMiniProgramSwitch, not the class name; a missing key leaves
        // mSwitch at its default.
        String keyData = configs.get("shareWeChatMiniProgramSwitch");
        if (keyData != null) {
            try {

				JSONObject json = new JSONObject(keyData);
                // The value is read with getString and then converted, so "1" and 1 both give 1.
                data.mSwitch = Integer.valueOf(json.getString("switch"));

            } catch (JSONException | NumberFormatException e) {
                // A JSON error or a non-integer value is logged, and the partly filled data object
                // is still returned.
                Publess.logger().e(e);
            }
        }
        return data;
    }
}
