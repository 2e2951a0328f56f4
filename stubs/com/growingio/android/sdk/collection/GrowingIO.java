// Stand-in for the GrowingIO analytics SDK (not served by any registry): nothing is sent anywhere;
// it records what the app tracks (user id, people variables, events) in plain fields.
package com.growingio.android.sdk.collection;

import android.content.Context;
import android.util.Pair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowingIO {
    private static final GrowingIO instance = new GrowingIO();

    public Configuration configuration;
    public String userId;
    public final Map<String, String> peopleVariables = new LinkedHashMap<>();
    public final List<Pair<String, JSONObject>> events = new ArrayList<>();

    public static GrowingIO startWithConfiguration(Context context, Configuration configuration) {
        instance.configuration = configuration;
        return instance;
    }

    public static GrowingIO getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void clearUserId() {
        userId = null;
    }

    public void setPeopleVariable(String key, String value) {
        peopleVariables.put(key, value);
    }

    public void track(String eventKey, JSONObject value) {
        events.add(new Pair<>(eventKey, value));
    }
}
