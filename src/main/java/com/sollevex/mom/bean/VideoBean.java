/*
 * Serializable video entry: id, path, review code and like total are read-only, while localPath
 * and checked are client state set after loading.
 */
package com.sollevex.mom.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private int id;
    private String videoPath;
    private String isVerify; // 0 审核中 1 通过 2 未通过
    private int likeTotal;
    private String localPath; // 本地文件路径（客户端）
    /**
     * Not transient, so the selection and the local path are carried along when the object is
     * serialized.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Stores only the client path; videoPath keeps its own value.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
