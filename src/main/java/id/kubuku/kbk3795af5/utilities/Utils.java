/*
 * Converts JSON objects to string maps. toMap reads every key with getString, and appendJsonArray
 * adds one map per array element in order. An element that is not an object throws after the
 * earlier elements were already added.
 */
package id.kubuku.kbk3795af5.utilities;

import java.util.*;

import org.json.*;

public class Utils {
	public static HashMap<String, String> toMap(JSONObject object) throws JSONException {
		HashMap<String, String> map = new HashMap<>();
		for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
			String key = keys.next();
			map.put(key, object.getString(key));
		}
		return map;
	}

	public void appendJsonArray(List<HashMap<String, String>> list, JSONArray array) throws JSONException {
		for (int i = 0; i < array.length(); i++) list.add(toMap(array.getJSONObject(i)));
	}
}
