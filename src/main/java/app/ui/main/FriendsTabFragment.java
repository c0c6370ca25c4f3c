/*
 * Builds a friends screen whose two contact pages are filled either from a local follow table or
 * from remote FollowTab queries. loadData creates the tab strip, the pager and its child fragments
 * once, then registers for EventBus events. TabPageListener and the onEvent handlers call
 * loadFollowingList or loadFollowerList. Each of these turns the fetched records into
 * LCChatKitUser objects, caches them and hands the list to the matching contact fragment. The
 * loaders and handlers read fields that loadData sets, so loadData must run before any of them.
 */
package app.ui.main;

import com.selvivex.facetedlife.out.greendao.dao.FollowTabDao;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.profile.CachedProfileProvider;
import app.data.entity.FollowEntity;
import app.database.DaoManager;
import app.dynamic2.TabPagerAdapter;

import app.identity.IdentityRepository;
import app.remote.AppGlobals;
import app.remote.ResultObserver;
import app.event.FollowChangeEvent;
import app.ui.base.BaseFragment;
import app.ui.holder.TabStripHolder;

import cn.leancloud.AVException;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.callback.AVCallback;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.activity.LCIMContactFragment;
import cn.leancloud.chatkit.activity.LCIMConversationListFragment;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.event.LCIMContactUpdataEvent;
import cn.leancloud.chatkit.event.LCIMSelectUserInfoEvent;

import com.selvivex.moreface.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Three pages share one tab strip: 0 is the conversation list, 1 the accounts the current user
 * follows and 2 the accounts following them. Event handlers below run only while the fragment is
 * registered with EventBus, that is, from loadData until onDestroyView.
 */
public class FriendsTabFragment extends BaseFragment {

    /**
     * The tab strip over the three menu text views; its pager hosts the pages, and TabPageListener
     * keeps the highlighted tab matched to the shown page.
     */
    public TabStripHolder tabMenu;
    /**
     * Page 0; it is refreshed through updataAdapter once a selected user's profile has been
     * cached.
     */
    public LCIMConversationListFragment conversationFragment;
    public LCIMContactFragment followingFragment;
    public LCIMContactFragment followerFragment;
    public IdentityRepository followRepository;
    /**
     * Used by onEvent(LCIMSelectUserInfoEvent) to look up an identity by object id; it stays null
     * until loadData has run.
     */
    public IdentityRepository userRepository;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab_four;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void loadData() {
        // The tabs and pages are only set up on the first load
        if (followRepository == null || userRepository == null) {
            followRepository = new IdentityRepository();
            userRepository = new IdentityRepository();

            tabMenu = new TabStripHolder(getContext(), rootView, new int[]{R.id.menu1_tv,
                    R.id.menu2_tv, R.id.menu3_tv});
            tabMenu.setTabClickListener(tabClickListener);

            ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
            conversationFragment = new LCIMConversationListFragment();
            // The argument is 0 for the following page and 1 for the follower page.
            // onEvent(LCIMContactUpdataEvent) likewise reloads the following list for tag 0 and
            // the follower list for any other tag.
            followingFragment = new LCIMContactFragment(0);
            followerFragment = new LCIMContactFragment(1);

            // The adding order fixes the page positions that TabPageListener switches on: 0
            // conversations, 1 following, 2 followers.
            fragmentArrayList.add(conversationFragment);
            fragmentArrayList.add(followingFragment);
            fragmentArrayList.add(followerFragment);

            // The child fragment manager nests the pages inside this fragment rather than its
            // activity.
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentArrayList);
            // Lists are loaded only when page 1 or 2 is selected; page 0 triggers no load from the
            // listener.
            tabMenu.pager.addOnPageChangeListener(new TabPageListener(this));
            tabMenu.pager.setAdapter(pagerAdapter);
        }
        // Registered again after onDestroyView, and never twice for repeated loadData calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Set when the fragment is constructed, so it already exists when loadData passes it to the
     * tab strip.
     */
    public View.OnClickListener tabClickListener = new MenuClickListener(this);

