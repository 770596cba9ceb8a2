// Stand-in for Android JSON Viewer (com.github.droidpl:android-json-viewer:1.0), NOT the real
// library: an activity that shows a JSON object or array, indented, in a scrollable text.
package com.github.droidpl.android.jsonviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONViewerActivity extends Activity {
    private static final String EXTRA_JSON = "json";

    public static void startActivity(Context context, JSONObject json) {
        start(context, json == null ? null : json.toString());
    }

    public static void startActivity(Context context, JSONArray json) {
        start(context, json == null ? null : json.toString());
    }

    private static void start(Context context, String json) {
        Intent intent = new Intent(context, JSONViewerActivity.class);
        intent.putExtra(EXTRA_JSON, json);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra(EXTRA_JSON);
        String shown;
        try {
            shown = json == null ? "null" : json.trim().startsWith("[") ? new JSONArray(json).toString(2) : new JSONObject(json).toString(2);
        } catch (JSONException e) {
            shown = json;
        }
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        text.setText(shown);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
