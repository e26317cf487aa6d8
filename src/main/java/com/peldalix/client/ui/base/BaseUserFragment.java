/*
 * Base for fragments that send login, registration, invitor, SMS and logout requests through an
 * AvatarApi presenter, taking every argument from the subclass's UserParamter. initData first sets
 * up pull-to-refresh. It then loads the invitor for the invitor phone, showing loading first when
 * a state controller exists. bindRefresh can later replace the refresh listener so that a pull
 * reloads user and anchor info instead. onInvitorResult is the one result method with fixed
 * behaviour: it passes the result on, stops refreshing and calls the subclass hooks, then shows
 * either the server message or SMS success.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.InvitorResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.AvatarApi;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.widget.XStateController;

public abstract class BaseUserFragment<T> extends BaseFragment<AvatarApi> {


    @Override
    public void initData(Bundle savedInstanceState) {
        // Refresh is set up before the first request, so a pull during the initial load already
        // reloads the invitor.
        initRefresh();

        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().loadInvitor(getUserParam().getInvitorUserPhone());
    }


    /**
     * Does nothing when the subclass has no swipe layout; otherwise it sets four holo colours and
     * a listener that repeats the invitor load.
     */
    private void initRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPresenter().loadInvitor(getUserParam().getInvitorUserPhone());
                }
            });
        }
    }

    /**
     * SwipeRefreshLayout keeps a single listener, so this replaces the one from initRefresh; obj
     * and callBack are captured, and obj must be non-null by the time a pull happens.
     */
    public void bindRefresh(LoginResults.ObjBean obj, NetBaseCallBack callBack) {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPresenter().loadUserInfo(getUserParam().getUserID());
                    // The id is turned into a string by concatenation, and the call goes to
                    // HomePresenter2 statically rather than through this fragment's presenter,
                    // with 10 as its last argument.
                    HomePresenter2.loadAnchorInfo(obj.getId() + "", callBack, 10);
                }
            });
        }
    }

    public void loginWithPassword() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        // Password login sends only the phone and password, with no login type.
        getPresenter().login(getUserParam().getUserPhone(), getUserParam().getPwd());
    }

    public void loadUserData() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().loadUserInfo(getUserParam().getUserID());
    }

    /**
     * Loading the invitor shows no loading state here, unlike the same request in initData.
     */
    public void loadInvitor() {
        getPresenter().loadInvitor(getUserParam().getInvitorUserPhone());
    }

    /**
     * Binding to the invitor also skips the loading state.
     */
    public void bindInvitor() {
        getPresenter().requestBind(getUserParam().getInvitorUserPhone());
    }

    public void requestLogout() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().logout(getUserParam().getUserID(), getUserParam().getUserPhone());
    }

    public void register2() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        // Sends the invitor's user ID, phone, password, verification code, registration source and
        // the stored longitude and latitude.
        getPresenter().register(getUserParam().getInvitorUserID(), getUserParam().getUserPhone(), getUserParam().getPwd(), getUserParam().getValicode(),
                getUserParam().getRegsource(), getUserParam().getmLongitude(), getUserParam().getmLatitude());
    }

    public void registerWithInvitor() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        // Takes the same seven arguments as register2 plus the invitor phone and the invitor's
        // verification code, and goes to registerBeauty instead of register.
        getPresenter().registerBeauty(getUserParam().getInvitorUserID(), getUserParam().getUserPhone(), getUserParam().getPwd(), getUserParam().getValicode(),
                getUserParam().getRegsource(), getUserParam().getmLongitude(), getUserParam().getmLatitude(), getUserParam().getInvitorUserPhone(),
                getUserParam().getInvValicode());
    }

    public void sendSmsCode() {
        // Passing null as the second argument uses the same sendSmsCode call as
        // sendInvitorSms, with no invitor phone.
        getPresenter().sendSmsCode(getUserParam().getUserPhone(), null, getUserParam().getOperTypeID());
    }

    public void sendInvitorSms() {
        // Same call as sendSmsCode, but it carries the invitor phone in the second slot.
        getPresenter().sendSmsCode(getUserParam().getUserPhone(), getUserParam().getInvitorUserPhone(), getUserParam().getOperTypeID());
    }

    public void onInvitorResult(InvitorResults resultBase) {
        // The first four steps run for every result whatever its code, so submitInvitor and
        // onRegisterSuccess are called even when the code signals a failure.
        onDataResult((T) resultBase);
        stopRefreshing();
        submitInvitor();
        onRegisterSuccess();
        // Only the exact code "S_000001" leads to onSmsSuccess; any other code, e.g. "E_1", shows
        // getMsg through showMessage, and getCode must not be null because equals is called on it.
        if (!resultBase.getCode().equals("S_000001")) {
            showMessage(resultBase.getMsg());
        } else {
            onSmsSuccess();
        }
    }

    public void onInvitorSuccess(InvitorResults resultBase) {

    }

    public void onInvitorLoaded(Object result) {
    }

    public void onInvitorFailed(InvitorResults result) {
    }

    public void onRegisterResult(Object result) {
    }

    public void showUserInfo(MyUserInfoResults user) {
    }

    /**
     * Returns the AvatarApi presenter attached to this fragment by getP.
     */
    public AvatarApi getPresenter() {
        return getP();
    }

    public void onLoginResult(LoginResults t) {

    }

    public void onDataResult(T t) {

    }

    public void onSubmitDone() {

    }

    /**
     * Ends the spinner if a swipe layout exists; onInvitorResult calls this on every result.
     */
    @Override
    public void stopRefreshing() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Called by onInvitorResult with the server message when the code is not the success code.
     */
    public abstract void showMessage(String msg);

    public abstract void onSmsSuccess();

    /**
     * Called by onInvitorResult for every invitor result, before the code is checked.
     */
    public abstract void onRegisterSuccess();

    public void onOtherResult(Object t) {

    }

    public void onBaseResult(BaseResults baseResults) {
    }

    public void onNoData() {

    }

    /**
     * May return null, in which case refresh setup and stopRefreshing do nothing.
     */
    @Override
    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    /**
     * Called by onInvitorResult after refreshing stops and before onRegisterSuccess.
     */
    public abstract void submitInvitor();

    public abstract XStateController getStateController();

    public abstract UserParamter getUserParam();
}
