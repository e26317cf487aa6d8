/*
 * QR scanner: decodes a QR code from a picked image (ZXing core) or takes the code typed in. It
 * returns the text in extra "codedContent", or with extra status "LOGIN" logs the web page in
 * through QrLoginHelper.
 */
package com.peldalix.client.ui.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.zxing.login.QrLoginHelper;

import java.io.InputStream;

/**
 * Two inputs lead to onCodeRead: the decoded text of a picked image and the trimmed text of the
 * input field.
 */
public class CaptureActivity extends Activity {

    private static final int REQUEST_IMAGE = 1;
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        codeInput = (EditText) findViewById(R.id.edt_code);
        findViewById(R.id.btn_pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker may return any image type; onActivityResult decodes it.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // Blank input is ignored, so the screen stays as it is.
                if (!CommonUtils.isBlank(code)) {
                    onCodeRead(code);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass reads only the image size, so the stream is opened twice: once for
            // the bounds, once for the pixels.
            opts.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(data.getData());
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            opts.inSampleSize = 1;
            // Doubles the sample size until both sides fit within the longer screen side; e.g. a
            // 4000 x 3000 photo on a 1080 x 1920 screen ends at 4, giving 1000 x 750.
            while (opts.outWidth / opts.inSampleSize > max || opts.outHeight / opts.inSampleSize > max) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // ZXing reads the ARGB pixels as luminance; HybridBinarizer turns them into the
            // black-and-white grid that QRCodeReader decodes.
            LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            onCodeRead(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (Exception e) {
            CommonUtils.showToast("未识别到二维码");
        }
    }

    private void onCodeRead(String code) {
        // With status "LOGIN" the code goes to QrLoginHelper and the screen stays open; otherwise
        // it is returned and the screen closes.
        if ("LOGIN".equals(getIntent().getStringExtra("status"))) {
            new QrLoginHelper(this).loginWithQrCode(code);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("codedContent", code));
        finish();
    }
}
