/*
 * Loads the first page of friend requests and keeps them all in allList, while dataList shows only
 * those whose nick contains the search text. Each row offers accept for a pending request.
 * Accepting calls the server, marks the same JSON object accepted and redraws, so the row flips to
 * accepted without a reload. The search box refilters on every text change, and a reload refilters
 * with the current text.
 */
package com.jm.zanliao.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.jm.zanliao.utils.GlideUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * New friends: the pending friend requests (nim/fans/pageNews), searchable by name; "accept" makes us friends.
 */
public class SystemMessageAct extends MyTitleBarActivity {

    LinearLayout llSearch;
    FrameLayout flSearchBarParent;
    RecyclerView recyclerViewMessageList;

    private EditText editSearch;
    private XPFansModuleUtil xpFansModuleUtil;
    /**
     * Holds every loaded request; dataList is the filtered view of it and shares the same objects,
     * so a change to one item shows in both lists.
     */
    private final List<JSONObject> allList = new ArrayList<>();
    private final List<JSONObject> dataList = new ArrayList<>();
    private BaseRecyclerAdapter<JSONObject> adapter;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SystemMessageAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.act_system_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chat_system_message));
    }

    @Override
    public void initViewAndUtil() {
        xpFansModuleUtil = new XPFansModuleUtil(this);
        editSearch = findViewById(R.id.edit_search);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        recyclerViewMessageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<JSONObject>(this, R.layout.item_user_row, dataList) {
            @Override
            public void convert(ViewHolder holder, final JSONObject data, int position) {
                GlideUtil.loadImageAppUrl(getActivity(), data.optString("avatar"), holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, data.optString("nick"));
                holder.setText(R.id.tv_content, data.optString("content"));
                TextView tvRight = holder.getView(R.id.tv_right);
                boolean accepted = data.optBoolean("accepted");
                tvRight.setText(accepted ? R.string.chat_accepted : R.string.chat_accept);
                // Accepted rows get a null listener because a recycled row view may still carry
                // the accept listener from an earlier pending item.
                tvRight.setOnClickListener(accepted ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accept(data);
                    }
                });
            }
        };
        recyclerViewMessageList.setAdapter(adapter);
    }

    @Override
    public void initNetLink() {
        // Only page 1, with up to 100 requests, is fetched; later requests are not shown.
        xpFansModuleUtil.httpPageNews(getSessionId(), 1, 100, new RequestCallBack() {
            @Override
            public void success(Object data) {
                JSONArray list = ((JSONObject) data).optJSONArray("list");
                // Clearing before filling keeps a reload from duplicating items; an absent list
                // leaves the screen empty.
                allList.clear();
                for (int i = 0; list != null && i < list.length(); i++) {
                    allList.add(list.optJSONObject(i));
                }
                filter();
            }
        });
    }

    private void filter() {
        // A blank search keeps every item, since contains with an empty key matches any nick.
        // Matching is case-sensitive: the key "an" keeps "Jane" but not "ANNA".
        String key = editSearch.getText().toString().trim();
        dataList.clear();
        for (JSONObject news : allList) {
            // A request with no nick reads as empty, so it shows only while the search is blank.
            if (news.optString("nick").contains(key)) {
                dataList.add(news);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void accept(final JSONObject news) {
        xpFansModuleUtil.httpExamineNews(getSessionId(), news.optLong("faId"), new RequestCallBack() {
            @Override
            public void success(Object data) {
                try {
                    // Marking the shared object means both lists see it as accepted, and the next
                    // redraw swaps the button label and drops its click.
                    news.put("accepted", true);
                } catch (JSONException e) {
                    showDataErrorToast();
                }
                showDesc((JSONObject) data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Tapping the search bar hides the placeholder bar and shows the edit field with focus, so
     * typing starts filtering at once.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.ll_search) {
            llSearch.setVisibility(View.GONE);
            editSearch.setVisibility(View.VISIBLE);
            editSearch.requestFocus();
        }
    }
}
