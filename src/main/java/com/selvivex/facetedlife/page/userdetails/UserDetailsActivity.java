/*
 * Shows the profile of one identity whose faceId comes from the launching intent, or from the JSON
 * data of a push notification when that extra is absent. onCreate starts a background IdentityTab
 * query whose result goes to UserInfoCallback. It then finds the logged-in user's local follow
 * record for this identity, builds album and dynamic-list tabs tied to a tab strip and a scrolling
 * header, and sets the follow button state. The public fields hold state that the listener and
 * callback objects, which are given this activity, can reach.
 */
package com.selvivex.facetedlife.page.userdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.json.JSON;

import com.selvivex.moreface.R;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.database.DaoManager;
import app.data.entity.FollowEntity;
import app.remote.AppGlobals;
import app.identity.DynamicRepository;
import app.identity.IdentityRepository;
import app.ui.holder.TitleBarHolder;
import app.userdetails.listener.AlbumFragment;
import app.userdetails.listener.DynamicListFragment;
import app.userdetails.listener.HeaderPagerListener;
import app.userdetails.listener.TabPageChangeListener;
import app.userdetails.listener.UserDetailsClickListener;
import app.userdetails.listener.UserDetailsHolder;
import app.userdetails.listener.UserInfoCallback;
import com.lzy.widget.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsActivity extends BaseActivity implements AlbumFragment.OnFragmentInteractionListener {

    /**
     * Serves a fixed fragment list by position, with titles read at the same index, so the titles
     * array must be at least as long as the fragment list or getPageTitle throws.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        public final List<BaseFragment> fragments;
        public String[] mTitles;

        public TabAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    public static final int DEFAULT_INDEX = 0;

    public UserDetailsHolder views;
    public DynamicRepository repository;
    public IdentityRepository identityCache;
    public String faceId;
    public AVObject identity;
    /**
     * Stays 0 when no local follow row matches faceId, and in that case 0 is what reaches
     * setFollowState.
     */
    public Long recordId = 0L;

    /**
     * One listener instance is shared by every header button, so it has to tell them apart itself.
     */
    public View.OnClickListener clickListener = new UserDetailsClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        //状态栏
        initStatusBar(false);

        Intent intent = getIntent();
        faceId = intent.getStringExtra("faceId");
        // For a push launch the extras hold a JSON string under the push data key, and faceId is
        // read from that object.
        if (faceId == null) {
            Bundle data = intent.getExtras();
            //从推送附带的数据中取出 faceId
            if (data.get("com.avos.avoscloud.Data") != null) {
                faceId = JSON.parseObject(data.getString("com.avos.avoscloud.Data")).getString("faceId");
            }
        }

        repository = new DynamicRepository();
        identityCache = new IdentityRepository();
        UserInfoCallback userInfoCallback = new UserInfoCallback(this, "根据身份id获得身份信息");
        AVQuery equerySearch = new AVQuery<>("IdentityTab");
        // Matching on objectId yields at most one row, and the subscription delivers it to the
        // callback asynchronously, so identity data arrives after onCreate has returned.
        equerySearch.whereEqualTo("objectId", faceId);
        equerySearch.include("faceTypeTab");
        equerySearch.getFirstInBackground().subscribe(userInfoCallback);

        // Selects follow rows owned by the current user's objectId; the loop then keeps the
        // recordId of the first row whose followObjectId equals faceId.
        ArrayList<FollowEntity> followEntityList = (ArrayList<FollowEntity>) DaoManager.getDaoSession().followDao
                .queryRaw(" where OBJECT_ID = ?", AppGlobals.userSession.objectId);
        for (FollowEntity followEntity : followEntityList) {
            if (followEntity.followObjectId.equals(faceId)) {  //查找对该用户的关注记录
                recordId = followEntity.recordId;
                break;
            }
        }

        views = new UserDetailsHolder(this.getWindow().getDecorView());
        List<BaseFragment> fragments = new ArrayList<>();
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle albumArgs = new Bundle();
        // The two fragments read faceId under different argument keys, "param1" and "faceId", and
        // each key must match what that fragment reads.
        albumArgs.putString("param1", faceId);
        albumFragment.setArguments(albumArgs);
        fragments.add(albumFragment);
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        Bundle dynamicArgs = new Bundle();
        dynamicArgs.putString("faceId", faceId);
        dynamicListFragment.setArguments(dynamicArgs);
        fragments.add(dynamicListFragment);

        TitleBarHolder titleBar = views.reportBar;
        titleBar.backLayout.setOnClickListener(clickListener);
        titleBar.moreLayout.setOnClickListener(clickListener);
        views.followButton.setOnClickListener(clickListener);
        views.followButton.setOnClickListener(clickListener);
        views.goToCharText.setOnClickListener(clickListener);
        views.avatarView.setOnClickListener(clickListener);

        views.viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, new String[]{"相册", "动态"}));
        views.tabStrip.setViewPager(views.viewPager);
        // The header scroll starts bound to the first fragment to match setCurrentItem(0); the
        // cast requires AlbumFragment to implement ScrollableContainer.
        views.headerPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        views.viewPager.addOnPageChangeListener(new TabPageChangeListener(views, fragments));
        views.headerPager.setOnScrollListener(new HeaderPagerListener(views));
        views.viewPager.setCurrentItem(0);

        // Runs after the follow-record lookup, so the button reflects the locally stored record
        // id.
        views.setFollowState(faceId, recordId);
    }

    /**
     * Callers should launch through this method, since it sets the faceId extra that onCreate
     * reads first.
     */
    public static void start(Context context, String faceId) {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra("faceId", faceId);
        context.startActivity(intent);
    }
}
