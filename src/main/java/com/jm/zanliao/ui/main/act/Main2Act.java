/*
 * Main screen holding four tabs whose fragments, icons, names and colours come from UIConfig's
 * parallel arrays, indexed by tab position. Both the pager and the bottom buttons go through
 * selectTab, which restyles every tab and moves the pager only when it is needed. Unread badges
 * are refreshed on resume and whenever the chat SDK reports a change to recent contacts. The
 * observer is registered in onCreate and removed in onDestroy, so it lives only as long as the
 * activity.
 */
package com.jm.zanliao.ui.main.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.config.change.UIConfig;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The main screen: the four tabs of UIConfig over a pager, with unread badges.
 */
public class Main2Act extends MyTitleBarActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_unread_num_one)
    TextView tvUnreadNumOne;
    @BindView(R.id.tv_unread_num_two)
    TextView tvUnreadNumTwo;
    @BindView(R.id.tv_unread_num_three)
    TextView tvUnreadNumThree;
    @BindView(R.id.tv_unread_num_four)
    TextView tvUnreadNumFour;

    /**
     * Tab views in position order, built in initViewAndUtil so that index i here matches index i
     * in every UIConfig array.
     */
    private ImageView[] icons;
    private TextView[] names;

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy; the event's list is
     * ignored and all counts are read again.
     */
    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refreshUnreadNum();
        }
    };

    @Override
    protected int layoutResID() {
        return R.layout.act_main2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadNum();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    /** Tab one: unread chat messages; tab two: pending friend requests (only when signed in). */
    private void refreshUnreadNum() {
        // Tab one's badge shows the SDK's total unread count across all chat sessions.
        setUnreadNum(tvUnreadNumOne, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        // Without a session id, the friend-request badge keeps whatever it showed before.
        if (getSessionId() != null) {
            new XPFansModuleUtil(this).httpNewFansNum(getSessionId(), new RequestCallBack() {
                @Override
                public void success(Object data) {
                    // data is cast to Integer; the badge changes only on success, and a failed
                    // request leaves it as it was.
                    setUnreadNum(tvUnreadNumTwo, (Integer) data);
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        icons = new ImageView[]{ivOne, ivTwo, ivThree, ivFour};
        names = new TextView[]{tvOne, tvTwo, tvThree, tvFour};
        // Keeps every other page alive, e.g. 4 tabs give a limit of 3, so switching tabs never
        // destroys a fragment's view.
        viewPager.setOffscreenPageLimit(UIConfig.GUIDE_FGM.length - 1);
        // With this behaviour only the visible tab's fragment is resumed, so the onResume
        // refreshes inside the tab fragments run when their tab is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                try {
                    // Each fragment class needs a public no-argument constructor; a failure to
                    // instantiate surfaces as IllegalStateException.
                    return (Fragment) UIConfig.GUIDE_FGM[position].newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public int getCount() {
                return UIConfig.GUIDE_FGM.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Styles tab 0 as selected at start; the pager is already on page 0, so it is not moved.
        selectTab(0);
    }

    @Override
    public void initNetLink() {
    }

    private void selectTab(int index) {
        // The loop runs over the four views, so each UIConfig array needs at least four entries.
        for (int i = 0; i < icons.length; i++) {
            boolean selected = i == index;
            icons[i].setImageResource(selected ? UIConfig.GUIDE_SELECT_ICON[i] : UIConfig.GUIDE_NORMAL_ICON[i]);
            names[i].setText(UIConfig.GUIDE_NAME[i]);
            names[i].setTextColor(ContextCompat.getColor(this, selected ? UIConfig.GUIDE_SELECT_TEXT_COLOR : UIConfig.GUIDE_NORMAL_TEXT_COLOR));
        }
        // Calls from onPageSelected already have the pager at index, so only button taps move it;
        // false switches without a scroll animation.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * The badge is hidden at 0 or below, and counts above 99 read "99+": 150 shows "99+" and 7
     * shows "7".
     */
    private void setUnreadNum(TextView badge, int num) {
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four})
    void onViewClicked(View view) {
        // Each bottom button maps to its fixed tab position, 0 to 3, left to right.
        switch (view.getId()) {
            case R.id.ll_one:
                selectTab(0);
                break;
            case R.id.ll_two:
                selectTab(1);
                break;
            case R.id.ll_three:
                selectTab(2);
                break;
            case R.id.ll_four:
                selectTab(3);
                break;
        }
    }
}
