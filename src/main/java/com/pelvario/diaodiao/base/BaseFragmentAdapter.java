/*
 * Pager adapter that serves a fragment list by position and optional tab titles, with page count
 * equal to the list size.
 */
package com.pelvario.diaodiao.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        // The constructor copies the caller's list, so later changes to that list do not affect
        // the adapter, while addAllFragment adopts the given list itself.
        this.fragmentList.clear();
        this.fragmentList.addAll(fragmentList);
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array, or a position past its end, gives an empty title; for example
        // three titles and position 3 returns "".
        if (titles != null) {
            if (titles.length > position) {
                return titles[position];
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public void addAllFragment(List<Fragment> fragmentBeans) {
        fragmentList = fragmentBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
