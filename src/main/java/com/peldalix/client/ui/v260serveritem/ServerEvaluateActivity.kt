/*
 * Lets a user rate a finished service on three five-star scales, write 2 to 300 characters of
 * feedback and attach up to three images, then posts the evaluation. There are two submit paths.
 * With no images, the comment is posted at once. With images, they are uploaded first under tag 0,
 * and baseCallback stores the upload result and then posts the comment under tag 1. The activity
 * is its own NetBaseCallBack, so both network replies arrive in baseCallback and are told apart
 * only by tag. The selected-media list is shared by the grid adapter, the picker and the upload
 * step, and it is replaced each time the picker returns.
 */
package com.peldalix.client.ui.v260serveritem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.view.View

import cn.droidlover.xdroidmvp.net.NetBaseCallBack

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.peldalix.client.App
import com.peldalix.client.R
import com.peldalix.client.adapter.GridImageAdapter
import com.peldalix.client.kit.ClickThrottle
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.kit.JsonUtil
import com.peldalix.client.model.BaseResults
import com.peldalix.client.model.UploadResults
import com.peldalix.client.model.parameter.CommentAddPrameter
import com.peldalix.client.presenter.ApiCalls
import com.peldalix.client.presenter.HomePresenter2
import com.peldalix.client.ui.banner.FullyGridLayoutManager
import com.peldalix.client.widget.CustomTitlebar
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_server_evaluate.*

class ServerEvaluateActivity : RxAppCompatActivity(), NetBaseCallBack {

    // Stays null until an image upload reply arrives; submitComment checks it to decide whether
    // comment_imgs carries JSON or null.
    private var uploadResults: UploadResults? = null

    // Each of the three ratings starts at 5, so a row the user never taps is submitted as 5;
    // onclick sets them to 1 through 5 and submitComment sends them as strings.
    private var mrsLevel = 5;
    private var serviceLevel = 5;
    private var environmentLevel = 5;
    // One parameter object reused for every post; submitComment overwrites each field it sends
    // before calling the API.
    private var commentParam: CommentAddPrameter = CommentAddPrameter()
    // Caps both the picker's selection count and the grid adapter's slot count.
    private var maxSelectNum = 3; //图片最大数量
    lateinit var adapter: GridImageAdapter
    // Starts empty and is replaced as a whole in onActivityResult rather than edited in place; the
    // same list is indexed by the preview click handler, passed to the picker as the preselection,
    // and read by uploadImages.
    private var selectedMedia: List<LocalMedia> = ArrayList<LocalMedia>()

    companion object Launcher {
        /**
         * 启动服务评价页面
         */
        fun start(activity: Context, appoint_id: String, item_id: String) {
            // Both ids go in as extras under these exact keys, which submitComment reads back from
            // the intent, so the keys must stay in step.
            activity.startActivity(Intent(activity, ServerEvaluateActivity::class.java)
                    .putExtra("appoint_id", appoint_id)
                    .putExtra("item_id", item_id));
        }

    }

    // Tag 0 is the image upload reply started in uploadImages, and tag 1 is the comment post reply
    // started in submitComment; other tags are ignored. Each cast assumes obj matches its tag, and
    // a null obj makes the cast throw.
    override fun baseCallback(obj: Any?, tag: Int) {
        when (tag) {
            0 -> {
                // The result must be stored before submitComment runs, because that method reads
                // this field to build comment_imgs.
                uploadResults = obj as UploadResults;
                submitComment()
            }
            1 -> {
                val res = obj as BaseResults
                CommonUtils.showToast(res.msg);
                // The server's message is shown first, and the screen closes 2000 ms later.
                Handler().postDelayed({
                    finish()
                }, 2000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_evaluate)
        // The title bar action closes the screen without submitting anything.
        nav.setAction(CustomTitlebar.OnActionClickListener { finish() })
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager = manager
        // addPicClickListener is declared further down, but Kotlin runs all property initializers
        // at construction, so it is already set when onCreate runs.
        adapter = GridImageAdapter(this, addPicClickListener)
        adapter.setList(selectedMedia)
        adapter.setSelectMax(maxSelectNum)
        recycler.adapter = adapter
        //图片点击
        adapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {
                // The position is used as an index into selectedMedia, so the adapter must hold
                // the same list; onActivityResult keeps them in step with setList.
                val media = selectedMedia[position]
                val pictureType = media.pictureType
                // Per the branch comments, 1 previews images, 2 video and 3 audio, and any other
                // value does nothing; the picker is opened for images only, so branch 1 is the
                // usual case.
                val mediaType = PictureMimeType.pictureToVideo(pictureType)
                when (mediaType) {
                    1 ->
                        // 预览图片
                        PictureSelector.create(this@ServerEvaluateActivity).externalPicturePreview(position, selectedMedia)
                    2 ->
                        // 预览视频
                        PictureSelector.create(this@ServerEvaluateActivity).externalPictureVideo(media.path)
                    3 ->
                        // 预览音频
                        PictureSelector.create(this@ServerEvaluateActivity).externalPictureAudio(media.path)
                }
            }

        })

    }

