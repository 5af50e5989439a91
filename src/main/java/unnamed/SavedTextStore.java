package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** Saved texts as a JSON array of strings (null for an entry without text) in SharedPreferences. */
public class SavedTextStore {
    private static final String KEY = "texts";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("saved_texts", Context.MODE_PRIVATE);
    }

    /** The saved entries in save order, or null when nothing has been saved yet. */
    public ArrayList<SavedText> load(Context context) {
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return null;
        }
        ArrayList<SavedText> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                SavedText entry = new SavedText();
                entry.text = array.isNull(i) ? null : array.getString(i);
                list.add(entry);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public void save(Context context, SavedText entry) {
        JSONArray array;
        try {
            array = new JSONArray(prefs(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        array.put(entry.text);
        prefs(context).edit().putString(KEY, array.toString()).apply();
    }
}
