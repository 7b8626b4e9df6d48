/*
 * Collects feedback and sends it through XPSettingUtil. A counter under the message box shows how
 * many characters have been typed. It starts at 0 and is updated after every edit. Submitting
 * checks that the message is not empty, then sends the message and the contact field. The screen
 * closes only when the request succeeds.
 */
package com.jm.zanliao.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.setting.util.XPSettingUtil;

/**
 * Feedback: the text (with its character count) and an optional contact go to suggest/save.
 */
public class SubmitSuggestAct extends MyTitleBarActivity {

    EditText editMessage;
    TextView tvSumFont;
    EditText editContact;
    Button btnSubmit;

    /**
     * Created in initViewAndUtil, so onViewClicked relies on that having run first.
     */
    private XPSettingUtil xpSettingUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SubmitSuggestAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_submit_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.suggest_title));
    }

    @Override
    public void initViewAndUtil() {
        xpSettingUtil = new XPSettingUtil(this);
        // The count is set to 0 before any typing, because the watcher only fires on changes.
        tvSumFont.setText(getString(R.string.suggest_count, 0));
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, spaces included. Typing "hi there" shows 8.
                tvSumFont.setText(getString(R.string.suggest_count, s.length()));
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    public void onViewClicked() {
        String content = EditUtil.getEditString(editMessage);
        // An empty message ends here with a toast, and no request is sent.
        if (StringUtil.isEmpty(content)) {
            showToast(R.string.suggest_empty);
            return;
        }
        // The contact is not checked. An empty contact is sent as it is.
        xpSettingUtil.httpSubmitSuggest(content, EditUtil.getEditString(editContact), new RequestCallBack() {
            @Override
            public void success(Object data) {
                showToast(R.string.suggest_ok);
                // The screen closes only on success. On a failed request the user stays here with
                // the text still in place.
                finish();
            }
        });
    }
}
