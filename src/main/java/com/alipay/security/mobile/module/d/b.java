/*
 * Picks one older log file from a directory, uploads it wrapped in JSON and deletes old log files.
 * File names are sorted as strings and the last one is chosen; when that one is named for today in
 * yyyyMMdd.log form, the one before it is chosen instead and today's file is kept. The chosen
 * file's directory path and name go to com.alipay.security.mobile.module.a.b.a, whose result
 * becomes the error field of the JSON handed to the uploader. b() synchronizes on the instance so
 * two calls never overlap, and a() starts a new thread built from a c made on this instance.
 */
package com.alipay.security.mobile.module.d;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class b {
    private File logDirectory = null;
    private com.alipay.security.mobile.module.http.v2.a uploader = null;

    public b(String logDirectoryPath, com.alipay.security.mobile.module.http.v2.a uploader) {
        this.logDirectory = new File(logDirectoryPath);
        this.uploader = uploader;
    }

    /**
     * Returns JSON with type "id" and the given error text; if building it throws, returns an
     * empty string, which is still passed to the uploader.
     */
    private static String a(String error) {
        JSONObject builtErrorJson = new JSONObject();
        try {
            builtErrorJson.put("type", "id");
            builtErrorJson.put("error", error);
        } catch (Exception e) {
            return "";
        }
        return builtErrorJson.toString();
    }

    final void b() {
        synchronized (this) {
            // Does nothing when the directory is missing, is not a directory or is empty.
            if (this.logDirectory != null && this.logDirectory.exists() && this.logDirectory.isDirectory() && this.logDirectory.list().length != 0) {
                List<String> logsList = new ArrayList();
                for (String name : this.logDirectory.list()) {
                    logsList.add(name);
                }

                Collections.sort(logsList);
                int lastIndex = logsList.size() - 1;
                String logName = logsList.get(lastIndex);
                // By default every file, the chosen last one included, is deleted after the
                // upload.
                int deleteCount = lastIndex + 1;
                Date currTime = Calendar.getInstance().getTime();
                SimpleDateFormat logNameFormat = new SimpleDateFormat("yyyyMMdd");
                // Example: sorted names [x.log, y.log, today's name]. lastIndex is 2, so y.log at
                // index 1 is chosen and deleteCount drops to 2, which keeps today's file. With
                // today's file alone the method returns.
                if (logName.equals(logNameFormat.format(currTime) + ".log")) {
                    if (logsList.size() < 2) {
                        return;
                    }
                    logName = logsList.get(lastIndex - 1);
                    deleteCount = lastIndex;
                }
                String json = a(com.alipay.security.mobile.module.a.b.a(this.logDirectory.getAbsolutePath(), logName));
                // 上传失败时保留最新的旧日志
                if (!this.uploader.a(json)) {
                    // Continuing the example, a failed upload lowers deleteCount to 1, so only
                    // x.log is deleted and y.log stays on disk.
                    deleteCount--;
                }

                // 循环删除旧的日志文件
                for (int i = 0; i < deleteCount; ++i) {
                    logName = logsList.get(i);
                    File removedFile = new File(this.logDirectory, logName);
                    removedFile.delete();
                }
            }
        }
    }

    public final void a() {
        (new Thread(new c(this))).start();
    }
}
