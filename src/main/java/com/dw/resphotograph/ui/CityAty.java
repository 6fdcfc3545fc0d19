/*
 * Lets the user pick a city from a list the presenter loads, in one of two modes chosen by the
 * "type" extra. initData reads the mode, initView builds an empty adapter and asks the presenter
 * for the list, and getList fills cities and the adapter in the same order so a clicked row maps
 * back to its bean. A click either returns the bean as a result or writes it into App's static
 * city fields, and finishes with RESULT_OK either way.
 */
package com.dw.resphotograph.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CityBean;
import com.dw.resphotograph.presenter.CityCollection;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker. Opened with "type" 1 it returns the picked city under "city"; otherwise it makes
 * the picked city the app's current one (App.cityId, App.cityName).
 */
public class CityAty extends BaseMvpActivity<CityCollection.CityView, CityCollection.CityPresenter> implements CityCollection.CityView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listView_city)
    ListView listViewCity;

    private int type;
    /**
     * Parallel to the adapter's rows: index i here is row i of the list view, which onItemClick
     * relies on.
     */
    private final List<CityBean> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public CityCollection.CityPresenter initPresenter() {
        return new CityCollection.CityPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("选择城市");
        adapter = new ArrayAdapter<>(context, R.layout.item_city, R.id.tv_city_name, new ArrayList<String>());
        listViewCity.setAdapter(adapter);
        presenter.getList();
    }

    @Override
    protected void initListener() {
        listViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean city = cities.get(position);
                Intent intent = new Intent();
                if (type == 1) {
                    intent.putExtra("city", city);
                } else {
                    App.cityId = city.id;
                    App.cityName = city.name;
                }
                // RESULT_OK is set in both modes, but in the App mode the intent carries no
                // extras, so callers must read App.cityId and App.cityName instead.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void getList(List<CityBean> list) {
        // Rebuilt from scratch on each result so repeated loads never duplicate rows; in the App
        // mode the placeholder is row 0 and every server city shifts down by one.
        cities.clear();
        // Only the app's current city can be "all of the country"; a publish needs a real city.
        if (type != 1) cities.add(new CityBean("", "全国"));
        // A null list leaves only the placeholder in the App mode, or an empty list in the pick
        // mode.
        if (list != null) cities.addAll(list);
        adapter.clear();
        for (CityBean city : cities) {
            adapter.add(city.name);
        }
        adapter.notifyDataSetChanged();
    }
}
