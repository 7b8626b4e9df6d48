/*
 * Lets the user change their password using three fields: old password, new password and
 * confirmation. An EditUtil listener watches all three fields and updates both clickable and the
 * colour of the title's right text. The text is dimmed while any field is empty and turns white
 * once all three are filled. The right title action checks clickable and, when it is true, passes
 * the three fields and the session id to XPAlterPswUtil.httpSubmitData.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.setting.util.XPAlterPswUtil;

/**
 * 修改密码页面
 */
public class UpdatePswAct extends MyTitleBarActivity {

    @BindView(R.id.edit_psw_old)
    EditText editPswOld;
    @BindView(R.id.edit_psw)
    EditText editPsw;
    @BindView(R.id.edit_psw2)
    EditText editPsw2;

    private XPAlterPswUtil xpAlterPswUtil;
    /**
     * Starts false, so the submit action is ignored until the listener reports that all fields are
     * filled.
     */
    private boolean clickable = false;

    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(this);
        setEditTextListener();
    }

    private void setEditTextListener() {
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText view) {
                // The dimmed colour signals that submitting is disabled; the reason is an empty
                // field.
                ColorUtil.setTextColor(getRightTextView(), R.color.color20FFFFFF);
                clickable = false;
            }

            @Override
            public void allFill() {
                ColorUtil.setTextColor(getRightTextView(), R.color.white);
                clickable = true;
            }
        }, editPswOld, editPsw, editPsw2);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.updatepsw_act_title),
                getString(R.string.updatepsw_act_title_right));
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard keeps taps on the right title area from submitting while any field is
                // empty.
                if (!clickable) {
                    return;
                }
                // The EditText views are passed rather than their strings, so reading their
                // contents is left to XPAlterPswUtil.
                xpAlterPswUtil.httpSubmitData(editPswOld, editPsw, editPsw2,getSessionId());
            }
        });
    }

    public static void actionStart(Context context) {
        // An empty Bundle is enough, because this screen reads no launch data.
        IntentUtil.intentToActivity(context, UpdatePswAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_update_psw;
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
