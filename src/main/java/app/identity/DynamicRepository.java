/*
 * Wraps LeanCloud storage calls for dynamics, their likes, collections and comments, bottles,
 * reports, counter updates and file uploads. Each method builds an AVObject or AVQuery and fills
 * it from its arguments and from the shared AppGlobals.userSession. It then starts the save or
 * find in the background and subscribes the caller's Observer, which receives the saved object,
 * the result list or the error. Rows of other classes are referenced through pointer objects from
 * createWithoutData, so nothing is fetched before a write. Methods that read userSession need it
 * set first.
 */
package app.identity;

import android.text.TextUtils;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;
import cn.leancloud.types.AVGeoPoint;

import app.remote.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DynamicRepository {
    /**
     * Adds a DynamicCollectTab row that links the session's IdentityTab under faceTab and the
     * dynamic under dynamicTab. Nothing here checks for an existing row, so calling it twice
     * stores two rows.
     */
    public void collectDynamic(String dynamicObjId, io.reactivex.Observer<AVObject> observer)
    {
        AVObject face = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVObject dynamicTab = AVObject.createWithoutData("DynamicTab", dynamicObjId);
        AVObject dynamicCollectTab = new AVObject("DynamicCollectTab");
        dynamicCollectTab.put("faceTab", face);
        dynamicCollectTab.put("dynamicTab", dynamicTab);
        dynamicCollectTab.saveInBackground().subscribe(observer);
    }

    /**
     * Creates a new DynamicTab row holding the text, the uploaded file list, the thumbnail list
     * and the label list. The row is tied to the session identity and to the current AVUser.
     */
    public void publishDynamic(String dynamicTxt, List<String> uploadList, List<String> uploadBackgroundList, boolean locked, List<String> selectedLabelList, io.reactivex.Observer<AVObject> observer)
    {
        AVObject face = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVObject dynamicTab = new AVObject("DynamicTab");
        // The row gets a location only when locked is true, taken from the session's latitude and
        // longitude.
        if (locked) {
            dynamicTab.put("location",new AVGeoPoint(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude));
        }
        dynamicTab.put("dynamicTxt", dynamicTxt);
        dynamicTab.put("dynamicList", uploadList);
        dynamicTab.put("thumbnailUrlList", uploadBackgroundList);
        dynamicTab.put("dynamicLabelList", selectedLabelList);
        // A null or empty session city is stored as the fixed text 未知, so the city column is never
        // left blank.
        String city = TextUtils.isEmpty(AppGlobals.userSession.city) ? "未知": AppGlobals.userSession.city;
        dynamicTab.put("city", city);
        dynamicTab.put("identityTab", face);
        dynamicTab.put("userTab", AVUser.getCurrentUser());
        dynamicTab.saveInBackground().subscribe(observer);
    }

    /**
     * Stores the dynamic as a plain id string under dynamicId rather than as a pointer; queryLikes
     * matches on that same string. The session identity is stored as a pointer.
     */
    public void likeDynamic(String dynamicObjId, io.reactivex.Observer<AVObject> observer)
    {
        AVObject face = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVObject dynamicLikeTab = new AVObject("LikeTab");
        dynamicLikeTab.put("dynamicId", dynamicObjId);
        dynamicLikeTab.put("identityTab", face);
        dynamicLikeTab.saveInBackground().subscribe(observer);
    }

    /**
     * Finds the session identity's collect rows for one dynamic, newest first. A non-empty result
     * means collectDynamic has already stored a row for this pair.
     */
    public void queryCollectedDynamics(String dynamicObjId, io.reactivex.Observer<List<AVObject>> observer)
    {
        AVObject face = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVObject dynamicTab = AVObject.createWithoutData("DynamicTab", dynamicObjId);
        AVQuery<AVObject> query = new AVQuery<>("DynamicCollectTab");
        query.orderByDescending("createdAt");
        query.whereEqualTo("dynamicTab", dynamicTab);
        query.whereEqualTo("faceTab", face);

        query.findInBackground().subscribe(observer);
    }

    /**
     * ORs two queries: all of the current user's own comments whatever their checkState, and other
     * users' comments only where checkState is 1. The dynamicId filter, the ordering and the
     * include are set on the combined query, so they apply to both branches. Each comment also
     * arrives with its author's identity row.
     */
    public void queryDynamicComments(String dynamicObjId, io.reactivex.Observer<List<AVObject>> observer)
    {
        AVQuery<AVObject> localQuery = new AVQuery<>("DynamicCommentTab");
        localQuery.whereEqualTo("userTab", AVUser.getCurrentUser());
        AVQuery<AVObject> publicQuery = new AVQuery<>("DynamicCommentTab");
        publicQuery.whereNotEqualTo("userTab", AVUser.getCurrentUser());
        publicQuery.whereEqualTo("checkState", 1);
        AVQuery<AVObject> commentTabAVQuery = AVQuery.or(Arrays.asList(localQuery, publicQuery));
        commentTabAVQuery.orderByDescending("updatedAt");
        commentTabAVQuery.whereEqualTo("dynamicId",dynamicObjId);
        commentTabAVQuery.include("identityTab");
        commentTabAVQuery.findInBackground().subscribe(observer);
    }

    /**
     * Pages through dynamics 20 at a time, newest first, using the same own-or-approved OR as the
     * comment query. Other users' dynamics must also have a reportNum below 5.
     */
    public void queryDynamics(Date hotCreateAt, String identityId, io.reactivex.Observer<List<AVObject>> observer)
    {
        AVQuery<AVObject> localQuery = new AVQuery<>("DynamicTab");
        localQuery.whereEqualTo("userTab", AVUser.getCurrentUser());
        AVQuery<AVObject> publicQuery = new AVQuery<>("DynamicTab");
        publicQuery.whereNotEqualTo("userTab", AVUser.getCurrentUser());
        publicQuery.whereEqualTo("checkState", 1);
        publicQuery.whereLessThan("reportNum",5);
        AVQuery<AVObject> dynamicTabAVQuery = AVQuery.or(Arrays.asList(localQuery, publicQuery));
        dynamicTabAVQuery.limit(20);
        // hotCreateAt works as a cursor: passing the createdAt of the last row on the previous
        // page fetches the next 20 older rows. Null starts from the newest.
        if (hotCreateAt!=null){
            dynamicTabAVQuery.whereLessThan("createdAt", hotCreateAt);
        }
        // A non-empty identityId limits the feed to that one identity's dynamics; a null or empty
        // one leaves every identity in the feed.
        if (!TextUtils.isEmpty(identityId)){
            AVObject face = AVObject.createWithoutData("IdentityTab", identityId);
            dynamicTabAVQuery.whereEqualTo("identityTab", face);
        }

        dynamicTabAVQuery.orderByDescending("createdAt");
        // Both includes are needed so each row carries its identity and that identity's
        // faceTypeTab without further requests.
        dynamicTabAVQuery.include("identityTab");
        dynamicTabAVQuery.include("identityTab.faceTypeTab");
        dynamicTabAVQuery.findInBackground().subscribe(observer);
    }

    /**
     * Returns only album rows with checkState 1, newest first, where faceId matches the identity
     * id as a plain string.
     */
    public void queryFaceAlbum(String identityId, io.reactivex.Observer<List<AVObject>> observer)
    {
        AVQuery<AVObject> query = new AVQuery<>("FaceAlbumTab");
        query.whereEqualTo("faceId",identityId);
        query.whereEqualTo("checkState", 1);
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(observer);
    }

    /**
     * Lists the likes on one dynamic, most recently updated first, with each row's identity
     * included. It matches the string id that likeDynamic stores.
     */
    public void queryLikes(String dynamicObjId, io.reactivex.Observer<List<AVObject>> observer)
    {
        AVQuery<AVObject> query = new AVQuery<>("LikeTab");
        query.orderByDescending("updatedAt");
        query.whereEqualTo("dynamicId", dynamicObjId);
        query.include("identityTab");
        query.findInBackground().subscribe(observer);
    }

    /**
     * Saves a new BottleMsg row with the type, text, image URL, voice URL and voice length. The
     * row is owned by the current AVUser and points at the session identity.
     */
    public void sendBottle(int bottlerType, String bottlerMsg, String imgUrlResult, String voiceUrlResult, int voiceTimeLength, io.reactivex.Observer<AVObject> observer)
    {
        AVObject currentFace = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVObject bottlerTab = new AVObject("BottleMsg");
        // A session without a located position sends its bottle without a location.
        Double latitude = AppGlobals.userSession.latitude;
        Double longitude = AppGlobals.userSession.longitude;
        if (latitude != null && longitude != null) bottlerTab.put("location", new AVGeoPoint(latitude, longitude));
        bottlerTab.put("msgType", bottlerType);
        bottlerTab.put("msgStr", bottlerMsg);
        bottlerTab.put("imgUrl", imgUrlResult);
        bottlerTab.put("voiceUrl", voiceUrlResult);
        bottlerTab.put("voiceTimeLength", voiceTimeLength);
        bottlerTab.put("owner", AVUser.getCurrentUser());
        bottlerTab.put("identityTab", currentFace);
        //保存到云端
        bottlerTab.saveInBackground().subscribe(observer);
    }

    /**
     * The reporter is stored as the session identity's id string, not as a pointer. The reported
     * content id, the bottle id and the dynamic id are all plain strings.
     */
    public void reportContent(int contentCategory, String contentId, String bottlerId, String dynamicId, String reportMessage, io.reactivex.Observer<AVObject> observer)
    {
        final AVObject reportTab = AVObject.createWithoutData("ReportTab", null);
        reportTab.put("reporter", AppGlobals.userSession.objectId);
        reportTab.put("informantsId", contentId);
        reportTab.put("reportType", contentCategory);
        reportTab.put("bottleId", bottlerId);
        reportTab.put("dynamicId", dynamicId);
        reportTab.put("content", reportMessage);
        // Makes the save return the server's field values in the object passed to the observer.
        reportTab.setFetchWhenSave(true);
        //保存到云端
        reportTab.saveInBackground().subscribe(observer);

    }

    /**
     * Uses server-side increments, so concurrent updates from several clients add up instead of
     * overwriting one another, and a negative value decrements.
     */
    public void updateDynamicCounts(String dynamicObjId, int incrementHotNum, int likeCount, int collectionCount, int commentCount, io.reactivex.Observer<AVObject> observer)
    {
        final AVObject dynamicTab = AVObject.createWithoutData("DynamicTab", dynamicObjId);
        // hotNum is always incremented, even by 0, while each of the other three counters is
        // skipped when its delta is 0. For example, the arguments (id, 1, 1, 0, 0) add 1 to hotNum
        // and likeCount and leave collectionCount and commentCount untouched.
        dynamicTab.increment("hotNum", incrementHotNum);
        if (likeCount != 0) {
            dynamicTab.increment("likeCount", likeCount);
        }
        if (collectionCount != 0) {
            dynamicTab.increment("collectionCount", collectionCount);
        }
        if (commentCount != 0) {
            dynamicTab.increment("commentCount", commentCount);
        }
        dynamicTab.saveInBackground().subscribe(observer);
    }

    public void uploadFile(String path, Observer<AVFile> observer){
        try {
            // Names the upload after the last path segment, so /a/b/photo.jpg becomes photo.jpg. A
            // path without a slash keeps its whole text, because lastIndexOf returns -1 and
            // substring then starts at 0.
            String fileName = path.substring(path.lastIndexOf("/")+1);
            AVFile.withAbsoluteLocalPath(fileName, path).saveInBackground().subscribe(observer);
        } catch (FileNotFoundException e) {
            // The observer hears of the missing file like of any failed upload.
            Observable.<AVFile>error(e).subscribe(observer);
        }
    }
}