    public final void loadFollowingList() {
        // Locally stored follow relations are used when present, otherwise they are fetched and stored
        FollowTabDao followDao = DaoManager.getDaoSession().followDao;
        // Every stored row whose OBJECT_ID is the current user; each row's followObjectId is one
        // followed account.
        ArrayList<FollowEntity> list = new ArrayList<>(followDao.queryRaw(" where OBJECT_ID = ?", AppGlobals.userSession.objectId));
        if (list.size() > 0) {
            ArrayList<String> objIds = new ArrayList<>();
            for (FollowEntity followEntity : list) {
                objIds.add(followEntity.followObjectId);
            }
            // Profiles are read from the chat kit cache; a null result is shown as an empty list
            // instead of leaving the old members.
            LCIMProfileCache.getInstance().getCachedUsers(objIds, new AVCallback<List<LCChatKitUser>>() {
                @Override
                public void internalDone0(List<LCChatKitUser> o, AVException e) {
                    if (o == null)
                        o = new ArrayList<>();
                    followingFragment.refreshMembers(o);
                }
            });
        } else {
            if (followRepository == null) {
                followRepository = new IdentityRepository();
            }
            // Reached only when no local rows exist for this user. Each remote record is cached
            // and inserted locally, so the next call takes the local branch.
            ResultObserver observer = new ResultObserver("\u83b7\u5f97\u5173\u6ce8\u5217\u8868") {
                @Override
                public void onData(Object o) {
                    List<AVObject> faceTabList = (List<AVObject>) o;
                    ArrayList<LCChatKitUser> followingList = new ArrayList<>();
                    for (AVObject faceTab : faceTabList) {
                        // Records without a followed identity are skipped: they are neither
                        // cached, stored nor listed.
                        AVObject followFaceTab = faceTab.getAVObject("followFaceTab");
                        if (followFaceTab == null)
                            continue;
                        String objId = followFaceTab.getObjectId();
                        String nickName = followFaceTab.getString("nickName");
                        // The type stays null when the identity has no faceTypeTab, and otherwise
                        // becomes that tab's title.
                        String type = null;
                        AVObject faceTypeTab = followFaceTab.getAVObject("faceTypeTab");
                        if (faceTypeTab != null)
                            type = faceTypeTab.getString("title");
                        String headImg = followFaceTab.getString("headImg");
                        int sex = followFaceTab.getInt("sex");
                        // The profile goes into both caches; the chat kit cache is the one the
                        // local branch reads on later calls.
                        CachedProfileProvider.getInstance().addUser(objId, nickName, headImg, sex);
                        LCIMProfileCache.getInstance().cacheUser(new LCChatKitUser(objId, nickName, type, headImg, sex));

                        FollowTabDao followDao = DaoManager.getDaoSession().followDao;
                        // The row pairs the current user's id with the followed objId, which is
                        // the same pair the local query selects by.
                        FollowEntity followEntity = new FollowEntity(null, AppGlobals.userSession.objectId, objId);
                        followDao.insert(followEntity);
                        followingList.add(new LCChatKitUser(objId, nickName, type, headImg, sex));
                    }
                    followingFragment.refreshMembers(followingList);
                }
            };
            // Selects FollowTab rows whose faceId is the current user, newest update first.
            // Including the followed identity and its type avoids a separate fetch for each row.
            AVQuery<AVObject> query = new AVQuery<>("FollowTab");
            query.orderByDescending("updatedAt");
            query.whereEqualTo("faceId", AppGlobals.userSession.objectId);
            query.include("followFaceTab");
            query.include("followFaceTab.faceTypeTab");
            query.findInBackground().subscribe(observer);
        }
    }

    /**
     * Always queries remotely and stores nothing locally. Followers are rows whose followFaceTab
     * points at the current user, the reverse of the following query.
     */
    public final void loadFollowerList() {
        ResultObserver observer = new ResultObserver("\u83b7\u5f97\u7c89\u4e1d\u5217\u8868") {
            @Override
            public void onData(Object o) {
                List<AVObject> followTabList = (List<AVObject>) o;
                ArrayList<LCChatKitUser> followerList = new ArrayList<>();
                for (AVObject followTab : followTabList) {
                    AVObject toFollowerTab = followTab.getAVObject("toFollowerTab");
                    if (toFollowerTab == null)
                        continue;
                    String objId = toFollowerTab.getObjectId();
                    String nickName = toFollowerTab.getString("nickName");
                    String type = null;
                    AVObject faceTypeTab = toFollowerTab.getAVObject("faceTypeTab");
                    if (faceTypeTab != null)
                        type = faceTypeTab.getString("title");
                    String headImg = toFollowerTab.getString("headImg");
                    int sex = toFollowerTab.getInt("sex");
                    // Only the chat kit cache is filled here, whereas the following list also adds
                    // each user to CachedProfileProvider.
                    LCIMProfileCache.getInstance().cacheUser(new LCChatKitUser(objId, nickName, type,
                            headImg, sex));

                    followerList.add(new LCChatKitUser(objId, nickName, type, headImg, sex));
                }
                followerFragment.refreshMembers(followerList);
            }
        };
        // A pointer built from the id alone is enough for the equality match; the identity itself
        // is not fetched.
        AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVQuery<AVObject> query = new AVQuery<>("FollowTab");
        query.orderByDescending("updatedAt");
        query.whereEqualTo("followFaceTab", identity);
        query.include("toFollowerTab");
        query.include("toFollowerTab.faceTypeTab");
        query.findInBackground().subscribe(observer);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the isRegistered check in loadData, which registers again when the view is
        // recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Tag 0 reloads the following list; any other value reloads the followers.
     */
    public void onEvent(LCIMContactUpdataEvent event) {
        if (event.tag == 0) {
            loadFollowingList();
        } else {
            loadFollowerList();
        }
    }

    /**
     * A follow change reloads only the following list, which is rebuilt from local rows whenever
     * any exist.
     */
    public void onEvent(FollowChangeEvent event) {
        loadFollowingList();
    }

    /**
     * Looks up the selected uid and caches its profile in both caches. The conversation adapter is
     * refreshed only after the cache holds the profile.
     */
    public void onEvent(LCIMSelectUserInfoEvent event) {
        userRepository.queryIdentity(event.uid, new ResultObserver("\u6839\u636eobjid\u67e5\u8be2\u8138\u8c31\u4fe1\u606f") {
            @Override
            public void onData(Object o) {
                AVObject dataTab = (AVObject) o;
                String objId = dataTab.getObjectId();
                String nickName = dataTab.getString("nickName");
                String type = null;
                AVObject faceTypeTab = dataTab.getAVObject("faceTypeTab");
                if (faceTypeTab != null)
                    type = faceTypeTab.getString("title");
                String headImg = dataTab.getString("headImg");
                int sex = dataTab.getInt("sex");
                CachedProfileProvider.getInstance().addUser(objId, nickName, headImg, sex);
                LCIMProfileCache.getInstance().cacheUser(new LCChatKitUser(objId, nickName, type,
                        headImg, sex));
                conversationFragment.updataAdapter();
            }
        });
    }

}
