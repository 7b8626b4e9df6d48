// Stands in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.MsgServiceObserve), over NimStore's change listeners.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgServiceObserve {
    private final Map<Observer<List<RecentContact>>, Runnable> recentObservers = new HashMap<>();

    /** The observer gets the recent contacts on the main thread after each change of messages or unread counts. */
    public synchronized void observeRecentContact(final Observer<List<RecentContact>> observer, boolean register) {
        Runnable listener = recentObservers.remove(observer);
        if (listener != null) {
            NimStore.removeListener(listener);
        }
        if (register) {
            listener = new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(NimStore.getRecentContacts());
                }
            };
            recentObservers.put(observer, listener);
            NimStore.addListener(listener);
        }
    }
}