    /**
     * 星级评分点击及提交评价
     */
    fun onclick(view: View) {
        // Each row has five stars. Tapping star k lights stars 1 to k, greys stars k+1 to 5, sets
        // that row's level to k and sets its label. For example, line2_3 sets serviceLevel to 3,
        // lights stars 1 to 3, greys 4 and 5 and shows 一般. Row 1 drives mrsLevel, row 2 drives
        // serviceLevel and row 3 drives environmentLevel, and the order of the calls inside a
        // branch has no effect on the result.
        when (view) {
            line1_1 -> {
                line1_1.setImageResource(R.drawable.ic_star);
                mrsLevel = 1;
                fen1_txt.setText("非常差");
                line1_2.setImageResource(R.drawable.ic_start_grey);
                line1_3.setImageResource(R.drawable.ic_start_grey);
                line1_4.setImageResource(R.drawable.ic_start_grey);
                line1_5.setImageResource(R.drawable.ic_start_grey);
            }
            line1_2 -> {
                line1_1.setImageResource(R.drawable.ic_star);
                line1_2.setImageResource(R.drawable.ic_star);
                mrsLevel = 2;
                fen1_txt.setText("差");
                line1_3.setImageResource(R.drawable.ic_start_grey);
                line1_4.setImageResource(R.drawable.ic_start_grey);
                line1_5.setImageResource(R.drawable.ic_start_grey);
            }
            line1_3 -> {
                line1_1.setImageResource(R.drawable.ic_star);
                line1_2.setImageResource(R.drawable.ic_star);
                line1_3.setImageResource(R.drawable.ic_star);
                mrsLevel = 3;
                fen1_txt.setText("一般");
                line1_4.setImageResource(R.drawable.ic_start_grey);
                line1_5.setImageResource(R.drawable.ic_start_grey);
            }
            line1_4 -> {
                line1_1.setImageResource(R.drawable.ic_star);
                line1_2.setImageResource(R.drawable.ic_star);
                line1_3.setImageResource(R.drawable.ic_star);
                line1_4.setImageResource(R.drawable.ic_star);
                mrsLevel = 4;
                fen1_txt.setText("好");
                line1_5.setImageResource(R.drawable.ic_start_grey);
            }
            line1_5 -> {
                line1_1.setImageResource(R.drawable.ic_star);
                line1_2.setImageResource(R.drawable.ic_star);
                line1_3.setImageResource(R.drawable.ic_star);
                line1_4.setImageResource(R.drawable.ic_star);
                line1_5.setImageResource(R.drawable.ic_star);
                mrsLevel = 5;
                fen1_txt.setText("非常好");
            }

            line2_1 -> {
                line2_1.setImageResource(R.drawable.ic_star);
                serviceLevel = 1;
                fen2_txt.setText("非常差");
                line2_2.setImageResource(R.drawable.ic_start_grey);
                line2_3.setImageResource(R.drawable.ic_start_grey);
                line2_4.setImageResource(R.drawable.ic_start_grey);
                line2_5.setImageResource(R.drawable.ic_start_grey);
            }

            line2_2 -> {
                line2_1.setImageResource(R.drawable.ic_star);
                line2_2.setImageResource(R.drawable.ic_star);
                serviceLevel = 2;
                fen2_txt.setText("差");
                line2_3.setImageResource(R.drawable.ic_start_grey);
                line2_4.setImageResource(R.drawable.ic_start_grey);
                line2_5.setImageResource(R.drawable.ic_start_grey);
            }
            line2_3 -> {
                line2_1.setImageResource(R.drawable.ic_star);
                line2_2.setImageResource(R.drawable.ic_star);
                line2_3.setImageResource(R.drawable.ic_star);
                serviceLevel = 3;
                fen2_txt.setText("一般");
                line2_4.setImageResource(R.drawable.ic_start_grey);
                line2_5.setImageResource(R.drawable.ic_start_grey);
            }
            line2_4 -> {
                line2_1.setImageResource(R.drawable.ic_star);
                line2_2.setImageResource(R.drawable.ic_star);
                fen2_txt.setText("好");
                line2_3.setImageResource(R.drawable.ic_star);
                line2_4.setImageResource(R.drawable.ic_star);
                serviceLevel = 4;
                line2_5.setImageResource(R.drawable.ic_start_grey);
            }
            line2_5 -> {
                line2_1.setImageResource(R.drawable.ic_star);
                line2_2.setImageResource(R.drawable.ic_star);
                line2_3.setImageResource(R.drawable.ic_star);
                line2_4.setImageResource(R.drawable.ic_star);
                line2_5.setImageResource(R.drawable.ic_star);
                serviceLevel = 5;
                fen2_txt.setText("非常好");
            }

            line3_1 -> {
                line3_1.setImageResource(R.drawable.ic_star);
                environmentLevel = 1;
                fen3_txt.setText("非常差");
                line3_2.setImageResource(R.drawable.ic_start_grey);
                line3_3.setImageResource(R.drawable.ic_start_grey);
                line3_4.setImageResource(R.drawable.ic_start_grey);
                line3_5.setImageResource(R.drawable.ic_start_grey);
            }
            line3_2 -> {
                line3_1.setImageResource(R.drawable.ic_star);
                fen3_txt.setText("差");
                line3_2.setImageResource(R.drawable.ic_star);
                environmentLevel = 2;
                line3_3.setImageResource(R.drawable.ic_start_grey);
                line3_4.setImageResource(R.drawable.ic_start_grey);
                line3_5.setImageResource(R.drawable.ic_start_grey);
            }
            line3_3 -> {
                line3_1.setImageResource(R.drawable.ic_star);
                line3_2.setImageResource(R.drawable.ic_star);
                fen3_txt.setText("一般");
                line3_3.setImageResource(R.drawable.ic_star);
                environmentLevel = 3;
                line3_4.setImageResource(R.drawable.ic_start_grey);
                line3_5.setImageResource(R.drawable.ic_start_grey);

            }
            line3_4 -> {
                line3_1.setImageResource(R.drawable.ic_star);
                line3_2.setImageResource(R.drawable.ic_star);
                line3_3.setImageResource(R.drawable.ic_star);
                fen3_txt.setText("好");
                line3_4.setImageResource(R.drawable.ic_star);
                environmentLevel = 4;
                line3_5.setImageResource(R.drawable.ic_start_grey);
            }
            line3_5 -> {
                line3_1.setImageResource(R.drawable.ic_star);
                line3_2.setImageResource(R.drawable.ic_star);
                line3_3.setImageResource(R.drawable.ic_star);
                line3_4.setImageResource(R.drawable.ic_star);
                fen3_txt.setText("非常好");
                line3_5.setImageResource(R.drawable.ic_star);
                environmentLevel = 5;
            }

            commit ->
                if (!ClickThrottle.isFastClick()) {
                    // Both bounds are inclusive, so 2 and 300 characters pass while 1 and 301
                    // fail. The length is taken on the untrimmed text, but submitComment sends the
                    // trimmed text, so "  a " passes with length 4 yet is sent as "a".
                    if (!(edit_feed_back.text.toString().length < 2 ||
                                    edit_feed_back.text.toString().length > 300)) {

                        // With no images the comment is posted now; otherwise the post happens
                        // later from baseCallback once the upload reply comes back under tag 0.
                        if (selectedMedia.size == 0) {
                            submitComment()
                        } else {
                            uploadImages();
                        }
                    } else CommonUtils.showToast("请输入2到300字的评价")
                }
        }
    }

