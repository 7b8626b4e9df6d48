/*
 * Shows a form for adding or editing a delivery address and submits it through AddressUtil.
 * initData reads the address and a mode from the launch extras. initWidget then pre-fills the form
 * in edit mode and ties the save button's enabled state to the three text fields plus the chosen
 * region. A region dialog supplies province, city and district: these go into the now* fields when
 * adding, or are written back into the address when editing. Saving calls addAddress or
 * editAddress, and on success posts a mode-specific event and closes the screen.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.edittext.ContainsEmojiEditText;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.AddressBean;
import com.jm.zanliao.bean.StateAreaBean;
import com.jm.zanliao.bean.StateCityBean;
import com.jm.zanliao.bean.StateProvinceBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.shop.util.AddressUtil;
import com.jm.zanliao.widget.dialog.SelectAddressDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAddressAct extends MyTitleBarActivity {


    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.edit_address)
    ContainsEmojiEditText editAddress;
    @BindView(R.id.btn_save)
    Button btnSave;

    private AddressUtil addressUtil;


    /**
     * Mode from the extras: 0 adds, 2 adds when the user has no address yet, and any other value
     * edits address.
     */
    private int type = 0;
    /**
     * Address being edited. It is only read in edit mode, so it may be null when type is 0 or 2.
     */
    private AddressBean address;


    private OptionsPickerView pvOptions;//数据选择器
    private List<StateProvinceBean> options1Items = new ArrayList<>();
    private List<List<StateCityBean>> options2Items = new ArrayList<>();
    private List<List<List<StateAreaBean>>> options3Items = new ArrayList<>();


    /**
     * Region chosen in add mode. The three names and nowQuId are what addAddress receives.
     */
    private String nowSheng;
    private String nowShi;
    private String nowQu;
    private String nowShengId;
    private String nowShiId;
    private String nowQuId;

    /**
     * Region text shown in tvState; the save button stays disabled while this is empty.
     */
    private String nowState;
    private SelectAddressDialog selectAddressDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initViewAndUtil() {
        addressUtil = new AddressUtil(getActivity());
        initWidget();
    }

    /**
     * 是否是编辑
     */
    private void initWidget() {
        // Pre-fills only in edit mode. This relies on initData having set type and address before
        // it runs.
        if (type != 0 && type != 2) {
            if (address.getName() != null) {
                editName.setText(address.getName());
            }
            if (address.getMobile() != null) {
                editMobile.setText(address.getMobile());
            }
            if (address.getAddress() != null) {
                editAddress.setText(address.getAddress());
            }
            // Shows the region when any part of it exists, joined with single spaces: sheng A, shi
            // B and qu C give "A B C". This also seeds nowState, so save can be enabled without
            // reopening the dialog.
            if (address.getSheng() != null || address.getShi() != null || address.getQu() != null) {
                nowState = address.getSheng() + " " + address.getShi() + " " + address.getQu();
                tvState.setText(nowState);
            }
        }
        initState();
        // Watches editName, editMobile and editAddress. The callbacks are named for one field
        // being empty and for all three being filled.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnSave.setEnabled(false);
            }

            @Override
            public void allFill() {
                // Having all three texts filled is not enough; a region must also be chosen.
                if (StringUtil.isEmpty(nowState)) {
                    btnSave.setEnabled(false);
                } else
                    btnSave.setEnabled(true);
            }
        }, editName, editMobile, editAddress);
    }

    private void initState() {
        selectAddressDialog = new SelectAddressDialog(getActivity());
    }


    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.addaddress_act_title));
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // getParcelable returns null when no address was put in the bundle, which the add modes
        // may do.
        address = extras.getParcelable("address");
        type = extras.getInt("type");
    }

    @Override
    public void initNetLink() {

    }


    /**
     * @param context 上下文对象
     * @param address 收货址实体
     * @param type    0 为添加收货地址，2 为无地址时添加，其他为编辑收货地址
     */

    public static void actionStart(Context context, AddressBean address, int type) {
        // The keys "address" and "type" must match the ones read back in initData.
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, AddAddressAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated
        // AddAddressAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_save, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Both add modes send the same request; only the event posted on success differs.
                if (type == 0 || type == 2) {
                    addressUtil.addAddress(editName, editMobile, nowSheng, nowShi, nowQu,
                            editAddress, nowQuId, new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    // The event id tells listeners which add mode produced the new
                                    // address.
                                    if (type == 0) {
                                        postEvent(MessageEvent.MY_ADD_ADDRESS);
                                    } else if (type == 2){
                                        postEvent(MessageEvent.MY_ADD_ADDRESS_NULL);
                                    }
                                    finish();
                                }
                            });
                } else {
                    // Edit sends the address's own region fields, which the dialog overwrites in
                    // edit mode. The address's id and isChoice value are passed along unchanged.
                    addressUtil.editAddress(address.getId(), editName, editMobile, address.getSheng(), address.getShi(),
                            address.getQu(), editAddress, address.getIsChoice(),address.getAreaId(),
                            new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    postEvent(MessageEvent.MY_EDIT_ADDRESS);
                                    finish();
                                }
                            });
                }
                break;
            case R.id.tv_state:
                selectAddressDialog.showDialog(new SelectAddressDialog.OnSelectStateListener() {
                    @Override
                    public void onSelect(String shengId, String shengName, String shiId, String shiName, String xianId, String xianName) {
                        // Add mode keeps the pick in fields, while edit mode writes it into
                        // address so that editAddress sends it.
                        if (type == 0 || type == 2) {
                            nowState = shengName + " " + shiName + " " + xianName;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(),R.color.color333333));

                            nowSheng=shengName;
                            nowShi=shiName;
                            nowQu=xianName;
                            nowShengId=shengId;
                            nowShiId=shiId;
                            nowQuId=xianId;
                        } else {
                            nowState = shengName + " " + shiName + " " + xianName;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(),R.color.color333333));
                            address.setSheng(shengName);
                            address.setShi(shiName);
                            address.setQu(xianName);
                            address.setAreaId(xianId);
                        }
                        // Picking a region changes no text field, so the edit listener does not
                        // fire. The save state is therefore recomputed here from the three fields,
                        // with nowState already set just above.
                        if (StringUtil.isEmpty(EditUtil.getEditString(editName))
                                || StringUtil.isEmpty(EditUtil.getEditString(editMobile))
                                || StringUtil.isEmpty(EditUtil.getEditString(editAddress))) {
                            btnSave.setEnabled(false);
                        } else {
                            btnSave.setEnabled(true);
                        }
                    }
                });
                break;
        }
    }
}
