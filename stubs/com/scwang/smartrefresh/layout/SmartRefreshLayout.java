// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): no gestures or headers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A plain container for the list; autoRefresh/autoLoadmore stand for the pull down/up and call the listener
 * when that direction is enabled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null) return false;
        // The listener runs at once on the calling thread here, unlike the library, which animates
        // the header first.
        refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (!enableLoadmore || loadmoreListener == null) return false;
        loadmoreListener.onLoadmore(this);
        return true;
    }

    /**
     * Does nothing, as there is no header state to end.
     */
    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return this;
    }
}
