/*
 * Holds one feedback record as a Serializable bean, so a whole instance can travel in an Intent
 * extra from one screen to another. The constructor sets only theme and content. Every other field
 * stays null, or false for isReply, until its setter runs. Photos are kept in two forms,
 * evidenceImgs as one string and imgList as a list. The getters return exactly what was set, with
 * no conversion between the two forms.
 */
package com.selvivex.facetedlife.page.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback: what the user wrote, the photos, the device it came from and the replies.
 */
public class FeedbackAdaBean implements Serializable {
    /**
     * The record's id, which stays null until setObjectId is called.
     */
    private String objectId;
    private String userObjectId;
    private String theme;
    private String content;
    private String time;
    /**
     * The list object itself is stored and returned, so changes made through the getter's result
     * show up in this bean.
     */
    private List<String> commentList;
    /**
     * Photo paths joined by commas in one string; FeedbackInfoActivity splits it on commas to fill
     * its picture grid.
     */
    private String evidenceImgs;
    private List<String> imgList;
    private String brand;
    private String model;
    private String version;
    private String appVersionName;
    private String appVersionCode;
    /** Whether the feedback has replies. */
    public boolean isReply;

    /**
     * Everything except the text stays unset here, so a bean built this way carries only its theme
     * and content.
     */
    public FeedbackAdaBean(String theme, String content) {
        this.theme = theme;
        this.content = content;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUserObjectId() {
        return userObjectId;
    }

    public void setUserObjectId(String userObjectId) {
        this.userObjectId = userObjectId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<String> commentList) {
        this.commentList = commentList;
    }

    public String getEvidenceImgs() {
        return evidenceImgs;
    }

    public void setEvidenceImgs(String evidenceImgs) {
        this.evidenceImgs = evidenceImgs;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
