/*
 * Base for activities that send user, notice, version, token and login requests through a
 * DataPresenter. Each request method reads its arguments from the subclass's UserParamter and
 * passes them to the presenter. Before sending, most of them show the loading state, but only when
 * a state controller exists. The on...Result methods are empty hooks for subclasses to override.
 * The exception is onAddVipResult, which forwards to onDataResult and then calls reload. initData
 * starts the page by loading notices, so getUserParam must already return usable parameters when
 * initData runs.
 */
package com.peldalix.client.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.peldalix.client.model.AddVipResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.NoticeResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.model.VersionResults;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.widget.XStateController;

public abstract class BaseUserActivity<T> extends BaseActivity<DataPresenter> {

    @Override
    public void initData(Bundle savedInstanceState) {

        // The first request on start is the notice page for the current page ID; other requests
        // run only when a subclass calls them.
        loadPageList();
    }

    public void addVip() {
        // The null check lets subclasses without a state controller return null from
        // getStateController; the same guard repeats in every method that shows loading.
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().addVip(getUserParam().getUserID());
    }

    public void requestVersion() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        // The version check always sends the fixed argument 1.
        getPresenter().checkVersion(1);
    }

    public void loadPageList() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().loadNotice(getUserParam().getPageID());
    }

    public void requestToken() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        // The token request always passes the fixed platform string "android".
        getPresenter().fetchToken("android");
    }

    public void checkToken() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }

        // The token is read from the loginToken field, the same value that loginByType sends for
        // its token mode.
        getPresenter().loginQuick(getUserParam().getUserPhone(), getUserParam().loginToken);
    }

    /**
     * Unlike the other requests, sending the SMS code shows no loading state.
     */
    public void sendSmsCode() {
        getPresenter().sendSmsCode(getUserParam().getUserPhone(), getUserParam().getInvitorUserPhone(), getUserParam().getOperTypeID());
    }

    public void updateUserInfo() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().updateFans(getUserParam().getEmailFlag(), getUserParam().getEmail(), getUserParam().getUserID(), getUserParam().getName(), getUserParam().getSex(),
                getUserParam().getBirthday(), getUserParam().getQq(), getUserParam().getUserPhone(), getUserParam().getIdcard(), getUserParam().getAddress());
    }

    public void loadUserInfo() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().loadUserInfo(getUserParam().getUserID());
    }

    public void loadStoreInfo() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().loadStoreInfo(getUserParam().getStoreID());
    }

    public void resetPassword() {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        getPresenter().resetPassword(getUserParam().getUserPhone(), getUserParam().getPwd(), getUserParam().getValicode());
    }

    // 1 = password, 2 = SMS code, anything else = token login
    public void loginByType(int loginType) {
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        // Each branch sends the phone, the login type as a string and only the credential for that
        // type, with nulls in the other two slots; e.g. loginByType(2) sends (phone, "2", null,
        // sms_code, null) and loginByType(7) falls through to "3" with loginToken.
        if (loginType == 1) {
            getPresenter().login(getUserParam().getUserPhone(), "1", getUserParam().getPwd(), null, null);
        } else if (loginType == 2) {
            getPresenter().login(getUserParam().getUserPhone(), "2", null, getUserParam().sms_code, null);
        } else {
            getPresenter().login(getUserParam().getUserPhone(), "3", null, null, getUserParam().loginToken);
        }
    }


    /**
     * Generic result hook that onAddVipResult feeds after an unchecked cast to T.
     */
    public void onDataResult(T t) {

    }

    public void onVersionResult(VersionResults results) {
    }

    public void onTokenResult(TokenResults results) {
    }

    public void onNoticeResult(NoticeResults results) {
    }

    /**
     * Every request method calls this once per argument, so it must not return null by the time
     * any request or initData runs.
     */
    public abstract UserParamter getUserParam();

    /**
     * Returns the DataPresenter attached to this activity by getP.
     */
    public DataPresenter getPresenter() {
        return getP();
    }


    public void onLoginResult(LoginResults baseResults) {
    }

    public void onLoginFailed(LoginResults baseResults) {
    }

    public void onNoData() {
    }

    public void onComplete() {
    }

    /**
     * May return null; stopRefresh checks for that before touching it.
     */
    public abstract SwipeRefreshLayout getRefreshLayout();

    /**
     * May return null; every request that shows loading checks for that first.
     */
    public abstract XStateController getStateController();

    /**
     * Ends the pull-to-refresh spinner if a refresh layout exists.
     */
    public void stopRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    public void onAddVipResult(AddVipResults baseResults) {
        // The cast to T is unchecked, so the value reaches onDataResult as whatever T the subclass
        // declared; reload then runs after the hook has seen the result.
        onDataResult((T) baseResults);
        reload();
    }

    public abstract void reload();

    public void onBaseResult(BaseResults baseResults) {
    }
}
