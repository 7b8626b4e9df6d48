/*
 * Holds UI settings as public static constants: Android resource ids for the splash background,
 * refresh colours and guide indicator styles, plus parallel arrays describing four bottom tabs.
 * The array references are final, but any caller can still reassign their elements.
 */
package com.jm.zanliao.config.change;

import com.jm.zanliao.R;
import com.jm.zanliao.ui.main.fgm.AddressBookFgm;
import com.jm.zanliao.ui.main.fgm.DiscoverFgm;
import com.jm.zanliao.ui.main.fgm.MessageFgm;
import com.jm.zanliao.ui.main.fgm.MineFgm;

/*可能会更改的界面配置*/

public class UIConfig {

    //*****************************闪屏****************************//
    /**
     * 闪屏背景图
     */
    public static final int SPLASH_IMAGE_VIEW = R.drawable.login_bg;


    //***********************设置刷新的样式和颜色****************************
    /**
     * 刷新的时候字样颜色
     */
    public static final int REFRESH_FONT_COLOR = R.color.color262626;
    /**
     * 刷新背景颜色
     */
    public static final int REFRESH_BG_COLOR = R.color.white;

    //*****************************引导页****************************//
    //***********************设置引导页样式****************************

    public static final int GUIDE_SELECT_TEXT_COLOR = R.color.color4b91f4;
    public static final int GUIDE_NORMAL_TEXT_COLOR = R.color.color666666;
    /*普通状态和选择状态的bg*/
    public static final int GUIDE_INDEX_NORMAL_BG = R.drawable.bg_guide_index_normal;
    public static final int GUIDE_INDEX_SELECT_BG = R.drawable.bg_guide_index_select;
    /**
     * These four arrays line up by index: index 0 pairs the first tab's name, its unselected and
     * selected icons and MessageFgm, through index 3 with MineFgm, so adding a tab means extending
     * all four in the same order.
     */
    public static final String[] GUIDE_NAME = {"信息", "通讯录", "发现", "我的"};
    public static final int[] GUIDE_NORMAL_ICON = {R.drawable.tab_new_unsel, R.drawable.tab_contact_unsel, R.drawable.tab_find_unsel, R.drawable.tab_my_unsel};
    public static final int[] GUIDE_SELECT_ICON = {R.drawable.tab_new_sel, R.drawable.tab_contact_sel, R.drawable.tab_fx_sel, R.drawable.tab_my_sel};

    /**
     * 引导页显示的界面
     */
    public static final Class[] GUIDE_FGM = {MessageFgm.class, AddressBookFgm.class, DiscoverFgm.class, MineFgm.class};
    /**
     * Has three entries, all the same launcher drawable, so its length differs from the four tab
     * arrays.
     */
    public static final int[] GUIDE_IMAGE = {R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher};
}
