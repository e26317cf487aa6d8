/*
 * Walks the user down a three-level region tree one list at a time and returns the chosen names to
 * the caller. onCreate asks for provinces. Each tap in select stores the tapped name and requests
 * the next level by the tapped id. baseCallback receives each answer, takes its tag as the current
 * level and rebuilds the list. level, regions, province and city are shared between these steps.
 */
package com.peldalix.client.db;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.RegionprovinceResults;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.widget.CustomTitlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: province, then city, then district, each list loaded through DataPresenter
 * (tags 2, 3, 4). The district pick (or a level with no entries) ends the screen with result code
 * 200 and the names in region_province, region_city and region_area.
 */
public class RegionSelectActivity extends AppCompatActivity implements NetBaseCallBack {

    private CustomTitlebar nav;
    private ListView listView;
    /**
     * Rows as shown. A click position indexes into this list, and it matches the adapter because
     * both are built in the same baseCallback call.
     */
    private List<RegionprovinceResults.ObjBean> regions = new ArrayList<>();
    /** Tag of the list shown: 2 provinces, 3 cities, 4 districts. */
    private int level = 2;
    /**
     * Names picked at the province and city levels. They stay empty until picked and are what
     * finishWith reports.
     */
    private String province = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        nav = (CustomTitlebar) findViewById(R.id.nav);
        listView = (ListView) findViewById(R.id.lv_data);
        CommonUtils.setImmersiveBar(this, nav);
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's region decides the next request, or the end of the screen.
                select(regions.get(position));
            }
        });
        nav.setTilte(getString(R.string.region_province));
        DataPresenter.loadRegionProvince(this);
    }

    /**
     * Branches on level, the tag of the list on screen. A province tap asks for that province's
     * cities, a city tap for its districts, and any other tap ends the screen.
     */
    private void select(RegionprovinceResults.ObjBean region) {
        if (level == 2) {
            province = region.getName();
            DataPresenter.loadRegionCity(String.valueOf(region.getId()), this);
        } else if (level == 3) {
            city = region.getName();
            DataPresenter.loadRegionDistrict(String.valueOf(region.getId()), this);
        } else {
            finishWith(region.getName());
        }
    }

    private void finishWith(String area) {
        Intent data = new Intent();
        data.putExtra("region_province", province);
        data.putExtra("region_city", city);
        data.putExtra("region_area", area);
        // 200 is the app's own code, not RESULT_OK (-1), so the caller must test for 200 itself.
        setResult(200, data);
        finish();
    }

    @Override
    public void baseCallback(Object result, int type) {
        // A null result means the load failed. The list, title and level stay as they were, so the
        // user can tap again.
        if (result == null) {
            CommonUtils.showToast(getString(R.string.region_load_failed));
            return;
        }
        List<RegionprovinceResults.ObjBean> list = ((RegionprovinceResults) result).getObj();
        // Only levels below provinces end the screen when empty. No cities finishes with city and
        // area empty; no districts finishes with area empty.
        if (type > 2 && CommonUtils.isListEmpty(list)) {
            finishWith("");
            return;
        }
        // level follows the answer's tag rather than the tap, so the next select acts on the list
        // now shown.
        level = type;
        // Only a null province list can reach here. It shows as an empty list under the province
        // title.
        regions = list == null ? new ArrayList<RegionprovinceResults.ObjBean>() : list;
        nav.setTilte(getString(type == 2 ? R.string.region_province : type == 3 ? R.string.region_city : R.string.region_district));
        List<String> names = new ArrayList<>();
        for (RegionprovinceResults.ObjBean region : regions) {
            names.add(region.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_generic_list, R.id.tv_text, names));
    }
}
