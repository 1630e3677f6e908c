package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * auto-generate code
 */
public class LivePhoneTypeConfig$Parser implements DataParser<LivePhoneTypeData> {

    @Override
    public LivePhoneTypeData parse(Map<String, String> configs) {
        // The returned Gson is discarded; the call only has whatever effect Publess.gson() has on
        // its own.
        Publess.gson();
        LivePhoneTypeData data = new LivePhoneTypeData();
        // When the key is absent, the default LivePhoneTypeData is returned without calling parse.
        String keyData = configs.get("LivePhoneTypeConfig");
        if (keyData != null) {
            try {

				JSONObject json = new JSONObject(keyData);
                // phoneType is read as a string and converted, so a JSON value such as "3" or 3
                // yields 3.
                Integer phoneType = Integer.valueOf(json.getString("phoneType"));
                data.parse(phoneType);

            } catch (JSONException | NumberFormatException e) {
                // Malformed JSON or a missing or non-integer phoneType is logged, and the data
                // object is returned as it stood before parsing.
                Publess.logger().e(e);
            }
        }
        return data;
    }
}
