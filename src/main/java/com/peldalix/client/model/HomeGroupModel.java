/*
 * Describes one group on a home screen: an optional top tab, a type title, an item id, banner
 * image URLs and a list of GoodsModel children. All of these are set and read through plain
 * accessors.
 */
package com.peldalix.client.model;

import java.util.List;

public class HomeGroupModel extends BaseModel {

    /**
     * 顶部tab
     *
     */
    private GoodsCategoryResults.TabTopTitle topTabTitle;

    /**
     * 类型标题
     */
    private String typeTitle = null;

    /**
     * item id
     */
    private int idItem = -1;

    /**
     * banner img url
     */
    private List<String> bannerImgUrls;

    /**
     * 数据
     */
    private List<GoodsModel> childModels;

    public GoodsCategoryResults.TabTopTitle getTopTabTitle() {
        return topTabTitle;
    }

    public void setTopTabTitle(GoodsCategoryResults.TabTopTitle topTabTitle) {
        this.topTabTitle = topTabTitle;
    }

    public List<String> getBannerImgUrls() {
        return bannerImgUrls;
    }

    public void setBannerImgUrls(List<String> bannerImgUrls) {
        this.bannerImgUrls = bannerImgUrls;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    /**
     * Returns -1 until setIdItem is called, so callers can test for -1 to see that no id was set.
     */
    public int getIdItem() {
        return idItem;
    }

    public void setIdItem(int idItem) {
        this.idItem = idItem;
    }

    /**
     * Null until setChildModels is called; the stored list is returned as is.
     */
    public List<GoodsModel> getChildModels() {
        return childModels;
    }

    public void setChildModels(List<GoodsModel> childModels) {
        this.childModels = childModels;
    }
}
