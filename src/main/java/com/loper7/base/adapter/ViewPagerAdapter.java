package com.loper7.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages with optional tab titles, set together by setmFragments. The context is not needed
 * by the pages themselves.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setmFragments(List<Fragment> fragments) {
        setmFragments(fragments, null);
    }

    public void setmFragments(List<Fragment> fragments, List<String> titles) {
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        mTitles = titles == null ? new ArrayList<String>() : titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * The title at that position, or null when fewer titles than pages were given.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
