/*
 * Missing class of the app (the province / city / district picker), written from its callers
 * (EditUserInfoActivity request 1, AddBankActivity request 5): it answers result code 200 with
 * extras "region_province", "region_city" and "region_area". The regions come level by level from
 * the backend through DataPresenter.loadRegionProvince / loadRegionCity / loadRegionDistrict
 * (callback tags 2, 3, 4; 100 = failure). Back goes up one level, or closes at the provinces.
 */
package com.peldalix.client.db;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.RegionprovinceResults;
import com.peldalix.client.presenter.DataPresenter;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectActivity extends Activity implements NetBaseCallBack, AdapterView.OnItemClickListener {

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private List<RegionprovinceResults.ObjBean> regions = new ArrayList<>();
    private int level = 2;
    private String province;
    private String city;
    private String provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地区");
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        DataPresenter.loadRegionProvince(this);
    }

    @Override
    public void baseCallback(Object result, int tag) {
        if (result == null) {
            CommonUtils.showToast("地区加载失败");
            return;
        }
        level = tag;
        regions = ((RegionprovinceResults) result).getObj();
        adapter.clear();
        for (RegionprovinceResults.ObjBean region : regions) {
            adapter.add(region.getName());
        }
        listView.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionprovinceResults.ObjBean region = regions.get(position);
        if (level == 2) {
            province = region.getName();
            provinceId = String.valueOf(region.getId());
            DataPresenter.loadRegionCity(provinceId, this);
        } else if (level == 3) {
            city = region.getName();
            DataPresenter.loadRegionDistrict(String.valueOf(region.getId()), this);
        } else {
            setResult(200, new Intent()
                    .putExtra("region_province", province)
                    .putExtra("region_city", city)
                    .putExtra("region_area", region.getName()));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (level == 4) {
            DataPresenter.loadRegionCity(provinceId, this);
        } else if (level == 3) {
            DataPresenter.loadRegionProvince(this);
        } else {
            super.onBackPressed();
        }
    }
}
