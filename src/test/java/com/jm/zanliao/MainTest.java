/*
 * Checks the main screen's four bottom tabs and the push entry activity under Robolectric. The tab
 * tests build Main2Act directly and compare each label's text colour with one fixed value to tell
 * which tab is marked. The push tests give HwPushActivity an intent with or without a data URI.
 * They then check that it finishes at once and what it starts.
 */
package com.jm.zanliao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jm.zanliao.ui.main.act.HwPushActivity;
import com.jm.zanliao.ui.main.act.Main2Act;
import com.jm.zanliao.ui.main.fgm.MineFgm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs and the push click.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The text colour of the first tab's label on a fresh screen; only the marked tab's label
     * should have it.
     */
    private final int blue = 0xFF4B91F4;

    @Test
    public void mainScreenShowsTheFourTabsOnPageOne() {
        Main2Act act = Robolectric.buildActivity(Main2Act.class).setup().get();
        int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};
        String[] names = {"信息", "通讯录", "发现", "我的"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], ((TextView) act.findViewById(ids[i])).getText().toString());
        }
        assertEquals(0, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(blue, ((TextView) act.findViewById(R.id.tv_one)).getCurrentTextColor());
    }

    @Test
    public void tappingATabShowsItsPageAndMarksIt() {
        Main2Act act = Robolectric.buildActivity(Main2Act.class).setup().get();
        ViewPager pager = act.findViewById(R.id.viewPager);
        int[] tabs = {R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_one};
        int[] texts = {R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_one};
        for (int i = 0; i < tabs.length; i++) {
            act.findViewById(tabs[i]).performClick();
            shadowOf(act.getMainLooper()).idle();
            // The tabs are clicked in the order two, three, four, one, so the expected page is (i
            // + 1) % 4: 1, 2, 3, then 0 for the last click.
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            for (int t : texts) {
                // For every label, having this colour must match being the tab that was just
                // clicked.
                assertEquals(t == texts[i], ((TextView) act.findViewById(t)).getCurrentTextColor() == blue);
            }
        }
        act.findViewById(R.id.ll_four).performClick();
        shadowOf(act.getMainLooper()).idle();
        // Fragment index 3 is the page of the fourth tab.
        assertTrue(act.getSupportFragmentManager().getFragments().get(3) instanceof MineFgm);
        assertEquals(View.GONE, act.findViewById(R.id.tv_unread_num_three).getVisibility());
    }

    @Test
    public void pushClickOpensTheMainScreenWithItsParameters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HwPushActivity.class)
                .setData(Uri.parse("zanliao://push?sessionID=u2&sessionType=0"));
        ActivityController<HwPushActivity> push = Robolectric.buildActivity(HwPushActivity.class, intent).create();
        assertTrue(push.get().isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main2Act.class.getName(), started.getComponent().getClassName());
        assertEquals("u2", started.getStringExtra("sessionID"));
        assertEquals("0", started.getStringExtra("sessionType"));
    }

    @Test
    public void pushClickWithoutDataJustCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HwPushActivity.class);
        ActivityController<HwPushActivity> push = Robolectric.buildActivity(HwPushActivity.class, intent).create();
        assertTrue(push.get().isFinishing());
        // Without data, no activity is started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
