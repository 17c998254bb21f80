// Stand-in for PictureSelector 2 (com.luck.picture.lib.PictureSelector): opens the system image
// picker for a fragment and turns its result into LocalMedia items, each with a readable file
// copy of the picked image in the app's cache directory.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /**
     * The context of the last picker opened; its content resolver reads the picked items.
     */
    private static Context applicationContext;

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        applicationContext = fragment.getActivity().getApplicationContext();
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType);
    }

    /**
     * One item per picked Uri (the clip data of a multiple pick, else the data Uri), in order.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector only reads the selected list back out of the intent; this stub copies
        // every picked file here instead, on the calling thread.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(new LocalMedia(copyToCache(clipData.getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(copyToCache(data.getData())));
        }
        return result;
    }

    /**
     * Returns the copy's path, or null when the item can't be read.
     */
    private static String copyToCache(Uri uri) {
        if (uri == null || applicationContext == null) {
            return null;
        }
        File directory = new File(applicationContext.getCacheDir(), "picture_selector");
        directory.mkdirs();
        String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(directory, System.currentTimeMillis() + "_" + name);
        try (InputStream input = applicationContext.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return null;
            }
            try (OutputStream output = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | SecurityException e) {
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }
}
