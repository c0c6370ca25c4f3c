/*
 * Covers choosing a face type with its labels, deleting a face along with everything attached to
 * it, and the album with its upload screen. FaceTypeActivity takes the current type id and label
 * titles as extras, lists types and labels newest first, keeps ticks across reloads and returns
 * the choice in its result intent. The deletion tests press AddOrEditFaceActivity's more button.
 * The album tests pair AlbumActivity with UpLoderPicActivity and hand the uploader's result intent
 * back to the album by hand.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.face.listener.AlbumAdapter;
import app.face.listener.AlbumDeleteConfirmListener;
import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceTypeAndAlbumTest extends AppTestCase {

    @Test
    public void faceTypesAndLabelsArePickedByTitle() {
        logIn("amy");
        // older is inserted first, so in the newest-first type list it sits at index 1, which is
        // why pageIndex becomes 1.
        String older = insert("FaceTypeTab", "title", "运动");
        String newer = insert("FaceTypeTab", "title", "文艺");
        insert("LabelTab", "faceTypeId", older, "title", "跑步");
        insert("LabelTab", "faceTypeId", older, "title", "游泳");
        insert("LabelTab", "faceTypeId", newer, "title", "读书");
        Intent intent = new Intent(app(), FaceTypeActivity.class).putExtra("faceTypeObjectID", older)
                .putStringArrayListExtra("faceLabelList", new ArrayList<>(Arrays.asList("游泳")));
        FaceTypeActivity activity = Robolectric.buildActivity(FaceTypeActivity.class, intent).setup().get();

        // 跑步 then 游泳 were inserted, so shown newest first they are 游泳 at 0 and 跑步 at 1; the
        // passed-in 游泳 is therefore ticked at position 0.
        waitFor(() -> activity.labelObjects.size() == 2);
        assertEquals("文艺", activity.faceTypes.get(0).getString("title"));
        assertEquals(1, activity.pageIndex);
        assertEquals(Arrays.asList(0), activity.checkedPositions);
        assertTrue(activity.selectTagFtl.getChildAt(0).isSelected());

        activity.selectTagFtl.getChildAt(1).performClick();
        // selectedLabels keeps click order: the pre-ticked 游泳 first, then 跑步 just clicked.
        assertEquals(Arrays.asList("游泳", "跑步"), activity.selectedLabels);

        activity.addLabelEt.setText("爬山");
        activity.addLabelTv.performClick();
        waitFor(() -> activity.labelObjects.size() == 3);
        // Adding 爬山 reloads three labels, yet the two ticks stay on their titles rather than on
        // their old positions.
        assertEquals(Arrays.asList("游泳", "跑步"), ticked(activity));

        activity.faceTypeSaveTv.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("isChange", false));
        assertEquals(older, result.getStringExtra("faceTypeID"));
        assertEquals("运动", result.getStringExtra("faceTypeStr"));
        assertEquals(Arrays.asList("游泳", "跑步"), result.getStringArrayListExtra("faceLabelList"));
        assertEquals(2, result.getStringArrayListExtra("faceLabelIDList").size());
        // The label string joins the titles with 、 in the same order as faceLabelList.
        assertEquals("游泳、跑步", result.getStringExtra("faceLabelStr"));
    }

    /** The titles of the ticked labels, in the order shown. */
    private static List<String> ticked(FaceTypeActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.selectTagFtl.getChildCount(); i++) {
            if (activity.selectTagFtl.getChildAt(i).isSelected()) titles.add(activity.labelObjects.get(i).getString("title"));
        }
        return titles;
    }

    @Test
    public void anotherTypeStartsUntickedAndANewLabelKeepsTheTicks() {
        logIn("amy");
        String travel = insert("FaceTypeTab", "title", "旅行者");
        String books = insert("FaceTypeTab", "title", "书虫");
        insert("LabelTab", "faceTypeId", travel, "title", "露营");
        insert("LabelTab", "faceTypeId", travel, "title", "背包");
        for (String title : new String[]{"历史", "诗歌", "小说"}) insert("LabelTab", "faceTypeId", books, "title", title);
        Intent intent = new Intent(app(), FaceTypeActivity.class).putExtra("faceTypeObjectID", travel)
                .putStringArrayListExtra("faceLabelList", new ArrayList<>(Arrays.asList("露营", "背包")));
        FaceTypeActivity activity = Robolectric.buildActivity(FaceTypeActivity.class, intent).setup().get();
        waitFor(() -> activity.labelObjects.size() == 2);
        // The display is newest first, so 背包 comes before 露营 although both were passed in.
        assertEquals(Arrays.asList("背包", "露营"), ticked(activity));

        // Position 0 of the type adapter is books, the newer type; switching clears every tick,
        // since the passed labels belonged to travel.
        activity.faceTypeAdapter.itemClickListener.onItemClick(null, null, 0);
        waitFor(() -> activity.labelObjects.size() == 3);
        assertEquals(Arrays.asList(), ticked(activity));
        // books' labels show as 小说, 诗歌, 历史, so child 0 is 小说.
        activity.selectTagFtl.getChildAt(0).performClick();
        assertEquals(Arrays.asList("小说"), activity.selectedLabels);

        activity.addLabelEt.setText("传记");
        activity.addLabelTv.performClick();
        waitFor(() -> activity.labelObjects.size() == 4);
        assertEquals(Arrays.asList("小说"), ticked(activity));
        // After 传记 lands at index 0, child 3 is 历史; the result lists 小说 before 历史 because labels
        // come back in click order.
        activity.selectTagFtl.getChildAt(3).performClick();

        activity.faceTypeSaveTv.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("书虫", result.getStringExtra("faceTypeStr"));
        assertEquals(Arrays.asList("小说", "历史"), result.getStringArrayListExtra("faceLabelList"));
        assertEquals(2, result.getStringArrayListExtra("faceLabelIDList").size());
    }

    @Test
    public void aCustomFaceTypeIsAddedAndChosen() {
        logIn("amy");
        FaceTypeActivity activity = Robolectric.buildActivity(FaceTypeActivity.class).setup().get();
        // With no types on the server the list stays empty, so the custom type added below is the
        // only one and the one saved.
        waitFor(() -> activity.faceTypes.isEmpty());
        activity.customFaceTypeTv.performClick();
        activity.customFaceTypeEt.setText("摄影");
        activity.addFaceTypeTv.performClick();
        waitFor(() -> activity.faceTypes.size() == 1);
        activity.faceTypeSaveTv.performClick();
        assertEquals("摄影", shadowOf(activity).getResultIntent().getStringExtra("faceTypeStr"));
    }

    @Test
    public void deletingAFaceRemovesItsRowsEverywhere() {
        String me = logIn("amy");
        String face = insert("IdentityTab", "nickName", "Other", "isDef", false, "userTab", pointer("_User", "u"));
        JSONObject ptr = pointer("IdentityTab", face);
        for (int i = 0; i < 2; i++) { // two rows per table: the SDK deletes them in one request
            String dynamic = insert("DynamicTab", "identityTab", ptr);
            insert("BottleMsg", "identityTab", ptr);
            insert("DynamicCollectTab", "faceTab", ptr);
            insert("DynamicCommentTab", "identityTab", ptr);
            insert("FaceAlbumTab", "faceId", face);
            insert("FollowTab", "faceId", face);
            insert("LikeTab", "identityTab", ptr, "dynamicId", dynamic);
        }
        // amy's own dynamic must survive, showing the deletion only reaches rows that point at the
        // deleted face.
        insert("DynamicTab", "identityTab", pointer("IdentityTab", me));

        AddOrEditFaceActivity activity = Robolectric.buildActivity(AddOrEditFaceActivity.class,
                new Intent(app(), AddOrEditFaceActivity.class).putExtra("identityObjectId", face)).setup().get();
        waitFor(() -> "Other".equals(activity.nickNameEt.getText().toString()));
        activity.titleBar.moreLayout.performClick();
        confirm();

        waitFor(activity::isFinishing);
        assertEquals(204, shadowOf(activity).getResultCode());
        for (String table : new String[]{"BottleMsg", "DynamicCollectTab", "DynamicCommentTab", "FaceAlbumTab", "FollowTab", "LikeTab"}) {
            assertTrue(table, server.table(table).isEmpty());
        }
        assertEquals(1, server.table("DynamicTab").size());
        assertFalse(server.table("IdentityTab").containsKey(face));
    }

    @Test
    public void theDefaultFaceCannotBeDeleted() {
        String me = logIn("amy");
        AddOrEditFaceActivity activity = Robolectric.buildActivity(AddOrEditFaceActivity.class,
                new Intent(app(), AddOrEditFaceActivity.class).putExtra("identityObjectId", me)).setup().get();
        waitFor(() -> "amy".equals(activity.nickNameEt.getText().toString()));
        activity.titleBar.moreLayout.performClick();
        confirm();
        assertEquals("不能删除默认脸谱！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("IdentityTab").containsKey(me));
    }

    @Test
    public void albumListsDeletesAndUploads() throws Exception {
        String me = logIn("amy");
        insert("FaceAlbumTab", "faceId", me, "imgUrl", "http://127.0.0.1:18089/files/a.png", "checkState", 1);
        insert("FaceAlbumTab", "faceId", me, "imgUrl", "http://127.0.0.1:18089/files/b.png", "checkState", 1);
        insert("FaceAlbumTab", "faceId", me, "imgUrl", "http://127.0.0.1:18089/files/d.png", "checkState", 1);
        // This row belongs to another face, so only three images load.
        insert("FaceAlbumTab", "faceId", "someone", "imgUrl", "http://127.0.0.1:18089/files/c.png", "checkState", 1);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(app(), AlbumActivity.class).putExtra("objectId", me)).setup().get();
        waitFor(() -> album.albumObjects.size() == 3);
        // Newest first: d.png, b.png, then a.png.
        assertTrue(album.albumItems.get(0).getPath().endsWith("d.png"));

        // Two deletions under way at once: each removes its own row.
        new AlbumDeleteConfirmListener(((AlbumAdapter) album.adapter.inner), 0).onClick(null, 0);
        new AlbumDeleteConfirmListener(((AlbumAdapter) album.adapter.inner), 1).onClick(null, 0);
        // Positions 0 and 1 were d.png and b.png when both listeners were built, so a.png must be
        // the one left.
        waitFor(() -> album.albumObjects.size() == 1);
        assertEquals(1, album.albumItems.size());
        assertTrue(album.albumItems.get(0).getPath().endsWith("a.png"));
        // The server keeps a.png and the other face's c.png.
        assertEquals(2, server.table("FaceAlbumTab").size());

        UpLoderPicActivity upload = Robolectric.buildActivity(UpLoderPicActivity.class,
                new Intent(app(), UpLoderPicActivity.class).putExtra("objectId", me)).setup().get();
        upload.findViewById(R.id.submit_uploader_btn).performClick();
        assertEquals("请先添加要上传的图片！", ShadowToast.getTextOfLatestToast());
        // An empty uploader shows one placeholder item whose path is defImg.
        assertEquals("defImg", upload.imageList.get(0).getPath());

        String picture = picture();
        // The second path does not exist, so only the first picture is uploaded, giving three
        // album rows on the server.
        upload.onActivityResult(100, Activity.RESULT_OK, picked(picture, picture + ".gone"));
        upload.findViewById(R.id.submit_uploader_btn).performClick();
        waitFor(upload::isFinishing);
        assertEquals(201, shadowOf(upload).getResultCode());
        assertEquals(3, server.table("FaceAlbumTab").size());
        // The uploader's result is handed to the album directly, which then holds two images.
        album.onActivityResult(101, 201, shadowOf(upload).getResultIntent());
        assertEquals(2, album.albumObjects.size());
        assertEquals(2, album.albumItems.size());
    }

    @Test
    public void aPartialCameraGrantOpensNoPicker() {
        String me = logIn("amy");
        UpLoderPicActivity upload = Robolectric.buildActivity(UpLoderPicActivity.class,
                new Intent(app(), UpLoderPicActivity.class).putExtra("objectId", me)).setup().get();
        // Clicking the placeholder and confirming leaves a fragment tagged permissions; its result
        // is delivered by hand below, with only the camera granted.
        row(upload.findViewById(R.id.rv), 0).performClick();
        confirm();
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With storage denied, the picker must not open: the placeholder stays and the denial
        // toast is shown.
        upload.getFragmentManager().findFragmentByTag("permissions").onRequestPermissionsResult(1024,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("defImg", upload.imageList.get(0).getPath());
        assertEquals("相机或相册存储权限被拒绝，请手动授予权限", ShadowToast.getTextOfLatestToast());
    }
}
