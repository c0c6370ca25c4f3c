/*
 * Receives an album query result and rebuilds the album activity's two parallel lists from it,
 * then refreshes the adapter.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import com.luck.picture.lib.entity.LocalMedia;
import app.remote.ResultObserver;
import com.selvivex.facetedlife.page.AlbumActivity;

import java.util.List;

public class AlbumQueryCallback extends ResultObserver {

    public final AlbumActivity albumActivity;

    public AlbumQueryCallback(AlbumActivity albumActivity, String name) {
        super(name);
        this.albumActivity = albumActivity;
    }

    @Override
    public void onData(Object o) {
        List<AVObject> albumObjects = (List<AVObject>) o;
        // Both lists are cleared first, so a null or empty result shows an empty album instead of
        // stale items. With data, albumObjects and albumItems stay index-aligned, one LocalMedia
        // per object, built from its imgUrl field.
        albumActivity.albumObjects.clear();
        albumActivity.albumItems.clear();
        if (albumObjects != null && albumObjects.size() > 0) {
            albumActivity.albumObjects.addAll(albumObjects);
            for (AVObject object : albumObjects) {
                LocalMedia item = new LocalMedia();
                item.setPath(object.getString("imgUrl"));
                albumActivity.albumItems.add(item);
            }
        }
        albumActivity.adapter.notifyDataSetChanged();
    }
}
