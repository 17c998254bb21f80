/*
 * Reads a text asset by name and returns its contents as one string, with the lines joined and
 * their line breaks dropped.
 */
package com.bralator.bralator.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The platform default charset is used.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the method still returns whatever was read so far, which may be an
            // empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
