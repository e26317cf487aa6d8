/*
 * Fragment that shows the current user's store and lets the user call it. initData creates the
 * PermissionHelper, then asks DataPresenter.fetchStoreInfo for the store of App.currentUser with
 * this fragment as callback; baseCallback fills the views and wires the phone text to a
 * confirmation dialog. Confirming the call checks CALL_PHONE on API 23 and later and, if it is
 * missing, starts PermissionsActivity with request code 4 instead of calling.
 */
package com.peldalix.client.ui.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.StoreInfoResults;
import com.peldalix.client.widget.dialog.ConfirmDialog;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;
import com.peldalix.client.widget.permissionhelper.PermissionHelper;

public class StoreInfoFragment extends XLazyFragment {
    private PermissionHelper permissionHelper;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private String telNumber = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The helper must exist before any data arrives, because callClickListener uses it on the
        // first call attempt.
        permissionHelper = new PermissionHelper(getActivity());
        DataPresenter.fetchStoreInfo(App.currentUser.getIdstore(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_store_info;
    }

    @Override
    public Object newP() {
        // No presenter: data comes from the static fetchStoreInfo call, which reports back through
        // baseCallback.
        return null;
    }

    static final String[] CALL_PHONE_PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};

    private void requestCallPermission() {
        PermissionsActivity.launch(getActivity(), 4, CALL_PHONE_PERMISSIONS);
    }

    @Override
    public void baseCallback(Object object, int index) {
        super.baseCallback(object, index);
        // A null result leaves the views untouched; any other object is cast to StoreInfoResults.
        if (object != null) {
            StoreInfoResults storeInfoResults = (StoreInfoResults) object;

            tvStoreName.setText(StringFilter.nullToEmpty(storeInfoResults.getObj().getStorename()));
            tvStoreAddress.setText(storeInfoResults.getObj().getAddress());
            tvTime.setText(storeInfoResults.getObj().getBusinesstime());
            telNumber = storeInfoResults.getObj().getTel();
            tvPhone.setText(telNumber);
            // The listener is set again on each callback, replacing the previous one; it is
            // attached even when the number is blank.
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.show(context, "联系美容院", "是否拨打美容院电话？",
                            getString(R.string.msg_cancel), getString(R.string.msg_call),
                            emptyClickListener, callClickListener);
                }
            });
        }
    }

    private final View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // telNumber is read at click time, so the call uses the number from the latest
            // callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //  6.0 才用动态权限
                if (permissionHelper.needsPermission(CALL_PHONE_PERMISSIONS)) {
                    requestCallPermission();
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                    startActivity(intent);
                }
            } else {    //  6.0 以下
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                startActivity(intent);
            }
        }
    };

    /**
     * Cancel button handler: closing the dialog is the only effect.
     */
    private final View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
