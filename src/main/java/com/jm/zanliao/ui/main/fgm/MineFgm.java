/*
 * Builds the Mine tab from the fgm_mine layout and wires three rows to open other screens:
 * settings, wallet and the user's own QR code. It keeps no state, and each tap starts its screen
 * from the hosting activity.
 */
package com.jm.zanliao.ui.main.fgm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jm.zanliao.R;
import com.jm.zanliao.ui.mine.act.AccountSettingAct;
import com.jm.zanliao.ui.mine.act.MyQRcodeAct;
import com.jm.zanliao.ui.mine.act.MyWalletAct;

/**
 * The main screen's Mine tab.
 */
public class MineFgm extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fgm_mine, container, false);
        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSettingAct.actionStart(getActivity());
            }
        });
        view.findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletAct.actionStart(getActivity());
            }
        });
        view.findViewById(R.id.tv_my_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card type picks which kind of code the QR screen shows.
                MyQRcodeAct.actionStart(getActivity(), MyQRcodeAct.QR_CODE_TYPE_CARD);
            }
        });
        return view;
    }
}
