/*
 * Lists the user's delivery addresses and routes add, edit and delete. initNetLink fills the
 * addresses list and the text adapter together, so row position i in the list view is addresses
 * index i. The tap and long-press handlers rely on that to find the bean. A finished add or edit
 * comes back as a MessageEvent, which runs initNetLink again.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.AddressBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;
import com.jm.zanliao.ui.shop.util.AddressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My delivery addresses (address/list): the title's right text adds one, a tap edits one, a long press
 * deletes one after a confirm (address/del).
 */
public class AddressListAct extends SettingListAct {

    /**
     * Parallel to the adapter's rows and refilled in the same order on every load.
     */
    private final List<AddressBean> addresses = new ArrayList<>();
    private AddressUtil addressUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, AddressListAct.class, new Bundle());
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setting_address), getString(R.string.address_add));
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no bean, with type 2 when there are no addresses yet and 0 otherwise;
                // editing below passes 1.
                AddAddressAct.actionStart(getActivity(), null, addresses.isEmpty() ? 2 : 0);
            }
        });
    }

    @Override
    public void initViewAndUtil() {
        addressUtil = new AddressUtil(this);
        ListView listView = textList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddAddressAct.actionStart(getActivity(), addresses.get(position), 1);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the confirm action can look up the address after the dialog
                // closes; the delete request gets the callback that reload() returns.
                new XPSettingUtil(getActivity()).showConfirmDialog(getString(R.string.address_delete_ask), new Runnable() {
                    @Override
                    public void run() {
                        addressUtil.httpAddressDel(addresses.get(position).getId(), reload());
                    }
                });
                // Returning true consumes the long press, so the same touch does not also fire the
                // tap that opens the editor.
                return true;
            }
        });
    }

    @Override
    public void initNetLink() {
        addressUtil.httpAddressList(new RequestCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void success(Object data) {
                // Both lists are cleared before refilling, so a reload does not stack duplicates
                // and the indexes stay aligned.
                addresses.clear();
                addresses.addAll((List<AddressBean>) data);
                adapter.clear();
                for (AddressBean bean : addresses) {
                    // Each row is the name, two spaces and the mobile, then a line break, then
                    // getSheng, getShi, getQu and getAddress joined by single spaces.
                    adapter.add(bean.getName() + "  " + bean.getMobile() + "\n"
                            + bean.getSheng() + " " + bean.getShi() + " " + bean.getQu() + " " + bean.getAddress());
                }
            }
        });
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        int id = event.getId();
        // Any of these three address events reloads the list; all other events are ignored.
        if (id == MessageEvent.MY_ADD_ADDRESS || id == MessageEvent.MY_ADD_ADDRESS_NULL || id == MessageEvent.MY_EDIT_ADDRESS) {
            initNetLink();
        }
    }
}
