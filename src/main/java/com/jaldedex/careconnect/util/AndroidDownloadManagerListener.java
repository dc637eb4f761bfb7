package com.jaldedex.careconnect.util;

/**
 * Description:  android自带下载器监听
 */
public interface AndroidDownloadManagerListener {
    //下载前
    void onPrepare();
    //下载成功 path下载路径
    void onSuccess(String path);
    //下载失败 error 原因
    void onFailed(Throwable error);
}
