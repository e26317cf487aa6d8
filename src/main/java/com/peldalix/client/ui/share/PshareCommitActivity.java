/*
 * Lets the logged-in user write and publish a post with a title, text, labels and images. Picked
 * images go into selectedMedia, which the grid adapter displays. Labels are chosen in
 * PshareAddFlagActivity and kept in the static PshareAddflagAdapter.selectedLabels list, which
 * this screen reads and clears in onDestroy. Submitting validates the input, shows a progress HUD
 * and uploads the image paths. The upload reply (code 0) triggers the article post, and a reply
 * under code 1 shows the server message and closes the screen.
 */
package com.peldalix.client.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldalix.client.R;
import com.peldalix.client.adapter.GridImageAdapter;
import com.peldalix.client.adapter.PshareAddflagAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.mobile_editResults;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.banner.FullyGridLayoutManager;
import com.peldalix.client.widget.CustomTitlebar;

import java.util.ArrayList;
import java.util.List;

public class PshareCommitActivity extends AppCompatActivity implements NetBaseCallBack, CustomTitlebar.OnActionClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.menuBackground)
    RelativeLayout menuBackground;
    @BindView(R.id.flag1)
    TextView flag1;
    @BindView(R.id.flag2)
    TextView flag2;
    private GridImageAdapter photoAdapter;
    private UploadResults uploadResult;
    private LoginResults.ObjBean loginUser;
    private SVProgressHUD progressHud;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upper limit on images, shared by the grid adapter and the gallery picker.
     */
    int maxSelectNum = 20;
    /**
     * Post type sent with every article from this screen.
     */
    final int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pshare_commit);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Parsed from the stored login JSON; its id is the author id sent with postArticle.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        progressHud = new SVProgressHUD(this);

        // Four-column grid for the selected images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        photoAdapter = new GridImageAdapter(this, addPhotoListener);
        // The adapter gets the same list object that the item click handler reads.
        // onActivityResult replaces both together to keep them in step.
        photoAdapter.setList(selectedMedia);
        photoAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                LocalMedia media = selectedMedia.get(position);
                // Maps the media type to 1, 2 or 3, as the cases below expect; any other value
                // does nothing.
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case 1:
                        // 图片
                        PictureSelector.create(PshareCommitActivity.this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 视频
                        PictureSelector.create(PshareCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 音频
                        PictureSelector.create(PshareCommitActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        nav.setAction(this);

    }


    /**
     * Created as a field initializer during construction, so it already exists when initViews
     * hands it to the adapter.
     */
    public GridImageAdapter.OnAddPhotoClickListener addPhotoListener = new GridImageAdapter.OnAddPhotoClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, from 1 to maxSelectNum picks, with the current
            // selection pre-checked through selectionMedia. compress(true) produces the compressed
            // paths that submit uploads. The result arrives in onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(PshareCommitActivity.this)
                    .openGallery(PictureMimeType.ofImage())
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

    @Override
    public void baseCallback(Object data, int requestCode) {
        // Code 0 is the image upload started in submit; code 1 carries a reply with a message that
        // ends the flow.
        switch (requestCode) {
            case 0:
                try {
                    uploadResult = (UploadResults) data;
                    // Upload succeeded: the labels are joined into one comma list and the article
                    // is posted with the uploaded data from getObj. The HUD stays up until the
                    // next reply.
                    HomePresenter2.postArticle(joinLabels(PshareAddflagAdapter.selectedLabels), title.getText().toString(), content.getText().toString(), loginUser.getId(), uploadResult.getObj(), type, this);
                } catch (Exception e) {
                    if (progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                }
                break;
            case 1:
                try {
                    // Shows the server's message, then closes the screen; onDestroy then clears
                    // the shared label list.
                    CommonUtils.showToast(((mobile_editResults)data).getMsg());
                    if (progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                    finish();
                } catch (Exception e) {
                    if (progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so the current images and labels stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    photoAdapter.setList(selectedMedia);
                    photoAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Both tags are hidden first, so zero or more than two labels show none. One
                    // label shows flag1, and two show both.
                    flag1.setVisibility(View.GONE);
                    flag2.setVisibility(View.GONE);
                    if (PshareAddflagAdapter.selectedLabels.size() == 1) {
                        flag1.setText(PshareAddflagAdapter.selectedLabels.get(0).getArticle_label());
                        flag1.setVisibility(View.VISIBLE);
                        flag2.setVisibility(View.GONE);
                    }
                    if (PshareAddflagAdapter.selectedLabels.size() == 2) {
                        flag1.setText(PshareAddflagAdapter.selectedLabels.get(0).getArticle_label());
                        flag2.setText(PshareAddflagAdapter.selectedLabels.get(1).getArticle_label());
                        flag1.setVisibility(View.VISIBLE);
                        flag2.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    @Override
    public void performAction(View view) {
        // The left action closes the screen and the right action submits. The keyboard is hidden
        // afterwards, whatever was tapped.
        switch (view.getId()) {
            case R.id.actionLeft:
                finish();
                break;
            case R.id.actionRight:
                submit();
                break;
        }
        KeyboardUtils.hideSoftInput(title);
        KeyboardUtils.hideSoftInput(content);
    }


    private void submit() {
        if (!checkInput()) return;
        showLoading();

        // Videos upload from their original path; everything else uploads from the compressed path
        // the picker produced.
        String uploadImages[] = new String[selectedMedia.size()];
        for (int i = 0; i < uploadImages.length; i++) {
            if (PictureMimeType.isPictureType(selectedMedia.get(i).getPictureType()) == PictureMimeType.ofVideo()) {
                uploadImages[i] = selectedMedia.get(i).getPath();
            } else {
                uploadImages[i] = selectedMedia.get(i).getCompressPath();
            }
        }
        // Request code 0 sends the reply to the upload case of baseCallback.
        HomePresenter2.uploadImages(uploadImages, 0, this);
    }

    private boolean checkInput() {
        boolean isPass = false;
        // Checks run in order, and only the first failure is shown. It needs at least one label, a
        // title of 2 to 20 characters, content of 3 to 800 characters, and at least one image. For
        // example, content "ab" (length 2) fails.
        if (PshareAddflagAdapter.selectedLabels.size() == 0) {
            CommonUtils.showToast("请选择标签");
        } else if (title.getText().toString().length() < 2) {
            CommonUtils.showToast("请输入标题");
        } else if (title.getText().toString().length() > 20) {
            CommonUtils.showToast("标题过长");
        } else if (content.getText().toString().length() <= 2) {
            CommonUtils.showToast("请输入文字");
        } else if (content.getText().toString().length() > 800) {
            CommonUtils.showToast("文章内容过长");
        } else if (selectedMedia.size() <= 0) {
            CommonUtils.showToast("请上传图片");
        } else {
            isPass = true;
        }
        return isPass;
    }


    @OnClick(R.id.menuBackground)
    public void onViewClicked() {
        // Request code 1 sends the label picker's result to the label case of onActivityResult.
        startActivityForResult(new Intent(PshareCommitActivity.this, PshareAddFlagActivity.class), 1);
    }




    private void showLoading() {
        progressHud.showWithStatus("发布中...");
    }




    /**
     * Joins the labels with commas, so labels a and b give "a,b"; an empty list gives an empty
     * string.
     */
    private String joinLabels(List<Get_label_listResults.DataBean> list) {
        String result;
        StringBuilder sb = new StringBuilder();
        for (Get_label_listResults.DataBean items : list) {
            if (sb.toString().length() == 0) {
                sb.append(items.getArticle_label());
            } else {
                sb.append("," + items.getArticle_label());
            }
        }
        result = sb.toString();
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The labels live in a static list that outlives this activity, so they are cleared here
        // so the next post starts with none.
        PshareAddflagAdapter.selectedLabels.clear();
    }
}
