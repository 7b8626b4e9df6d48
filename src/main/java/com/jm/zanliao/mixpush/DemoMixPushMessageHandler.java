/*
 * Turns a tapped push notification into a launch of Main2Act, copying every payload entry into the
 * intent as a string extra. NEW_TASK allows starting from a non-activity context, and CLEAR_TOP
 * closes any screens above an existing main screen in its task. The method always returns true.
 */
package com.jm.zanliao.mixpush;

import android.content.Context;
import android.content.Intent;

import com.jm.zanliao.ui.main.act.Main2Act;

import java.util.Map;

/**
 * A push notification was tapped: open the main screen with the notification's parameters.
 */
public class DemoMixPushMessageHandler {

    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, Main2Act.class);
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }
}
