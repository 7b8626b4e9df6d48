/*
 * Pages a list in a SmartRefreshLayout: startRefresh ties pull-to-refresh to page 1 and load-more
 * to the page after the last one shown, then asks the callback for page 1 at once. The screen runs
 * the request, hands each reply's data object to refreshListData and calls stopRefreshLoad when a
 * request ends so both indicators stop.
 */
package com.jm.zanliao.utils.xp;

import android.content.Context;

import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import java.util.List;

/**
 * Pages a list over a SmartRefreshLayout: page 1 at start and on refresh, the next page on load-more.
 * The screen loads a page in httpListRecord and hands the reply's data object (with "list") to refreshListData.
 */
public class XPRefreshLoadUtil<T> extends XPBaseUtil {

    private static final int PAGE_SIZE = 10;

    private final SmartRefreshLayout refreshLayout;
    private List<T> dataList;
    private BaseRecyclerAdapter<T> adapter;
    private RefreshLoadCallBack callBack;
    /**
     * Last page whose rows reached the list; a page whose reply never arrives stays unloaded and
     * is asked for again on the next load-more.
     */
    private int loadedPage;
    /**
     * Page of the newest request; refreshListData takes each reply as the answer to it.
     */
    private int requestedPage;

    public XPRefreshLoadUtil(Context context, SmartRefreshLayout refreshLayout) {
        super(context);
        this.refreshLayout = refreshLayout;
    }

    /**
     * Call before any refreshListData, which uses these three; dataList is changed in place, so
     * pass the list the adapter shows.
     */
    public void startRefresh(List<T> dataList, BaseRecyclerAdapter<T> adapter, RefreshLoadCallBack callBack) {
        this.dataList = dataList;
        this.adapter = adapter;
        this.callBack = callBack;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                load(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                load(loadedPage + 1);
            }
        });
        load(1);
    }

    private void load(int page) {
        requestedPage = page;
        callBack.httpListRecord(page, PAGE_SIZE);
    }

    /** Page 1 replaces the rows, a later page is added after them. */
    public void refreshListData(JSONObject data, Class<T> cls) {
        List<T> rows = GsonUtil.gsonToList(data.optJSONArray("list"), cls);
        // Example: after page 2, load-more calls load(3) and the reply's rows are appended with
        // loadedPage set to 3; a refresh calls load(1), so the old rows are cleared first.
        if (requestedPage == 1) {
            dataList.clear();
        }
        if (rows != null) {
            dataList.addAll(rows);
        }
        loadedPage = requestedPage;
        adapter.notifyDataSetChanged();
    }

    public void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    public interface RefreshLoadCallBack {
        void httpListRecord(int page, int pageSize);
    }
}
