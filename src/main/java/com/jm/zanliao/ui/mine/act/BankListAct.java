/*
 * Shows the banks returned by BankUtil in a RecyclerView and, in select mode, hands the tapped
 * bank back to the caller. actionStart puts the mode flag in the extras and initData reads it.
 * initTitle and every row's click listener depend on that flag. The adapter reads the banks list
 * directly, so initNetLink appends to that list and then notifies the adapter.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.util.BankUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Supported banks (bank/card/queryBankList); in select mode a tap returns SELECT_BANK_NAME (name, code).
 */
public class BankListAct extends MyTitleBarActivity {

    /**
     * From the "isSelect" extra; Bundle.getBoolean gives false when the extra is absent.
     */
    private boolean isSelect;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so changes show only after notifyDataSetChanged.
     */
    private final List<JSONObject> banks = new ArrayList<>();

    public static void actionStart(Context context, boolean isSelect) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        IntentUtil.intentToActivity(context, BankListAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initData(Bundle extras) {
        isSelect = extras.getBoolean("isSelect");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(isSelect ? R.string.banklist_act_title_select : R.string.banklist_act_title));
    }

    @Override
    public void initViewAndUtil() {
        recyclerView = findViewById(R.id.recyclerView);
        new LayoutManagerTool.Builder(this, recyclerView).build().linearLayoutMgr();
        recyclerView.setAdapter(new BaseRecyclerAdapter<JSONObject>(this, R.layout.item_bank_name, banks) {
            @Override
            public void convert(ViewHolder holder, final JSONObject bank, int position) {
                // optString gives an empty string when "bankName" is missing, so such a row shows
                // blank.
                holder.setText(R.id.tv_bank_name, bank.optString("bankName"));
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside select mode a tap does nothing.
                        if (isSelect) {
                            // Posts the name first and the code second, and receivers read them in
                            // that order; finish then returns to the screen that asked.
                            postEvent(MessageEvent.SELECT_BANK_NAME, bank.optString("bankName"), bank.optString("bankCode"));
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initNetLink() {
        new BankUtil(this).httpSupportBankList(new RequestCallBack() {
            @Override
            public void success(Object data) {
                JSONArray array = (JSONArray) data;
                for (int i = 0; i < array.length(); i++) {
                    banks.add(array.optJSONObject(i));
                }
                // Called once after the whole batch is added, redrawing every row.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
