/*
 * Builds each screen's window in code: a 48 dp title bar stacked over a frame that holds the
 * layout from layoutResID. onCreate registers the screen with EventBus and onDestroy unregisters
 * it and dismisses loading. Between these, onPostCreate calls initData, initTitle, initViewAndUtil
 * and initNetLink in that order. A LOGOUT event finishes every registered screen, and all other
 * events go to onEventCallBack. The bar's views and the toast, loading and keyboard helpers are
 * exposed to subclasses.
 */
package com.jm.zanliao.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.config.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Every screen's base: a title bar above the screen's own layout, the init hooks, toasts, loading and
 * EventBus. The hooks run from onPostCreate, after the subclass's onCreate has bound its views.
 */
public abstract class MyTitleBarActivity extends FragmentActivity {

    /**
     * Runnables posted here run on the UI thread, whichever thread posts them.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout titleBar;
    private ImageView leftImage;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImage;
    private ProgressDialog loading;

    protected abstract int layoutResID();

    protected abstract void initTitle();

    protected void initData(Bundle extras) {
    }

    public abstract void initViewAndUtil();

    public abstract void initNetLink();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        FrameLayout content = new FrameLayout(this);
        // Inflating with attachToRoot true puts the subclass layout inside the frame, so
        // findViewById works once super.onCreate returns.
        getLayoutInflater().inflate(layoutResID(), content, true);
        // Height 0 with weight 1 lets the content frame take all the height left under the title
        // bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // EventBus throws if an object registers twice, hence the check. Registering needs a
        // @Subscribe method, and onEvent gives every subclass one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Missing extras become an empty Bundle, so initData never receives null.
        initData(extras == null ? new Bundle() : extras);
        initTitle();
        initViewAndUtil();
        initNetLink();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving the window it
        // belongs to.
        EventBus.getDefault().unregister(this);
        hiddenLoading();
        super.onDestroy();
    }

    /**
     * Assigns every title bar field. setTitle, the getters and the colour setter all rely on this
     * having run during onCreate.
     */
    private View createTitleBar() {
        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color4b91f4));
        leftImage = new ImageView(this);
        leftImage.setImageResource(R.drawable.icon_back);
        leftImage.setPadding(dp(12), dp(12), dp(12), dp(12));
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(48), dp(48));
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleBar.addView(leftImage, lp);
        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.WHITE);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, lp);
        // The right group holds the image, hidden until a subclass shows it, followed by the text.
        // setRightLayoutClickListener targets this group, so the image and the text share one
        // click.
        LinearLayout right = new LinearLayout(this);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = new TextView(this);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightImage = new ImageView(this);
        rightImage.setVisibility(View.GONE);
        right.addView(rightImage, new LinearLayout.LayoutParams(dp(40), dp(40)));
        right.addView(rightTextView);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        titleBar.addView(right, lp);
        return titleBar;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 12 dp at density
        // 2.625 is 31.5, which becomes 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(boolean showBack, String title) {
        // Passes an empty string, so any right-hand text is cleared.
        setTitle(showBack, title, "");
    }

    public void setTitle(boolean showBack, String title, String rightText) {
        // INVISIBLE hides the back button but keeps its 48 dp slot.
        leftImage.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        titleView.setText(title);
        rightTextView.setText(rightText);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        ((View) rightTextView.getParent()).setOnClickListener(listener);
    }

    /** On a light bar the title and the right-hand text turn dark, so they stay readable. */
    public void setTitleBarBackgroundColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        titleBar.setBackgroundColor(color);
        // The text colours change only when luminance exceeds 0.5. Otherwise they keep the white
        // set in createTitleBar.
        if (ColorUtils.calculateLuminance(color) > 0.5) {
            int dark = ContextCompat.getColor(this, R.color.color262626);
            titleView.setTextColor(dark);
            rightTextView.setTextColor(dark);
        }
    }

    public void hideStatusBar(boolean hide) {
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public Activity getActivity() {
        return this;
    }

    public String getSessionId() {
        // Returns the token held by the UserData singleton.
        return UserData.getInstance(this).getToken();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    public void showDataErrorToast() {
        showToast(R.string.data_error);
    }

    public void showDesc(JSONObject json) {
        if (json != null) {
            // optString gives an empty string when "desc" is absent, and a null json shows
            // nothing.
            showToast(json.optString("desc"));
        }
    }

    public void showLoading() {
        // A single dialog is created on first use and reused by later calls.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage(getString(R.string.loading));
        }
        loading.show();
    }

    public void hiddenLoading() {
        // Does nothing when no dialog exists yet or it is already hidden.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void postEvent(int id, Object... message) {
        // Wraps the id and the varargs into one MessageEvent and posts it to every registered
        // subscriber.
        EventBus.getDefault().post(new MessageEvent(id, message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread. LOGOUT finishes the screen and is not passed on to
        // onEventCallBack.
        if (event.getId() == MessageEvent.LOGOUT) {
            finish();
            return;
        }
        onEventCallBack(event);
    }

    /**
     * Subclasses override this to handle every event except LOGOUT. The default ignores them.
     */
    public void onEventCallBack(MessageEvent event) {
    }
}
