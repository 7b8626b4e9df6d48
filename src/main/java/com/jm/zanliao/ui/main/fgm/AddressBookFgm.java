/*
 * Friends-list tab. onResume rebuilds the list every time: it loads friends from MyRongIMUtil and
 * stores the upper-case Latin transliteration of each shown name in the pinyin map. It then sorts
 * by first letter, with "#" after Z, then by the whole transliteration, and refreshes the adapter.
 * The pinyin map is shared by the sort and the row binding, so it must be filled before either
 * runs.
 */
package com.jm.zanliao.ui.main.fgm;

import android.icu.text.Transliterator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.SelectFriendListBean;
import com.jm.zanliao.ui.common.act.FriendInfoAct;
import com.jm.zanliao.utils.GlideUtil;
import com.jm.zanliao.utils.rongIM.MyRongIMUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's AddressBook tab: my friends by the first letter of their name's pinyin ("#" last),
 * a letter row before each group; a tap opens the friend's profile.
 */
public class AddressBookFgm extends Fragment {

    private final List<SelectFriendListBean> dataList = new ArrayList<>();
    /**
     * Keyed by the bean itself. letter() throws NullPointerException for a bean with no entry
     * here, so every bean in dataList needs one.
     */
    private final Map<SelectFriendListBean, String> pinyin = new HashMap<>();
    private BaseRecyclerAdapter<SelectFriendListBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fgm_address_book, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerAdapter<SelectFriendListBean>(getActivity(), R.layout.item_user_row, dataList) {
            @Override
            public void convert(ViewHolder holder, final SelectFriendListBean data, int position) {
                String letter = letter(data);
                TextView tvLetter = holder.getView(R.id.tv_letter);
                tvLetter.setText(letter);
                // The header shows when the row starts the list or its letter differs from the
                // previous row's; e.g. Anna, Alex, Ben gives header A, hidden, header B.
                tvLetter.setVisibility(position == 0 || !letter.equals(letter(dataList.get(position - 1))) ? View.VISIBLE : View.GONE);
                GlideUtil.loadImageAppUrl(getActivity(), data.getAvatar(), holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, name(data));
                holder.getView(R.id.ll_row).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendInfoAct.actionStart(getActivity(), data.getFriendBean());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ICU chain: Han characters become Latin pinyin, then accents are stripped to plain ASCII;
        // android.icu needs API level 24.
        Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        dataList.clear();
        pinyin.clear();
        for (SelectFriendListBean friend : MyRongIMUtil.getInstance(getActivity()).newGetFriendList()) {
            dataList.add(friend);
            // A name starting with a digit or symbol keeps that character here and so ends up in
            // the "#" group.
            pinyin.put(friend, toLatin.transliterate(name(friend)).toUpperCase());
        }
        Collections.sort(dataList, new Comparator<SelectFriendListBean>() {
            @Override
            public int compare(SelectFriendListBean a, SelectFriendListBean b) {
                // '[' comes right after 'Z' in character order, so replacing '#' with it sorts the
                // "#" group after all letters.
                int byLetter = letter(a).replace('#', '[').compareTo(letter(b).replace('#', '['));
                // Within the same letter, friends are ordered by their whole transliterated name.
                return byLetter != 0 ? byLetter : pinyin.get(a).compareTo(pinyin.get(b));
            }
        });
        adapter.notifyDataSetChanged();
    }

    private static String name(SelectFriendListBean friend) {
        // A non-empty remark is shown in place of the nickname.
        return TextUtils.isEmpty(friend.getRemark()) ? friend.getNick() : friend.getRemark();
    }

    private String letter(SelectFriendListBean friend) {
        String py = pinyin.get(friend);
        // Only an A to Z first character counts as a letter; an empty transliteration or any other
        // first character gives "#".
        return !py.isEmpty() && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z' ? py.substring(0, 1) : "#";
    }
}
