package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * auto-generate code
 */
public class useBidong$Parser implements DataParser<WallThumpTypeData> {

    @Override
    public WallThumpTypeData parse(Map<String, String> configs) {
        // The Gson result is discarded, as in the sibling parsers.
        Publess.gson();
        WallThumpTypeData data = new WallThumpTypeData();
        // If the useBidong key is absent, a default WallThumpTypeData is returned without calling
        // parse.
        String keyData = configs.get("useBidong");
        if (keyData != null) {
            try {

				JSONObject json = new JSONObject(keyData);
                // useBidongV1 is read as a string and converted; for example, "1" gives 1.
                Integer useBidongV1 = Integer.valueOf(json.getString("useBidongV1"));
                data.parse(useBidongV1);

            } catch (JSONException | NumberFormatException e) {
                // A JSON error or a non-integer value is logged, and data is returned without parse
                // being called.
                Publess.logger().e(e);
            }
        }
        return data;
    }
}
