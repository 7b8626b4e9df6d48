/*
 * Discover tab whose only wired control is the scan entry, which opens ScanQRcodeAct with the
 * argument 0. Apart from that click listener, the inflated layout is returned unchanged.
 */
package com.jm.zanliao.ui.main.fgm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jm.zanliao.R;
import com.jm.zanliao.ui.mine.act.ScanQRcodeAct;

/**
 * The main screen's Discover tab.
 */
public class DiscoverFgm extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_discover, container, false);
        view.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanQRcodeAct.actionStart(getActivity(), 0);
            }
        });
        return view;
    }
}
