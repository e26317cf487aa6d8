/*
 * Form screen with twelve labelled rows, each holding an editable field on its right. initData
 * applies the immersive bar to the title bar and passes each row's right EditText to
 * EditTextHelper.initEditText. No values are read or computed here. Views are bound in onCreate
 * after the base class's onCreate.
 */
package com.peldalix.client.ui.banner;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.EditTextHelper;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.TitleLinebar;

public class MeasureGirthActivity extends BaseActivity {

    @BindView(R.id.nav)
    CustomTitlebar nav;
    /**
     * length1 to length12 are the twelve rows; each must be set up in initData and listed in the
     * binding class.
     */
    @BindView(R.id.length_1)
    TitleLinebar length1;
    @BindView(R.id.length_2)
    TitleLinebar length2;
    @BindView(R.id.length_3)
    TitleLinebar length3;
    @BindView(R.id.length_4)
    TitleLinebar length4;
    @BindView(R.id.length_5)
    TitleLinebar length5;
    @BindView(R.id.length_6)
    TitleLinebar length6;
    @BindView(R.id.length_7)
    TitleLinebar length7;
    @BindView(R.id.length_8)
    TitleLinebar length8;
    @BindView(R.id.length_9)
    TitleLinebar length9;
    @BindView(R.id.length_10)
    TitleLinebar length10;
    @BindView(R.id.length_11)
    TitleLinebar length11;
    @BindView(R.id.length_12)
    TitleLinebar length12;

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, nav);
        // Every row's right field gets the same setup, so a row added to the layout needs its own
        // line here.
        EditTextHelper.initEditText(length1.getrightEditText());
        EditTextHelper.initEditText(length2.getrightEditText());
        EditTextHelper.initEditText(length3.getrightEditText());
        EditTextHelper.initEditText(length4.getrightEditText());
        EditTextHelper.initEditText(length5.getrightEditText());
        EditTextHelper.initEditText(length6.getrightEditText());
        EditTextHelper.initEditText(length7.getrightEditText());
        EditTextHelper.initEditText(length8.getrightEditText());
        EditTextHelper.initEditText(length9.getrightEditText());
        EditTextHelper.initEditText(length10.getrightEditText());
        EditTextHelper.initEditText(length11.getrightEditText());
        EditTextHelper.initEditText(length12.getrightEditText());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure_girth;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds nav and the twelve rows once the base onCreate has returned.
        ButterKnife.bind(this);
    }
}
