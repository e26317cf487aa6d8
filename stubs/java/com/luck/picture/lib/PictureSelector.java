/*
 * Stand-in for PictureSelector 2.x's PictureSelector (not served as a support-library build): a
 * small working replacement on the system's own screens. openGallery(...).forResult(...) opens the
 * system picker; obtainMultipleResult turns its answer into LocalMedia, after the picks the
 * caller passed in (selectionMedia) and up to maxSelectNum; the previews open the system viewer.
 * A picked content:// item keeps its URI as path and is copied into the cache directory, whose
 * file is its compressPath (the file the app uploads; it is not recompressed).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** What the pending pick needs when its answer comes back, which carries only the picks. */
    static Context appContext;
    static List<LocalMedia> keptSelection = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** mimeType: PictureMimeType.ofImage() / PictureConfig.TYPE_IMAGE, or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /**
     * Only the item at position opens, in the system viewer; PictureSelector's own preview screen
     * lets the user swipe through the whole list.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(keptSelection);
        List<Uri> picked = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            // Picks past maxSelectNum are dropped here after the fact, as the system picker can't
            // cap them; PictureSelector's own screen stops the user at the maximum.
            if (result.size() >= maxSelectNum) {
                break;
            }
            LocalMedia media = toLocalMedia(uri);
            if (media != null && !containsPath(result, media.getPath())) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            media.setPath(uri.getPath());
            media.setPictureType(PictureMimeType.createImageType(uri.getPath()));
            media.setCompressPath(uri.getPath());
            return media;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) {
            type = PictureMimeType.createImageType(uri.getPath());
        }
        File copy = new File(appContext.getCacheDir(),
                "picture_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + type.substring(type.indexOf('/') + 1));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.w("PictureSelector", "can't read " + uri, e);
            return null;
        }
        media.setPath(uri.toString());
        media.setPictureType(type);
        media.setCompressPath(copy.getPath());
        return media;
    }

    private static boolean containsPath(List<LocalMedia> medias, String path) {
        for (LocalMedia media : medias) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }
}
