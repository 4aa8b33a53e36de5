/*
 * Reads, deletes from and sorts the waypoint list, which is kept as one JSON string in the default
 * SharedPreferences. Every call parses the stored string afresh, so callers share no cached copy,
 * and delete writes the whole edited array back.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored waypoints: a JSON array of {name, latitude, longitude} under "waypointList" in the
 * default SharedPreferences, as SaveWaypointActivity writes it.
 */
public final class WaypointStore {

    public static final String KEY = "waypointList";

    /**
     * The stored array; empty when nothing is stored or the value is not a JSON array.
     */
    public static JSONArray load(Context context) {
        try {
            return new JSONArray(preferences(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Removes the entry with that name and stores the rest at once. Returns 0 when removed, -1 when
     * no entry has that name, -3 when the stored value can't be read.
     */
    public static int delete(Context context, String name) {
        SharedPreferences preferences = preferences(context);
        try {
            JSONArray waypoints = new JSONArray(preferences.getString(KEY, "[]"));
            for (int i = 0; i < waypoints.length(); i++) {
                if (waypoints.getJSONObject(i).getString("name").equals(name)) {
                    // remove shifts later entries down, so the loop stops at the first match; a
                    // later entry with the same name stays stored.
                    waypoints.remove(i);
                    // commit writes synchronously, so the stored list has already changed by the
                    // time 0 is returned.
                    preferences.edit().putString(KEY, waypoints.toString()).commit();
                    return 0;
                }
            }
            return -1;
        } catch (JSONException e) {
            // The JSONException also covers an entry that is not an object or has no name string.
            return -3;
        }
    }

    /**
     * The entries ordered by name, ignoring case.
     */
    public static JSONArray sortWaypoints(JSONArray waypoints) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < waypoints.length(); i++) {
            list.add(waypoints.getJSONObject(i));
        }
        // optString gives "" for a missing name, so nameless entries sort first. For example,
        // charlie, Bravo, alpha become alpha, Bravo, charlie.
        list.sort((a, b) -> a.optString("name").compareToIgnoreCase(b.optString("name")));
        return new JSONArray(list);
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
