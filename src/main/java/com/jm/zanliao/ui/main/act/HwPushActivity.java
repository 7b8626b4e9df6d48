/*
 * An invisible pass-through activity: on creation it reads the launching intent's data URI, copies
 * its non-null query parameters into a map, passes them to
 * DemoMixPushMessageHandler.onNotificationClicked with the application context, and finishes
 * immediately.
 */
package com.jm.zanliao.ui.main.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jm.zanliao.mixpush.DemoMixPushMessageHandler;

import java.util.HashMap;
import java.util.Set;

public class HwPushActivity extends Activity {
    private static final String TAG = "HwPushActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        // Finish runs whether or not parsing found a URI, so the activity never stays on screen.
        this.finish();
    }

    void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        if(data == null) {
            Log.e(TAG, "getData null");
            return;
        }

        Set<String> queryParameterNames = data.getQueryParameterNames();
        // Initial capacity is twice the parameter count, so 3 names give 6 and the map is not
        // resized while it fills.
        HashMap<String, String> params = new HashMap<>(queryParameterNames.size() << 1);
        for(String name: queryParameterNames) {
            String queryParameter = data.getQueryParameter(name);
            if(queryParameter == null) {
                continue;
            }
            params.put(name, queryParameter);
        }
        new DemoMixPushMessageHandler().onNotificationClicked(getApplicationContext(), params);
    }
}