    private fun submitComment() {
        // These ids come from the extras set by Launcher.start, and they are null if the activity
        // was started another way.
        commentParam.appoint_id = intent.getStringExtra("appoint_id");
        // Holds the upload reply's obj serialized to JSON, or null when no upload has happened on
        // this screen.
        commentParam.comment_imgs = if (uploadResults == null) null else JsonUtil.toJson(uploadResults!!.obj);
        // comment_pid is fixed at "0" for every comment posted from this screen.
        commentParam.comment_pid = "0";
        commentParam.content = edit_feed_back.text.toString().trim();
        commentParam.environment_level = environmentLevel.toString();
        commentParam.item_id = intent.getStringExtra("item_id");
        commentParam.mrs_level = mrsLevel.toString();
        commentParam.service_level = serviceLevel.toString();
        // Both ids pass through toInt() before toString(), so the value sent is the decimal form
        // of an int.
        commentParam.store_id = App.currentUser.idstore.toInt().toString();
        commentParam.user_id = App.currentUser.uid.toInt().toString();
        // Tag 1 routes the reply to baseCallback's second branch, which shows the message and
        // closes the screen.
        ApiCalls.addComment(commentParam, this, this, 1);
    }

    private fun uploadImages() {
        val list = selectedMedia
        // Uses compressPath, which the picker fills because compress(true) is set. There is one
        // entry per selected item in selection order, and the upload reply comes back under tag 0.
        val imgs = Array(list.size) { i -> list[i].compressPath };
        HomePresenter2.uploadImages(imgs, 0, this);
    }

    /**
     * 添加图片按钮监听
     */
    private var addPicClickListener: GridImageAdapter.OnAddPhotoClickListener = object : GridImageAdapter.OnAddPhotoClickListener {
        // The picker opens with the current selection preloaded, so the list it returns replaces
        // the old one instead of adding to it, and maxSelectNum bounds the total.
        override fun onAddPicClick() {
            PictureSelector.create(this@ServerEvaluateActivity)
                    .openGallery(PictureConfig.TYPE_IMAGE)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
        }

    }


    // Returns the same cap that the picker and adapter use.
    fun getMaxSelectNum(): Int {
        return maxSelectNum;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data)
                    // The adapter still holds the previous list reference, so it must be given the
                    // new one before notifyDataSetChanged redraws the grid.
                    adapter.setList(selectedMedia)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
