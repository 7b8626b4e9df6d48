package com.jm.zanliao.widget.dialog;

import android.content.Context;

/**
 * Picks a province, then one of its cities, and hands their names to the listener.
 */
public class SelectBankAddressDialog extends RegionDialog {

    public interface OnSelectStateListener {
        void onSelect(String sheng, String shi);
    }

    private OnSelectStateListener listener;

    public SelectBankAddressDialog(Context context) {
        super(context, 2);
    }

    public void showDialog(OnSelectStateListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    void onSelect() {
        listener.onSelect(names[0], names[1]);
    }
}
