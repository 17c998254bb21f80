/*
 * Callback that receives download progress, the total, and a done flag.
 */
package com.brarotro.micoe.applibrary.download;

/**
 * 文件下载中的回调
 */
public interface DownloadProgressListener {
    void progress(long progress, long total, boolean done);
}
