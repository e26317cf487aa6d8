/*
 * Offers a three-choice sheet: camera, gallery or cancel. A choice starts the matching system
 * activity for a result, and onActivityResult tells the two apart by request code, copies the
 * picture into a fresh cache file and returns that file's path to the caller. The camera gives
 * back a Bitmap that is re-encoded as JPEG, while a gallery pick is copied byte for byte from its
 * content Uri.
 */
package com.peldalix.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Photo picker sheet: take a photo with the camera app or pick one from the gallery. The picture is
 * saved to a cache file and handed back with RESULT_OK, extra "type" 0 and the file path in
 * "imagepth". Cancel, or a failed pick, ends with RESULT_CANCELED.
 */
public class TakePhotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two request codes are the only link between the launch in onClick and the branch taken
     * in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.tv_pick_photo:
                start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
            // Reached by tv_cancel, the only other view given this listener.
            default:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void start(Intent intent, int requestCode) {
        // Without this check, an Intent that no installed app can handle would make
        // startActivityForResult throw; instead a toast is shown and the sheet stays open.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            CommonUtils.showToast(getString(R.string.take_photo_unavailable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns here, before any file is made.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The millisecond timestamp gives each result its own name in the app's cache directory.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA) {
                // With no output Uri given, the camera app puts only a small Bitmap in the "data"
                // extra.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                // try-with-resources closes both the input and the file sink even when the copy
                // fails part way.
                try (Source in = Okio.source(getContentResolver().openInputStream(data.getData()));
                     BufferedSink out = Okio.buffer(Okio.sink(file))) {
                    out.writeAll(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read or write error no result is set and the sheet stays open.
            return;
        }
        Intent result = new Intent();
        result.putExtra("type", 0);
        result.putExtra("imagepth", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
