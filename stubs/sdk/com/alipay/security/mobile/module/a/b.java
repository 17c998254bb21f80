// Stand-in for the Alipay SDK's bundled security module (com.alipay.security.mobile.module.a.b): file
// helpers; a(dir, file) reads a log file's text.
package com.alipay.security.mobile.module.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class b {

    private b() {
    }

    /**
     * The UTF-8 text of the file, or "" when it can't be read.
     */
    public static String a(String directory, String fileName) {
        try (InputStream input = new FileInputStream(new File(directory, fileName))) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                text.write(buffer, 0, read);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
