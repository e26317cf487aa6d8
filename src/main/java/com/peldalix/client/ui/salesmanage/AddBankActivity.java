/*
 * Lets the user review and submit payout bank card details together with five supporting photos.
 * initData shows a loader and asks the presenter for the saved record. baseCallback type 11 fills
 * the form and photo previews from that record, and shows the submit button unless the status is
 * "2". Tapping a photo or the region row starts another activity, and onActivityResult stores
 * either a local path per photo slot (request codes 0 to 4) or the picked province, city and area
 * (code 5). Submit validates the form, uploads each newly picked photo, counts the upload
 * callbacks in uploadCount, and calls submitBank once that count reaches totalImages.
 */
package com.peldalix.client.ui.salesmanage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.db.DbCopyUtil;
import com.peldalix.client.db.RegionSelectActivity;
import com.peldalix.client.kit.CardNumberValidator;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.PhoneValidator;
import com.peldalix.client.model.BankinfoResult;
import com.peldalix.client.model.BuytotalResult;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.presenter.CommonPresenter;
import com.peldalix.client.ui.TakePhotoActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.TitleLinebar;
import com.peldalix.client.widget.XStateController;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 收款银行卡信息填写界面
 */
public class AddBankActivity extends XActivity {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.name)
    TitleLinebar name;
    @BindView(R.id.cet_phone)
    TitleLinebar cetPhone;
    @BindView(R.id.bankcard)
    TitleLinebar bankcard;
    /**
     * Bound to the R.id.cet_pwd row, but holds the identity card number that validateInput checks
     * and submitBank sends.
     */
    @BindView(R.id.cet_pwd)
    TitleLinebar idcard;
    @BindView(R.id.idcard_z)
    ImageView idcardZ;
    @BindView(R.id.idcard_f)
    ImageView idcardF;
    @BindView(R.id.yyzz)
    ImageView yyzz;
    @BindView(R.id.frsq)
    ImageView frsq;
    @BindView(R.id.contentLayout_home)
    XStateController contentLayout;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.empty_rl_layout)
    RelativeLayout emptyRlLayout;
    @BindView(R.id.bank_pic)
    ImageView bankPic;
    @BindView(R.id.provence)
    TitleLinebar provence;
    @BindView(R.id.idcard_site)
    TitleLinebar idcardSite;
    /**
     * Indexed by photo slot, and the slot is also the request code: 0 ID front, 1 ID back, 2
     * licence, 3 authorization, 4 bank card, matching the record getters checked in validateInput.
     * A null slot means no new photo was picked, so uploadImages skips it.
     */
    private String[] imagePaths = new String[5]; // 上传的五张图片
    /**
     * Filled per slot by the upload callbacks and read by submitBank; a slot stays null unless an
     * upload on this screen filled it.
     */
    private String[] imageUrls = new String[5]; // 图片在服务器地址
    /**
     * Set only from the region picker's result. Prefilled text from the bank record does not set
     * them, so they stay null until the user picks a region.
     */
    private String province, city, area;

    @Override
    public Object newP() {
        // Every getP() call in this class casts the object returned here back to CommonPresenter.
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        CommonUtils.setImmersiveBar(context, nav);
        // Starts the type 11 request; the submit button stays hidden until that record arrives and
        // its status allows it.
        loadBankInfo();
        nav.setShow_right_button(false);
        // One listener serves both title bar buttons and tells them apart by view id: the left one
        // closes the screen, the right one validates and then uploads.
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.nav_left: {
                        finish();
                    }
                    break;
                    case R.id.nav_right_tv: {
                        // A rapid repeat tap would otherwise start a second upload round that
                        // feeds the same uploadCount.
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        //    1.检测输入内容的格式
                        if (validateInput()) {
                            // 2.上传图片
                            uploadImages();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    public CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    /**
     * Compared with totalImages in baseCallback, and reset both here and in submitBank so each
     * round counts from zero.
     */
    private int uploadCount = 0; // 记录已经上传成功的图片
    private int totalImages = 0; // 需要上传的图片的总数

    private void uploadImages() {
        // 1.统计需要上传的总数
        totalImages = 0; // 每次上传前，都是0张
        uploadCount = 0;
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null) {
                totalImages++;
            }
        }
        // The loader stays up until baseCallback calls showContent.
        showLoading(this, contentLayout).showLoading();
        boolean isUpload = false;
        // 2.执行上传
        for (int i = 0; i < imagePaths.length; i++) {
            if (imagePaths[i] != null) {
                isUpload = true;
                ((CommonPresenter) getP()).uploadImage(imagePaths[i], i);
            }
        }
        // 3.如果没有上传，则直接提交
        if (!isUpload) {
            submitBank();
        }
    }

    /**
     * Set by the type 11 callback. validateInput reads its stored image addresses, so this record
     * must have arrived before a submit can pass.
     */
    BankinfoResult bankinfoResult;

    private void loadBankInfo() {
        showLoading(this, contentLayout).showLoading();
        ((CommonPresenter) getP()).loadBankInfo(App.currentUser.getUid(), 11);
    }

    private boolean validateInput() {
        // Fields are checked in this order, and the first failure shows a toast and stops: name,
        // phone, ID number, bank card, bank branch, region.
        if (name.getrightEditText().getText().toString().trim().length() == 0) {
            CommonUtils.showToast("\u8bf7\u8f93\u5165\u59d3\u540d");
            return false;
        } else if (!PhoneValidator.isValidPhone(cetPhone.getrightEditText().getText().toString().trim())) {
            CommonUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return false;
        } else if (!CardNumberValidator.isValidIdCard(idcard.getrightEditText().getText().toString().trim())) {
            CommonUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
            return false;
        } else if (!CardNumberValidator.isValidBankCard(bankcard.getrightEditText().getText().toString().trim())) {
            CommonUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7");
            return false;
        } else if (idcardSite.getrightEditText().getText().toString().trim().length() == 0) {
            CommonUtils.showToast("\u8bf7\u586b\u5199\u5f00\u6237\u884c");
            return false;
        } else if (provence.getrighttextview().getText().toString().trim().equals("\u8bf7\u9009\u62e9")) {
            CommonUtils.showToast("\u8bf7\u9009\u62e9\u7701\u5e02\u533a");
            return false;
        }
        // A photo slot passes when a new local photo was picked or the saved record already has a
        // server image for it. If bankinfoResult or its obj is null, the dereference throws and
        // the catch returns false without a toast.
        try {
            if (imagePaths[0] == null && bankinfoResult.getObj().getIdcardfront() == null) {
                CommonUtils.showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u6b63\u9762");
                return false;
            } else if (imagePaths[1] == null && bankinfoResult.getObj().getIdcardback() == null) {
                CommonUtils.showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53cd\u9762");
                return false;
            } else if (imagePaths[2] == null && bankinfoResult.getObj().getLicence() == null) {
                CommonUtils.showToast("\u8bf7\u8f93\u5165\u8425\u4e1a\u6267\u7167");
                return false;
            } else if (imagePaths[3] == null && bankinfoResult.getObj().getAuthorization() == null) {
                CommonUtils.showToast("\u8bf7\u8f93\u5165\u6cd5\u4eba\u6388\u6743");
                return false;
            } else if (imagePaths[4] == null && bankinfoResult.getObj().getBankImg() == null) {
                CommonUtils.showToast("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u7167\u7247");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void baseCallback(Object o, int type) {
        // Every callback hides the loader first. A null result shows the load-failed panel and
        // skips all type handling.
        showLoading(this, contentLayout).showContent();
        if (o != null) {
            showEmptyState(emptyRlLayout, emptyIvIcon, emptyTvMsg, this, false);
            switch (type) {
                // 图片上传成功执行的操作
                case 0:
                case 1:
                case 2:
                case 3:
                case 4: {
                    UploadResults result = (UploadResults) o;
                    // 填充 图片地址
                    imageUrls[type] = result.getObj()[0] + "";
                    // 判断是否全部上传完毕
                    synchronized (this) {
                        uploadCount++;
                    }
                    if (uploadCount == totalImages) {
                        submitBank();
                    }
                }
                break;
                case 10: {
                    BuytotalResult result = (BuytotalResult) o;
                    // Only code S_000001 closes the screen. Any other code keeps the form open,
                    // and both branches show the server's message.
                    if (result.getCode().equals("S_000001")) {
                        CommonUtils.showToast(result.getMsg());
                        finish();
                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
                break;
                case 11: {
                    // Kept for validateInput, then copied into the form fields.
                    bankinfoResult = (BankinfoResult) o;
                    if (bankinfoResult.getObj() != null) {
                        name.getrightEditText().setText(bankinfoResult.getObj().getRealname());
                        cetPhone.getrightEditText().setText(bankinfoResult.getObj().getMobile());
                        idcard.getrightEditText().setText(bankinfoResult.getObj().getIdcard());
                        bankcard.getrightEditText().setText(bankinfoResult.getObj().getBankcard());
                        idcardSite.getrightEditText().setText(bankinfoResult.getObj().getBankname());
                        // Example: parts "A", "B" and "C" give "A B C". The trimmed text is empty
                        // only when all three parts are empty strings, and then the row keeps its
                        // placeholder.
                        String addressStr = bankinfoResult.getObj().getProvince() + " " + bankinfoResult.getObj().getCity() + " " + bankinfoResult.getObj().getBrand();
                        // Status "2" hides the submit button; any other status shows it.
                        if (!bankinfoResult.getObj().getStatus().equals("2")) {
                            nav.setShow_right_button(true);
                        } else {
                            nav.setShow_right_button(false);
                        }
                        if (addressStr.trim().length() != 0) {
                            provence.getrighttextview().setText(addressStr);
                        }
                        // Each saved server image is loaded into its preview view; when one is
                        // missing, that view keeps its current content.
                        if (bankinfoResult.getObj().getAuthorization() != null) {
                            ILFactory.getLoader().loadNet(frsq, bankinfoResult.getObj().getAuthorization(), App.loadingOptions);
                        }
                        if (bankinfoResult.getObj().getIdcardfront() != null) {
                            ILFactory.getLoader().loadNet(idcardZ, bankinfoResult.getObj().getIdcardfront(), App.loadingOptions);
                        }
                        if (bankinfoResult.getObj().getIdcardback() != null) {
                            ILFactory.getLoader().loadNet(idcardF, bankinfoResult.getObj().getIdcardback(), App.loadingOptions);
                        }
                        if (bankinfoResult.getObj().getLicence() != null) {
                            ILFactory.getLoader().loadNet(yyzz, bankinfoResult.getObj().getLicence(), App.loadingOptions);
                        }
                        if (bankinfoResult.getObj().getBankImg() != null) {
                            ILFactory.getLoader().loadNet(bankPic, bankinfoResult.getObj().getBankImg(), App.loadingOptions);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        } else {
            showEmptyState(emptyRlLayout, emptyIvIcon, emptyTvMsg, this, true);
        }
    }

    // 在图片都上传完毕后，执行提交
    private void submitBank() {
        ((CommonPresenter) getP()).loadBuyTotal(App.currentUser.getUid(), bankcard.getrightEditText().getText().toString().trim(),
                cetPhone.getrightEditText().getText().toString().trim(),
                name.getrightEditText().getText().toString().trim(),
                idcard.getrightEditText().getText().toString().trim(),
                imageUrls[0],
                imageUrls[1],
                imageUrls[2],
                imageUrls[3],
                imageUrls[4],
                province,
                city,
                area,
                idcardSite.getrightEditText().getText().toString().trim()

        );
        // Resets the counter for the next round; totalImages is reset separately in uploadImages.
        uploadCount = 0;
    }

    // 显示网络加载错误图片
    public static void showEmptyState(RelativeLayout emptyRlLayout, ImageView
            emptyIvIcon, TextView emptyTvMsg, Context context, Boolean isEmpty) {
        if (isEmpty) {
            emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
            emptyTvMsg.setText(context.getText(R.string.app_data_load_fial));
            emptyRlLayout.setVisibility(View.VISIBLE);
            emptyIvIcon.setVisibility(View.VISIBLE);
            emptyTvMsg.setVisibility(View.VISIBLE);
        } else {
            emptyIvIcon.setVisibility(View.GONE);
            emptyTvMsg.setVisibility(View.GONE);
            emptyRlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a freshly inflated loading view and returns the same controller, so callers can
     * chain showLoading() or showContent() on it.
     */
    public static XStateController showLoading(Context context, XStateController
            stateController) {
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading,
                    null));
        }
        return stateController;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Request codes 0 to 4 double as photo slot indexes, and 5 marks the region picker.
     * idcard_site is listed but has no case, so tapping it does nothing here.
     */
    @OnClick({R.id.provence, R.id.bank_pic, R.id.idcard_z, R.id.idcard_f, R.id.frsq, R.id.yyzz, R.id.idcard_site})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.provence: {
                // region.db is copied before the region picker starts.
                DbCopyUtil.copyDatabase(this, "region.db");
                Intent mIntent = new Intent(this, RegionSelectActivity.class);
                startActivityForResult(mIntent, 5);
            }
            break;
            case R.id.bank_pic: {
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 4);
            }
            break;
            case R.id.idcard_z: {
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 0);
            }
            break;
            case R.id.idcard_f: {
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 1);
            }
            break;
            case R.id.yyzz: {
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 2);
            }
            break;
            case R.id.frsq: {
                startActivityForResult(new Intent(this, TakePhotoActivity.class), 3);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The region picker signals success with result code 200, not RESULT_OK. The three parts
        // are joined with spaces for display.
        if (requestCode == 5 && resultCode == 200) {
            province = data.getStringExtra("region_province");
            city = data.getStringExtra("region_city");
            area = data.getStringExtra("region_area");
            provence.setrighttextview(province + " " + city + " " + area);
        } else {
            // For photo results the slot is the request code, and the type extra says how the
            // image arrives. Example: tapping idcard_f starts the picker with code 1, so the image
            // previews in idcardF and is stored in imagePaths[1].
            if (resultCode == RESULT_OK) {
                String imagePath = "";
                int type = data.getIntExtra("type", -1);
                switch (type) {
                    // Type 0 delivers a plain file path string, which is decoded straight from
                    // disk for the preview.
                    case 0:
                        imagePath = data.getStringExtra("imagepth");
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        showPreview(requestCode, bitmap);
                        imagePaths[requestCode] = imagePath;
                        break;
                    case 1:
                        // Type 1 delivers a Uri. The preview is read through the ContentResolver,
                        // while the Uri's path part is what gets stored for upload. If the file is
                        // not found, the error is logged and the slot is left unchanged.
                        try {
                            imagePath = ((Uri) data.getParcelableExtra("imagepth")).getPath();
                            Uri uri = data.getParcelableExtra("imagepth");
                            ContentResolver contentResolver = getContentResolver();
                            InputStream inputStream = contentResolver.openInputStream(uri);
                            Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream);
                            showPreview(requestCode, bitmap1);
                            imagePaths[requestCode] = imagePath;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Maps a slot index to its preview view; any value outside 0 to 4 changes nothing.
     */
    private void showPreview(int from, Bitmap bitmap) {
        switch (from) {
            case 0:
                idcardZ.setImageBitmap(bitmap);
                break;
            case 1:
                idcardF.setImageBitmap(bitmap);
                break;
            case 2:
                yyzz.setImageBitmap(bitmap);
                break;
            case 3:
                frsq.setImageBitmap(bitmap);
                break;
            case 4:
                bankPic.setImageBitmap(bitmap);
            default:
                break;

        }
    }
}
