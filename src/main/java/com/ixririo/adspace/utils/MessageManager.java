/*
 * Process-wide holder of unread-count listeners. init creates the single instance that get
 * returns, and get returns null until init runs. Registering a listener triggers a server query,
 * and a successful answer is pushed to every registered listener. No query is sent while no user
 * is logged in.
 */
package com.ixririo.adspace.utils;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.model.response.StateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of the unread-message count and asks the server for it.
 */
public class MessageManager {

    private static MessageManager instance;

    private final List<OnMessageListener> listeners = new ArrayList<>();

    public static void init() {
        instance = new MessageManager();
    }

    public static MessageManager get() {
        return instance;
    }

    /**
     * A new listener gets the current count once the server answers.
     */
    public void registerMessageListener(OnMessageListener l) {
        // A repeated registration adds nothing but still triggers a refresh.
        if (!listeners.contains(l)) listeners.add(l);
        refreshMsgCount();
    }

    public void unregisterMessageListener(OnMessageListener l) {
        listeners.remove(l);
    }

    public void notifyListeners(int msgCount) {
        // Iterating over a copy lets a listener unregister itself inside onMessage without
        // breaking the loop.
        for (OnMessageListener l : new ArrayList<>(listeners)) {
            l.onMessage(msgCount);
        }
    }

    public void refreshMsgCount() {
        if (ADSpaceApplication.getInstance().getUserResponse() == null) return;
        RequestUtil.unreadMessageCount(new RequestUtil.ResultCallBack<StateResponse>() {
            @Override
            public void onSuccess(StateResponse result) {
                // The data string holds the count, so "3" becomes 3. Errors notify nobody, and no
                // loading view is passed, so the refresh runs unseen.
                notifyListeners(Integer.parseInt(result.getData()));
            }

            @Override
            public void onError(StateResponse result) {
            }
        }, null);
    }

    public interface OnMessageListener {
        void onMessage(int msgCount);
    }
}
