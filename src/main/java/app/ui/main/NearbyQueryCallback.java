/*
 * Handles results of the recent-people query. It merges each page into the fragment's list, moves
 * the lastQueryDate cursor and stops the refresh spinner when the query is done. A tag of 0
 * replaces the list; any other tag appends.
 */
package app.ui.main;

import java.util.ArrayList;
import java.util.List;

import cn.leancloud.AVObject;
import cn.leancloud.json.JSONObject;

import com.selvivex.moreface.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import app.remote.AppGlobals;
import app.remote.ResultObserver;

// 获得最近登录人物集合
public class NearbyQueryCallback extends ResultObserver {

    public final NearbyFragment fragment;

    @Override
    public void onDataWithExtra(final Object t, final Object tag) {
        List<AVObject> items = (List) t;

        if (items.size() > 0) {
            fragment.adapter.loadMoreLayoutId = R.layout.view_loading;

            // A full page of 30 keeps the loading footer. A short page, for example 7 rows, ends
            // paging and removes the footer.
            if (items.size() < 30) {
                fragment.hasMore = false;
                fragment.adapter.loadMoreLayoutId = 0;
            }

            if (tag instanceof Integer && (int) tag == 0) {
                fragment.users.clear();
            }

            List<AVObject> newItems = new ArrayList<>();

            for (AVObject item : items) {
                JSONObject jsonObject = item.getJSONObject("location");
                // People without a location, or a session without one, are listed without a distance.
                if (jsonObject != null && AppGlobals.userSession.latitude != null)
                    DistanceUtil.getDistance(new LatLng(AppGlobals.userSession.latitude, AppGlobals.userSession.longitude), new LatLng(jsonObject.getDouble("latitude"), jsonObject.getDouble("longitude")));
                item.getObjectId();
                newItems.add(item);
            }

            fragment.users.addAll(newItems);
            fragment.adapter.notifyDataSetChanged();
            // Rows come newest first, so the last row is the oldest. Its updatedAt becomes the
            // exclusive bound for the next page.
            fragment.lastQueryDate = items.get(items.size() - 1).getUpdatedAt();
        } else {
            // An empty refresh leaves no earlier rows on show.
            if (tag instanceof Integer && (int) tag == 0) {
                fragment.users.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            // Any empty page, whether from a refresh or a later load, stops paging and removes the
            // footer.
            fragment.hasMore = false;
            fragment.adapter.loadMoreLayoutId = 0;
        }

    }

    @Override
    public void onDone(boolean success) {
        fragment.refreshLayout.setRefreshing(false);
    }

    public NearbyQueryCallback(final NearbyFragment fragment,
            final String tag, final Object options) {
        super(tag, options);
        this.fragment = fragment;
    }
}
