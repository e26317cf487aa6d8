/*
 * Groups the home screen content into a list of HomeGroupModel sections and a list of top tab
 * titles, each null until its setter runs.
 */
package com.peldalix.client.model;

import java.util.List;

public class HomeModel {

    /**
     * Package-private, so classes in this package can set it without going through the setter.
     */
    List<HomeGroupModel> homeGroupModels;

    List<GoodsCategoryResults.TabTopTitle> tabTopTitles;


    public List<HomeGroupModel> getHomeGroupModels() {
        return homeGroupModels;
    }

    public void setHomeGroupModels(List<HomeGroupModel> homeGroupModels) {
        this.homeGroupModels = homeGroupModels;
    }

    public List<GoodsCategoryResults.TabTopTitle> getTabTopTitles() {
        return tabTopTitles;
    }

    public void setTabTopTitles(List<GoodsCategoryResults.TabTopTitle> tabTopTitles) {
        this.tabTopTitles = tabTopTitles;
    }
}
