package com.jm.zanliao.widget.dialog;

import android.content.Context;

/**
 * Picks a province, one of its cities, then a district, and hands the three ids and names to the listener.
 */
public class SelectAddressDialog extends RegionDialog {

    public interface OnSelectStateListener {
        void onSelect(String shengId, String shengName, String shiId, String shiName, String xianId, String xianName);
    }

    private OnSelectStateListener listener;

    public SelectAddressDialog(Context context) {
        super(context, 3);
    }

    public void showDialog(OnSelectStateListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    void onSelect() {
        listener.onSelect(ids[0], names[0], ids[1], names[1], ids[2], names[2]);
    }
}
