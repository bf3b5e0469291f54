/*
 * Reuses the homepage list for the channel_3 menu; its refresh method just reloads it.
 */
package com.module.store_module;

import com.elmevia.FragmentHomepage;

/**
 * @describe 生活：生活栏目（channel_3）的列表，与首页同样展示
 */
public class FragmentLife extends FragmentHomepage {

    public FragmentLife() {
        mMenuCode = "channel_3";
    }

    public void refreshEasyBuyAndUseMarket() {
        loadData();
    }
}
