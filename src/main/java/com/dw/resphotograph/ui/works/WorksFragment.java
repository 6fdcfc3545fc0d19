/*
 * Builds two child pages, official works and clubs, in a ViewPager with tabs, and keeps a
 * reference to each so both can be reloaded. App.cityId is noted when the view is made. When the
 * tab becomes visible again and App.cityId differs from the noted value, both pages are refreshed
 * and the new city is noted.
 */
package com.dw.resphotograph.ui.works;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The works tab of the main screen: the official works and the clubs, each on its own page.
 */
public class WorksFragment extends Fragment {

    private WorksOfficialFragment officialFragment;
    private WorksClubFragment clubFragment;
    /**
     * The city the pages were last loaded for; a different App.cityId reloads them when the tab is
     * shown again.
     */
    private String cityId;

    public static WorksFragment newInstance() {
        return new WorksFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(officialFragment = WorksOfficialFragment.newInstance());
        fragments.add(clubFragment = WorksClubFragment.newInstance());
        // The child fragment manager ties the pages to this fragment's life rather than the
        // activity's.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are named only after setupWithViewPager, which creates one tab per page, in the
        // order of the list above.
        tabLayout.getTabAt(0).setText("官方");
        tabLayout.getTabAt(1).setText("社团");
        cityId = App.cityId;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // officialFragment is null until onCreateView has run, so an early visibility call does
        // nothing. The city check makes a tab switch without a city change skip the reload.
        if (isVisibleToUser && officialFragment != null && !App.cityId.equals(cityId)) {
            cityId = App.cityId;
            officialFragment.refresh();
            clubFragment.refresh();
        }
    }
}
