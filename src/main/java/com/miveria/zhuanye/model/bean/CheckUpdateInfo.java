/*
 * Update check result: a version value, a display name, release notes and a download address, all
 * stored as strings.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 版本升级信息
 */
public class CheckUpdateInfo {
    private String version;
    private String versionName;
    private String message;
    private String download;

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMessage() {
        return message;
    }

    public String getDownload() {
        return download;
    }
}
