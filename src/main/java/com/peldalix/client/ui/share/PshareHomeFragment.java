/*
 * Hosts the shared-content list as a child PshareFragment and drives it from a search box, a clear
 * button and title-bar actions. Label data is requested once during setup through HomePresenter2.
 * Its callback keeps the results here for the search screen and copies the list into
 * PshareAddflagFragment.labelList. Keyword changes reach the child through setKeyword followed by
 * requestData, which restarts it at page 1. Visibility changes are forwarded to the child so its
 * videos stop when this page is hidden.
 */
package com.peldalix.client.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.peldalix.client.R;
import com.peldalix.client.config.StorageConfig;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.widget.CustomTitlebar;

import java.util.ArrayList;

public class PshareHomeFragment extends XLazyFragment implements TextView.OnEditorActionListener, NetBaseCallBack {

    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.fab)
    ImageButton fab;


    /**
     * Created in initData and null before it, which the visibility and editor handlers check.
     */
    PshareFragment listFragment;
    /**
     * Trimmed text of the last search submitted from the keyboard.
     */
    private String searchText = "";

    /**
     * Set by baseCallback; until then, tapping the search box does nothing.
     */
    Get_label_listResults labelResults;

    @Override
    public void initData(Bundle savedInstanceState) {

        CommonUtils.setImmersiveBar(getActivity(),nav);
        listFragment = new PshareFragment();
        // Replaces whatever is in R.id.container, so each initData call installs a new list
        // fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.container, listFragment).commit();
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when there is text, so tapping clear on an empty box causes no reload.
                if (query.getText().toString().length() != 0) {
                    query.setText("");
                    listFragment.setKeyword("");
                    listFragment.requestData();
                }
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label data is cast to ArrayList for the intent extra "date", so it must be
                // an ArrayList of Parcelable items.
                if (labelResults != null)
                    startActivity(new Intent(getActivity(), PshareSearchActivity.class).putParcelableArrayListExtra("date", (ArrayList<? extends Parcelable>) labelResults.getData()));
            }
        });
        loadLabels();
        // The add button is shown and wired only when StorageConfig.enabled is set; otherwise it
        // is GONE and takes no space.
        if (StorageConfig.enabled) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), PshareCommitActivity.class));
                }
            });
        } else
            fab.setVisibility(View.GONE);
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(getActivity(), PshareMyshareActivity.class));
            }
        });

    }

    private void loadLabels() {
        HomePresenter2.loadLabelList(this, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pshare_home_frg;
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (listFragment != null)
            listFragment.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts only to the unspecified or search actions, and only when a key event comes with
        // them; every path returns false.
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
            try {
                searchText = query.getText().toString().trim();
                // Returns early, with the keyboard still up, when the list fragment does not exist
                // yet.
                if (listFragment == null)
                    return false;
                listFragment.setKeyword(searchText);
                listFragment.requestData();
            } catch (Exception e) {
            }
            KeyboardUtils.hideSoftInput(query);
            return false;
        }
        return false;
    }

    @Override
    public void baseCallback(Object obj, int code) {
        super.baseCallback(obj, code);
        // A null result keeps any labels loaded earlier.
        if (obj != null) {
            labelResults = (Get_label_listResults) obj;
            PshareAddflagFragment.labelList = labelResults.getData();
        }
    }

}
