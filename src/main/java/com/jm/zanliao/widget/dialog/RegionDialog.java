/*
 * Walks the user through two or three region levels in one bottom dialog. show starts at
 * provinces; each load clears the list, sets the title and asks the address service for that
 * level, filling rows and ids side by side. A tap stores the picked id and name for the current
 * level, then loads the next level or, at the last, closes and calls onSelect.
 */
package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.AddressHttpTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province (area/getByShengList), one of its cities (area/getByShiList) and, with three levels,
 * a district (area/getByQuList); then hands the picked ids and names to onSelect.
 */
abstract class RegionDialog {

    private final Context context;
    private final int levels;
    private final MyCustomDialog dialog;
    private final TextView tvTitle;
    private final ArrayAdapter<String> adapter;
    /**
     * Ids of the rows shown, in adapter order, so a row's position finds its id.
     */
    private final List<String> levelIds = new ArrayList<>();
    /**
     * Indexed by level; with two levels the third slot is never written by a pick.
     */
    final String[] ids = new String[3];
    final String[] names = new String[3];
    private int level;

    RegionDialog(Context context, int levels) {
        this.context = context;
        this.levels = levels;
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_select_bank_address)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .build();
        View view = dialog.getRootView();
        tvTitle = view.findViewById(R.id.tv_title);
        ListView listView = view.findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Example with two levels: a tap at level 0 fills slot 0 and loads cities titled
                // with that province; a tap at level 1 fills slot 1, closes and calls onSelect.
                ids[level] = levelIds.get(position);
                names[level] = adapter.getItem(position);
                if (level < levels - 1) {
                    load(level + 1);
                } else {
                    dialog.dismiss();
                    onSelect();
                }
            }
        });
    }

    abstract void onSelect();

    void show() {
        load(0);
        dialog.show();
    }

    private void load(final int level) {
        this.level = level;
        // Later levels are titled with the name picked one level up.
        tvTitle.setText(level == 0 ? context.getString(R.string.select_province) : names[level - 1]);
        // Cleared before the request, so no old row stays to be tapped against the new level.
        adapter.clear();
        levelIds.clear();
        SimpleErrorResultListener result = new SimpleErrorResultListener(context) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                JSONArray data = obj.optJSONArray("data");
                // A missing data array leaves the level empty; each row adds its id and name
                // together to keep both lists aligned.
                for (int i = 0; data != null && i < data.length(); i++) {
                    levelIds.add(data.optJSONObject(i).optString("id"));
                    adapter.add(data.optJSONObject(i).optString("name"));
                }
            }
        };
        AddressHttpTool tool = HttpCenter.getInstance(context).getAddressHttpTool();
        if (level == 0) {
            tool.httpAreaGetByShengList(result);
        } else if (level == 1) {
            tool.httpAreaGetByShiList(ids[0], result);
        } else {
            tool.httpAreaGetByQuList(ids[1], result);
        }
    }
}
