package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.ShengBean;
import com.jm.zanliao.bean.ShiBean;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.AddressHttpTool;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province (area/getByShengList), then one of its cities (area/getByShiList).
 */
public class SelectBankAddressDialog {

    public interface OnSelectStateListener {
        void onSelect(String sheng, String shi);
    }

    private final Context context;
    private final MyCustomDialog dialog;
    private TextView tvTitle;
    private ArrayAdapter<String> adapter;
    private OnSelectStateListener listener;
    private List<ShengBean> shengs;
    private List<ShiBean> shis;
    private ShengBean sheng;

    public SelectBankAddressDialog(Context context) {
        this.context = context;
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_select_bank_address)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .build();
        View view = dialog.getRootView();
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (sheng == null) {
                    sheng = shengs.get(position);
                    loadShi();
                } else {
                    dialog.dismiss();
                    listener.onSelect(sheng.getName(), shis.get(position).getName());
                }
            }
        });
    }

    public void showDialog(OnSelectStateListener listener) {
        this.listener = listener;
        sheng = null;
        tvTitle.setText(R.string.select_province);
        setNames(new ArrayList<String>());
        dialog.show();
        tool().httpAreaGetByShengList(new SimpleErrorResultListener(context) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                shengs = GsonUtil.gsonToList(obj.optJSONArray("data"), ShengBean.class);
                List<String> names = new ArrayList<>();
                for (ShengBean bean : shengs) {
                    names.add(bean.getName());
                }
                setNames(names);
            }
        });
    }

    private void loadShi() {
        tvTitle.setText(sheng.getName());
        setNames(new ArrayList<String>());
        tool().httpAreaGetByShiList(sheng.getId(), new SimpleErrorResultListener(context) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                shis = GsonUtil.gsonToList(obj.optJSONArray("data"), ShiBean.class);
                List<String> names = new ArrayList<>();
                for (ShiBean bean : shis) {
                    names.add(bean.getName());
                }
                setNames(names);
            }
        });
    }

    private void setNames(List<String> names) {
        adapter.clear();
        adapter.addAll(names);
    }

    private AddressHttpTool tool() {
        return HttpCenter.getInstance(context).getAddressHttpTool();
    }
}
