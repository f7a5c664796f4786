package cn.veltefen.sdk.plugin.impl;

/**
 * Progress of a VeltefenDownloadManager job.
 */
public interface VeltefenDownloadManagerListener {
    void onPrepare();

    void onSuccess(String path);

    void onFailed(Exception e);
}
