/*
 * Search screen that hosts an ArticleLabelFragment in the container and passes typed keywords to
 * it. onCreate binds the views and styles the status bar around the search bar. It then creates
 * the label fragment with the intent's cate_id (0 when absent) and attaches listeners to the query
 * field. A search or unspecified editor action trims the text and calls doSearch. doSearch sets
 * the keyword on the fragment, reloads it, writes the keyword back into the field and hides the
 * keyboard. The back button and the back key both close the screen.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.peldalix.client.R;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.ui.articlelabel.ArticleLabelFragment;

public class PshareSearchActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.container)
    RelativeLayout container;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    private int currentIndex = -1;
    /**
     * Last keyword read from the query field on an editor action.
     */
    private String keyword;
    private ArticleLabelFragment labelFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_pshare_search);

        // Must run before any bound view is used; ImmersionBar.titleBar below needs searchBar to
        // be set already.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .titleBar(searchBar)
                .init();
        bundle = new Bundle();
        bundle.putParcelableArrayList("date", this.getIntent().getParcelableArrayListExtra("date"));
        fragmentManager = getSupportFragmentManager();
        labelFragment = new ArticleLabelFragment();
        Bundle labelbundle = new Bundle();
        labelbundle.putInt("cate_id", this.getIntent().getIntExtra("cate_id",0));
        labelFragment.setArguments(labelbundle);
        // replace leaves only the label fragment in the container, and doSearch drives this same
        // labelFragment instance.
        fragmentManager.beginTransaction().replace(R.id.container, labelFragment).commit();

        query.setOnEditorActionListener(this);
        query.addTextChangedListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(query);
                finish();
            }
        });


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish is called, but the key still goes on to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        Log.e("PshareSearchActivity", "m->onEditorAction->" + actionId + keyEvent);
        // A search or unspecified action starts a search, whether or not it comes with a KeyEvent.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                keyword = query.getText().toString().trim();
                doSearch(keyword);
            }catch (Exception e){

            }
                KeyboardUtils.hideSoftInput(query);

        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
    @Override
    protected void onDestroy() {
        // Hides the soft keyboard so it is not left showing once this screen goes.
        KeyboardUtils.hideSoftInput(query);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("PshareSearchActivity", "m->onTextChanged->" + query.getText().toString());

        if (query.getText().toString().length() == 0) {

        }
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }
    public void doSearch(String keyword) {
        // Does nothing until onCreate has created the label fragment.
        if (labelFragment != null) {
            labelFragment.setKeyword(keyword);
            labelFragment.loadData();

            // Writes to the field only when the text differs, since setText fires the text
            // listener again. For example, typing " cat " searches "cat" and replaces the field
            // with "cat".
            if(!query.getText().toString().equals(keyword)) {
                query.setText(keyword);
            }

            KeyboardUtils.hideSoftInput(query);
        }
    }
}
