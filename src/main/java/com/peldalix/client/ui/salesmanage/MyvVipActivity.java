/*
 * Shows the member list with counts and two filter tabs. It hosts one MyVipFragment, kept in
 * vipFragment. That fragment asks for the filter options with this activity as the callback, and
 * baseCallback stores them in screenBuyResult when callTYpe is 1. The All tab clears the filter.
 * The key tab works only after the options have arrived; it opens an action sheet, and the id of
 * the picked entry becomes the fragment's filter key. The fragment reports its counts back through
 * showCounts.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.gyf.immersionbar.ImmersionBar;
import com.peldalix.client.R;
import com.peldalix.client.model.ScreenBuyResults;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.dialog.ActionSheetDialog;
import com.thefinestartist.utils.content.ResourcesUtil;

public class MyvVipActivity extends AppCompatActivity implements NetBaseCallBack{
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.Beautician)
    TextView Beautician;
    @BindView(R.id.customer)
    TextView customer;
    @BindView(R.id.count_all)
    TextView count_all; @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_select_key)
    TextView tvSelectKey;
    MyVipFragment vipFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myv_vip);
        ButterKnife.bind(this);
        // Dark status bar icons are set, and nav is offset so that it sits below the status bar.
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                titleBar(nav)
                .init();
        // The instance is kept so that the tab handlers can call filterByKey on the same fragment
        // that is shown.
        vipFragment=new MyVipFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, vipFragment)
                .commit();
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View v) {
                // Only the left action closes the screen; the other title bar actions do nothing.
                switch (v.getId()) {
                    case R.id.leftaction:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(tvSelectAll);
                unhighlightTab(tvSelectKey);
                // A null key is passed, which clears any earlier filter.
                vipFragment.filterByKey(null);
            }
        });
        tvSelectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the options arrive, tapping this tab changes nothing: no highlight and no
                // dialog.
                if(screenBuyResult!=null) {
                    highlightTab(tvSelectKey);
                    unhighlightTab(tvSelectAll);
                 showScreenDialog();
                }
            }
        });
    }

    /**
     * This is null until baseCallback receives callTYpe 1, and the key tab checks it before use.
     */
    ScreenBuyResults screenBuyResult;

    private void showScreenDialog() {
       // The sheet can be cancelled with its cancel button but not by touching outside it.
       ActionSheetDialog sheet = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(false).setShowCancel(true);
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener=new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // which is treated as 1-based: which 1 selects obj entry 0, the first item added
                // by the loop below.
                vipFragment.filterByKey((screenBuyResult.getObj().get(which-1).getId())+"");
            }
        };
        // Items are added in list order and all share one listener, so the sheet position maps
        // back to the list index.
        for (int i = 0; i < screenBuyResult.getObj().size(); i++) {
            sheet.addSheetItem(screenBuyResult.getObj().get(i).getName(), ActionSheetDialog.ButtonColor.Blue,onSheetItemClickListener);
        }
        sheet.show();
    }
    private void highlightTab(TextView view)
    {
        // A red text colour marks the active tab.
        view.setTextColor(ResourcesUtil.getColor(R.color.redNormal));
    }
    private void unhighlightTab(TextView view)
    {
        // The inactive tab goes back to the dark text colour.
        view.setTextColor(ResourcesUtil.getColor(R.color.text_black_88));
    }




    /**
     * For example, counts of 3 and 5 show as "3／人", "5／人" and a total of "8／人".
     */
    public void showCounts(int beautician,int consumer)
    {
        Beautician.setText(beautician+"／人");
        customer.setText(consumer+"／人");
        count_all.setText((beautician+consumer)+"／人");
    }

    @Override
    public void baseCallback(Object o, int callTYpe) {
        // Only type 1 is handled, and it is cast to ScreenBuyResults; other call types are
        // ignored.
        if(callTYpe==1)
        {
            screenBuyResult = (ScreenBuyResults) o;
        }
    }
}
