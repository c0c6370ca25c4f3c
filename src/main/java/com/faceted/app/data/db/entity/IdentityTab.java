/*
 * Plain data holder for one locally kept identity, with public fields, an empty constructor and a
 * constructor that sets every field.
 */
package com.faceted.app.data.db.entity;

import java.util.Date;
import java.util.List;

/**
 * A locally kept identity, one row of IDENTITY_TAB.
 */
public class IdentityTab {
    /**
     * Boxed, so the local key can be null.
     */
    public Long id;
    public String objectId;
    public String userObjectId;
    public String nickName;
    public String headImg;
    public int sex;
    public Date birthday;
    public String city;
    public String nearby;
    /**
     * Boxed, so a missing position is null rather than 0; the same holds for longitude.
     */
    public Double latitude;
    public Double longitude;
    public String oneWord;
    public List<String> albumList;
    public boolean isDef;
    public boolean tfLBS;
    public Date loginTime;

    public IdentityTab() {
    }

    /**
     * Assigns every field from its argument with no checks; albumList keeps the very list object
     * passed in.
     */
    public IdentityTab(Long id, String objectId, String userObjectId, String nickName, String headImg, int sex,
                       Date birthday, String city, String nearby, Double latitude, Double longitude, String oneWord,
                       List<String> albumList, boolean isDef, boolean tfLBS, Date loginTime) {
        this.id = id;
        this.objectId = objectId;
        this.userObjectId = userObjectId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.birthday = birthday;
        this.city = city;
        this.nearby = nearby;
        this.latitude = latitude;
        this.longitude = longitude;
        this.oneWord = oneWord;
        this.albumList = albumList;
        this.isDef = isDef;
        this.tfLBS = tfLBS;
        this.loginTime = loginTime;
    }
}
