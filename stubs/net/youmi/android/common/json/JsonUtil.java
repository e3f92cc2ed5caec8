/* Stand-in for the Youmi SDK's JSON helper. */
package net.youmi.android.common.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	public static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException | NullPointerException e) {
			return null;
		}
	}

	public static String getString(JSONObject object, String key, String fallback) {
		return object == null ? fallback : object.optString(key, fallback);
	}
}
