/*
 * Presenter for BaseBuyCarFragment views, an empty subclass of XPresent.
 */
package com.peldalix.client.ui.base;

import cn.droidlover.xdroidmvp.mvp.XPresent;

public class BuyCarFragmentPresenter extends XPresent<BaseBuyCarFragment> {
}
