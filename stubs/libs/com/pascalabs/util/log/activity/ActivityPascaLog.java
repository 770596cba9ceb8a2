// Stand-in for the Pasca log viewer library (com.pascalabs.util.log), the maker's own library,
// written for this project: it is not published anywhere the build can reach.
package com.pascalabs.util.log.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pascalabs.util.log.helper.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The log viewer: lists the local events, newest first.
 */
public class ActivityPascaLog extends Activity {

    /**
     * Set by the API tester when it closes after sending a request; the list is then read again.
     */
    public static boolean justGotBackFromCallingRetrofitApiTesting = false;

    private ArrayAdapter<String> adapter;
    private final List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        setContentView(listView);
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (justGotBackFromCallingRetrofitApiTesting) {
            justGotBackFromCallingRetrofitApiTesting = false;
            reload();
        }
    }

    private void reload() {
        rows.clear();
        List<String> events = Helper.getEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            rows.add(events.get(i));
        }
        adapter.notifyDataSetChanged();
    }
}
