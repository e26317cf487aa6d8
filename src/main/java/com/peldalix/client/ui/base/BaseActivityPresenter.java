/*
 * Presenter for BaseActivity views, an empty subclass of XPresent.
 */
package com.peldalix.client.ui.base;

import cn.droidlover.xdroidmvp.mvp.XPresent;

public class BaseActivityPresenter extends XPresent<BaseActivity> {


    public BaseActivityPresenter() {
    }
}
