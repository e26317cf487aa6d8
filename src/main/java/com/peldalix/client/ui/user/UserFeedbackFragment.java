/*
 * Lets a logged-in user pick a feedback category, type a message, attach up to three images and
 * submit them. initData restores the saved user and sets up the title bar, the radio group and the
 * image grid. The grid's add tile opens the picture picker, and onActivityResult replaces
 * selectedMedia with the picked media. Pressing commit checks the text and the network, then
 * either uploads the compressed images first or submits at once. baseCallback gets type 0 with the
 * upload result, which leads into submitFeedback, and type 1 with the submission outcome, which
 * closes the page on success.
 */
package com.peldalix.client.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalix.client.R;
import com.peldalix.client.adapter.GridImageAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.SmsCodeResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.receiver.NetWorkReceiver;
import com.peldalix.client.ui.banner.FullyGridLayoutManager;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.FigureRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述： 用户反馈
 */

public class UserFeedbackFragment extends XLazyFragment implements RadioGroup
        .OnCheckedChangeListener {
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.radio_group)
    FigureRadioGroup radioGroup;
    @BindView(R.id.edit_feedBack)
    EditText editFeedBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    /**
     * Loading and error overlay; it is shown for the whole upload-and-submit sequence and
     * dismissed when the type 1 result arrives.
     */
    private SVProgressHUD progressHud;
    /* 反馈图片 */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter adapter;
    // 用户信息类
    private LoginResults.ObjBean user;
    /**
     * Caps both the grid's tiles and the picker's selection, so the two limits stay equal.
     */
    int maxSelectNum = 3;
    /**
     * Starts equal to the radio1 text, so a user who never touches the group sends that category.
     */
    String feedbackType = "提个建议";
    /**
     * Set by the type 0 callback and read by submitFeedback to fill the image paths.
     */
    UploadResults uploadResults;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored login JSON is parsed here; submitFeedback later reads the mobile number from
        // user.
        String tem = SharedPrefsUtil.getValue("saveLoginUserData", "").toString();
        user = JSONUtil.fromJson(tem, LoginResults.ObjBean.class);

        CommonUtils.setImmersiveBar(context, nav);
        // Keeps the soft keyboard hidden when the page opens, even though it has a text field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                getActivity().finish();
            }
        });
        progressHud = new SVProgressHUD(getActivity());

        radioGroup.setOnCheckedChangeListener(this);
        //图片显示控件
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(),
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // addPhotoListener is a field initializer, so it already exists when initData runs.
        adapter = new GridImageAdapter(getActivity(), addPhotoListener);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes the same list the adapter shows, so it points at the tapped
                // media.
                LocalMedia media = selectedMedia.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // preview image
                        PictureSelector.create(UserFeedbackFragment.this).externalPicturePreview
                                (position, selectedMedia);
                        break;
                    case 2:
                        // preview video
                        PictureSelector.create(UserFeedbackFragment.this)
                                .externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // preview audio
                        PictureSelector.create(UserFeedbackFragment.this)
                                .externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.frg_userfeedback;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Opens the multi-image picker with the current selection passed in, so earlier picks show as
     * already chosen; the result comes back through onActivityResult with CHOOSE_REQUEST.
     */
    public GridImageAdapter.OnAddPhotoClickListener addPhotoListener = new GridImageAdapter
            .OnAddPhotoClickListener() {

        @Override
        public void onAddPhotoClick() {

            PictureSelector.create(UserFeedbackFragment.this)
                    .openGallery(PictureConfig.TYPE_IMAGE)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(true)
                    .selectionMedia(selectedMedia)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @OnClick(R.id.commit)
    public void onViewClicked() {
        // An empty or whitespace-only message stops here with a toast, before any network check.
        if (checkInput()) {
            if (NetWorkReceiver.networkAvailable) {
                showLoading();
                // With images attached, the feedback is sent only after the upload callback
                // returns; without images it is sent straight away.
                if (selectedMedia.size() > 0)
                    uploadImages();
                else
                    submitFeedback();
            } else
                progressHud.showErrorWithStatus(getString(R.string.network_unavailable));
        }
    }

    private void showLoading() {
        progressHud.showWithStatus("请稍候");
    }

    private void submitFeedback() {
        // Shows the overlay if it is not already up when this is reached from the upload callback.
        if (!progressHud.isShowing())
            showLoading();
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        // With no upload result, images stays null and the request carries no image list.
        if (uploadResults != null) {
            String[] images = uploadResults.getObj();
            List<String> paths = Arrays.asList(images);
            feedbackRequest.images = paths;
        }
        feedbackRequest.mobile = user.getMobile();
        feedbackRequest.type = feedbackType;
        feedbackRequest.content = editFeedBack.getText().toString().trim();
        HomePresenter2.submitFeedback(feedbackRequest, this);
    }

    private void uploadImages() {
        String[] files = new String[selectedMedia.size()];
        for (int i = 0; i < files.length; i++) {
            // The compressed path is used because the picker was opened with compression on.
            files[i] = selectedMedia.get(i).getCompressPath();
        }
        HomePresenter2.uploadImages(files, 0, this);
    }


    private boolean checkInput() {
        boolean canCommit = false;
        if (editFeedBack.getText().toString().trim().length() > 0)
            canCommit = true;
        else
            CommonUtils.showToast("亲，请输入内容哦");
        return canCommit;
    }

    @Override
    public void baseCallback(Object obj, int type) {
        switch (type) {
            case 0:
                try {
                    // A result of another type throws ClassCastException, which is caught and
                    // shown as a network error toast.
                    uploadResults = (UploadResults) obj;
                    submitFeedback();
                } catch (Exception e) {
                    CommonUtils.showToast(getString(R.string.network_anomalies));
                }
                break;
            case 1:
                try {
                    // The overlay is dismissed before the result is read, so it also goes away
                    // when the cast or the code check throws.
                    if (progressHud.isShowing())
                        progressHud.dismiss();
                    SmsCodeResults res = (SmsCodeResults) obj;
                    // Only this code thanks the user, clears the form and closes the page; any
                    // other code shows the server's message.
                    if (res.getCode().trim().equals("S_000001")) {
                        CommonUtils.showToast("提交成功，感谢您提出的意见！");
                        selectedMedia.clear();
                        adapter.setList(selectedMedia);
                        adapter.notifyDataSetChanged();
                        editFeedBack.setText("");
                        //延迟一秒 finish
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the fragment is detached within that second, getActivity
                                // could be null, so finish is skipped.
                                if (isAdded())
                                    getActivity().finish();
                            }
                        }, 1000);

                    } else {
                        CommonUtils.showToast(res.getMsg());
                    }
                } catch (Exception e) {
                    CommonUtils.showToast(getString(R.string.network_anomalies));
                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids that match none of the four buttons leave the previous category unchanged.
        switch (checkedId) {
            case R.id.radio1:
                feedbackType = "提个建议";
                break;
            case R.id.radio2:
                feedbackType = "出错误啦";
                break;
            case R.id.radio3:
                feedbackType = "不好用";
                break;
            case R.id.radio4:
                feedbackType = "其他";
                break;
        }
    }

    /**
     * Request body handed to HomePresenter2.submitFeedback, with fields filled one by one in
     * submitFeedback.
     */
    public class FeedbackRequest {
        public String mobile;
        public String type;
        public List<String> images;
        public String content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves the current selection
        // untouched.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
