/*
 * Holds one snapshot of a staged verification: an integer status and submitted step, a
 * comma-separated string of steps still under review, and for each single upload (cover, video and
 * three ID-card images) a URL or path paired with a boolean result. Personal details and an audit
 * remark are plain strings, while the background wall is a list of nested AuthPhotoBean entries,
 * each with its own path and result. Both classes implement Serializable and define only getters
 * and setters, so nothing here checks that status, step and review string agree.
 */
package com.sollevex.mom.bean;

import butterknife.OnClick;

import com.sollevex.mom.R;

import java.io.Serializable;
import java.util.List;

public class AuthStatusBean implements Serializable {

    /**
     * An unset or missing value stays 0, which falls on the first code listed.
     */
    private int status; // 0未审核 1审核中  2审核成功 3审核失败 4已提交未审核
    private int submitStep; // 已提交的步骤 0 未提交 1提交步骤1 2 提交步骤2 3 提交步骤3 4 提交步骤4
    /**
     * Kept as text rather than a list, so a reader must split on commas and compare single entries
     * such as "0" or "-1" as strings.
     */
    private String verifyStep; // 审核的步骤 1提交成功后需要审核步骤1 2提交成功后需要审核步骤2  多个已逗号隔开 如 1 2 3 4 则全部审核 0则审核成功 -1则审核失败
    private String coverUrl;
    /**
     * Each upload below pairs a value with a boolean result in this way, and all the booleans
     * start false until set.
     */
    private boolean coverUrlResult;
    private String videoUrl;
    private boolean videoUrlResult;
    private String realName;
    private String idType;
    private String idcardNo;
    private String idcardFront;
    private boolean idcardFrontResult;
    private String idcardBack;
    private boolean idcardBackResult;
    private String idcardHandle;
    private boolean idcardHandleResult;
    private String auditRemark;
    /**
     * Null until set; unlike the single uploads, each photo here keeps its own result flag.
     */
    private List<AuthPhotoBean> backgroundWall;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubmitStep() {
        return submitStep;
    }

    public void setSubmitStep(int submitStep) {
        this.submitStep = submitStep;
    }

    public String getVerifyStep() {
        return verifyStep;
    }

    public void setVerifyStep(String verifyStep) {
        this.verifyStep = verifyStep;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isCoverUrlResult() {
        return coverUrlResult;
    }

    public void setCoverUrlResult(boolean coverUrlResult) {
        this.coverUrlResult = coverUrlResult;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVideoUrlResult() {
        return videoUrlResult;
    }

    public void setVideoUrlResult(boolean videoUrlResult) {
        this.videoUrlResult = videoUrlResult;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public boolean isIdcardFrontResult() {
        return idcardFrontResult;
    }

    public void setIdcardFrontResult(boolean idcardFrontResult) {
        this.idcardFrontResult = idcardFrontResult;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public boolean isIdcardBackResult() {
        return idcardBackResult;
    }

    public void setIdcardBackResult(boolean idcardBackResult) {
        this.idcardBackResult = idcardBackResult;
    }

    public String getIdcardHandle() {
        return idcardHandle;
    }

    public void setIdcardHandle(String idcardHandle) {
        this.idcardHandle = idcardHandle;
    }

    public boolean isIdcardHandleResult() {
        return idcardHandleResult;
    }

    public void setIdcardHandleResult(boolean idcardHandleResult) {
        this.idcardHandleResult = idcardHandleResult;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<AuthPhotoBean> getBackgroundWall() {
        return backgroundWall;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setBackgroundWall(List<AuthPhotoBean> backgroundWall) {
        this.backgroundWall = backgroundWall;
    }

    @OnClick(R.id.continue_tv)
    public void continueAuth() {

    }

    /**
     * One background-wall photo: a path plus two booleans, verifyResult and hideAuthStatus, both
     * false until set.
     */
    public static class AuthPhotoBean implements Serializable {

        private String photoPath;
        private boolean verifyResult;
        private boolean hideAuthStatus;

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public boolean isVerifyResult() {
            return verifyResult;
        }

        public void setVerifyResult(boolean verifyResult) {
            this.verifyResult = verifyResult;
        }

        public boolean isHideAuthStatus() {
            return hideAuthStatus;
        }

        public void setHideAuthStatus(boolean hideAuthStatus) {
            this.hideAuthStatus = hideAuthStatus;
        }
    }
}
