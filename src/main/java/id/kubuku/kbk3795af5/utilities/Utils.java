package id.kubuku.kbk3795af5.utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
