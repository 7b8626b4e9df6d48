/*
 * Draws a column of index letters beside a friend list. setmSourceDatas tags each entry with its
 * nick's first letter (the pinyin initial of a common Chinese character, found by its GB2312
 * code), sorts the list by letter and picks the letters to show. A touch turns its height into a
 * letter, shows it in the pressed text view and scrolls the list to that letter; lifting or
 * cancelling hides the text view.
 */
package com.jm.zanliao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jm.zanliao.bean.SelectFriendListBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Side bar of index letters: sorts its list by each nick's first letter (pinyin initial for Chinese) and
 * scrolls the list to the touched letter, showing it in the pressed text view.
 */
public class IndexBar extends View {

    /**
     * Sets the sort order too: an entry sorts by its tag's place here, so # comes after Z.
     */
    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    /** GB2312 codes where each pinyin initial's characters begin (no I, U, V), then the end of level 1. */
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    /**
     * Letter i covers codes from GB_BOUNDS[i] up to but not including GB_BOUNDS[i + 1]; 23 letters
     * and 24 bounds keep i + 1 in range.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexes = ALL;
    private List<? extends SelectFriendListBean> mSourceDatas = new ArrayList<>();
    private TextView mPressedShowTextView;
    private boolean needRealIndex;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** true: only the letters the list has; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends SelectFriendListBean> datas) {
        mSourceDatas = datas;
        for (SelectFriendListBean bean : datas) {
            bean.setIndexTag(letter(bean.getNick()));
        }
        // Collections.sort is stable, so entries sharing a tag keep their given order; a tag
        // missing from ALL gives indexOf -1 and sorts first.
        Collections.sort(datas, new Comparator<SelectFriendListBean>() {
            @Override
            public int compare(SelectFriendListBean a, SelectFriendListBean b) {
                return ALL.indexOf(a.getSuspensionTag()) - ALL.indexOf(b.getSuspensionTag());
            }
        });
        // needRealIndex is read only here, so set it before this call; the real bar lists tags in
        // first-seen order, which after the sort is bar order.
        indexes = ALL;
        if (needRealIndex) {
            indexes = new ArrayList<>();
            for (SelectFriendListBean bean : datas) {
                if (!indexes.contains(bean.getSuspensionTag())) indexes.add(bean.getSuspensionTag());
            }
        }
        return this;
    }

    /** The upper-case first letter of name, the pinyin initial of a common Chinese character, else "#". */
    static String letter(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        // A character GB2312 codes in two bytes is looked up by its code; one byte, as for a
        // digit, or a code in no range gives #.
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = (gb[0] & 0xFF) << 8 | (gb[1] & 0xFF);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) return String.valueOf(GB_LETTERS.charAt(i));
            }
        }
        return "#";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Equal slots; subtracting half of ascent plus descent centres the text in each slot, e.g.
        // height 540 and 27 letters give slot 20 with A centred at 10.
        float slot = (float) getHeight() / indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, slot * (i + 0.5f) - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
            return true;
        }
        // Clamped so drags past either end give the first or last letter: height 540, 27 letters
        // and y 100 give 100 * 27 / 540 = 5, which is F on the full bar.
        int i = Math.max(0, Math.min(indexes.size() - 1, (int) (event.getY() * indexes.size() / getHeight())));
        String index = indexes.get(i);
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(index);
        }
        // Stops at the first entry with the tag, which the sort makes the start of that letter's
        // group; no such entry or no layout manager means no scroll.
        for (int p = 0; p < mSourceDatas.size() && mLayoutManager != null; p++) {
            if (index.equals(mSourceDatas.get(p).getSuspensionTag())) {
                mLayoutManager.scrollToPositionWithOffset(p, 0);
                break;
            }
        }
        return true;
    }
}
