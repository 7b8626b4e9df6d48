/*
 * Lets the signed-in user choose an account ID. The screen shows their nick and avatar from
 * UserData, and the title bar's right button checks the typed ID before sending it with MsgUtil.
 * On success the new value is stored in UserData and announced as a MY_SET_NO event, and the
 * screen closes. A rejected request shows the server's desc text in the hint dialog, which is
 * created in initViewAndUtil along with MsgUtil before any click can use them.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.util.MsgUtil;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.widget.dialog.PublicHintDialog;

import org.json.JSONObject;

/**
 * 设置 ID
 */

public class SetAccountAct extends MyTitleBarActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.edit_account)
    EditText editAccount;

    private PublicHintDialog publicHintDialog;
    private MsgUtil msgUtil;


    @Override
    public void initViewAndUtil() {
        initRightListener();
        publicHintDialog = new PublicHintDialog(this);
        msgUtil = new MsgUtil(this);
        // Name and avatar come from the UserData singleton rather than from the launching bundle,
        // which actionStart leaves empty.
        tvName.setText(UserData.getInstance().getNick());
        GlideUtil.loadImageAppUrl(this, UserData.getInstance().getAvatar(), ivHead);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setaccount_act_title), getString(R.string.setaccount_act_title_right));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_account;
    }

    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, SetAccountAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input falls through to the format error below. Otherwise the first
                // character must pass Character.isLetter and the whole text must be at least six
                // characters long. For example, "a12345" passes, while "1abcdef" and "abcde" are
                // rejected.
                if (!TextUtils.isEmpty(editAccount.getText())) {
                    if (!StringUtil.isEmpty(editAccount.getText().toString())) {
                        // Character.isLetter also accepts non-Latin letters, so an ID starting
                        // with a Chinese character passes this test.
                        if (!(Character.isLetter(editAccount.getText().charAt(0)))) {
                            publicHintDialog.setContent("账号格式错误，请重新设置");
                            publicHintDialog.getDialog().show();
                            return;
                        }
                        if (String.valueOf(editAccount.getText()).length() < 6) {
                            publicHintDialog.setContent("账号格式错误，请重新设置");
                            publicHintDialog.getDialog().show();
                            return;
                        }
                        msgUtil.httpSetNo(String.valueOf(editAccount.getText()), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                // Stores and broadcasts the field's text as it reads when the
                                // reply arrives.
                                UserData.getInstance().setNo(String.valueOf(editAccount.getText()));
                                postEvent(MessageEvent.MY_SET_NO, String.valueOf(editAccount.getText()));
                                showToast("设置成功");
                                finish();
                            }

                            @Override
                            public void error(Object data) {
                                super.error(data);
                                // The error payload is cast to JSONObject, and its desc field
                                // becomes the dialog text.
                                JSONObject reply = (JSONObject) data;
                                publicHintDialog.setContent(reply.optString("desc"));
                                publicHintDialog.getDialog().show();
                            }
                        });
                        // Returns so that a sent request does not also show the format error
                        // below.
                        return;
                    }
                }

                publicHintDialog.setContent("账号格式错误，请重新设置");
                publicHintDialog.getDialog().show();
            }
        });
    }

    @Override
    public void initNetLink() {

    }
}
