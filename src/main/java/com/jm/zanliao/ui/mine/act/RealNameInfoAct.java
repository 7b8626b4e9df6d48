/*
 * Shows a user's real-name verification details (name, document type and document number) on a
 * titled screen. Callers use actionStart, which packs the three strings into a bundle. initData
 * reads them back under the same keys before initViewAndUtil fills the text views, so the keys in
 * both methods must stay in step.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;

/**
 * real name info
 */

public class RealNameInfoAct extends MyTitleBarActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no_type)
    TextView tvNoType;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private String name;
    private String noType;
    private String no;

    @Override
    public void initViewAndUtil() {
        initWidget();
    }


    private void initWidget() {
        // A null or one-character name leaves the layout's text unchanged. Longer names go through
        // StringUtil.hideNum with 0, 1 and the full length.
        if (name != null && name.length() > 1) {
            tvName.setText(StringUtil.hideNum(name, 0, 1, name.length()));
        }

        if (noType != null) {
            tvNoType.setText(noType);
        }

        // The number is shown only when it has more than four characters, passed to hideNum with
        // 0, 4 and its length.
        if (no != null && no.length() > 4) {
            tvNo.setText(StringUtil.hideNum(no, 0, 4, no.length()));
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, "认证信息");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_real_name_info;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        name = bundle.getString("name");
        noType = bundle.getString("noType");
        no = bundle.getString("no");
    }


    public static void actionStart(Context context, String name, String noType,String no) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("noType", noType);
        bundle.putString("no", no);
        IntentUtil.intentToActivity(context, RealNameInfoAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initNetLink() {

    }

}
