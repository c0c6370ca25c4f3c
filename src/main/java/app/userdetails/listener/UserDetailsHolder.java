/*
 * Holds the views of a user details screen and prepares them. initView finds each view and sets up
 * the report title bar. initData reads those fields, so it must run after initView; it sizes the
 * status-bar spacers, offsets the header pager and sets up a horizontal label list. setFollowState
 * updates the follow and chat buttons from a follow record id.
 */
package app.userdetails.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvivex.moreface.R;
import com.lzy.widget.HeaderViewPager;
import com.lzy.widget.tab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppUtils;
import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import app.remote.AppGlobals;
import app.ui.base.BaseViewHolder;
import app.ui.holder.TitleBarHolder;

public class UserDetailsHolder extends BaseViewHolder {
    public View statusBarFix;
    public View statusBarFix2;
    public TitleBarHolder reportBar;
    public HeaderViewPager headerPager;
    public RelativeLayout headLayout;
    public ImageView headBgView;
    public ImageView avatarView;

    public TextView nickText;

    public TextView faceTypeText,sexAgeText,regionText,distanceText,oneWordText,followButton,goToCharText;
    public RecyclerView labelList;

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;


    /**
     * Backing list of labelAdapter; after changing it, the adapter must be notified so the list
     * redraws.
     */
    public List<String> labelItems;
    public BaseRecyclerAdapter<String> labelAdapter;


    @Override
    public void initView(View rootView){
        statusBarFix=rootView.findViewById(R.id.status_bar_fix);
        statusBarFix2=rootView.findViewById(R.id.status_bar_fix2);
        reportBar =new TitleBarHolder(rootView,"");
        // The right-hand title bar text is a red report action at size 16.
        reportBar.setMoreText("举报",0xffff0000,16f);
        // fully transparent white
        reportBar.rootLayout.setBackgroundColor(0x00ffffff);
        headerPager=rootView.findViewById(R.id.scrollableLayout);
        headLayout=rootView.findViewById(R.id.head_rl);
        headBgView=rootView.findViewById(R.id.head_bg_iv);
        avatarView =rootView.findViewById(R.id.user_head_iv);
        nickText=rootView.findViewById(R.id.user_nick_tv);
        faceTypeText=rootView.findViewById(R.id.face_type_tv);
        ImageView vipView =rootView.findViewById(R.id.vip_iv);
        sexAgeText=rootView.findViewById(R.id.user_sex_age_tv);
        regionText=rootView.findViewById(R.id.region_tv);
        distanceText=rootView.findViewById(R.id.distance_tv);
        labelList=rootView.findViewById(R.id.face_label_rv);
        oneWordText=rootView.findViewById(R.id.one_word_tv);
        followButton=rootView.findViewById(R.id.add_follow_tv);
        tabStrip=rootView.findViewById(R.id.tabs);
        viewPager= rootView.findViewById(R.id.viewPager);
        goToCharText=rootView.findViewById(R.id.go_to_char_tv);
    }

    /**
     * On the signed-in user's own profile both buttons are hidden. Otherwise a nonzero followId
     * means a follow record exists: the button reads 已关注 and the chat text shows, while 0 gives
     * +关注 and hides the chat text.
     */
    public void setFollowState(String faceId,Long followId){
        // faceId must not be null, since equals is called on it.
        if (faceId.equals(AppGlobals.userSession.objectId)){
            followButton.setVisibility(View.GONE);
            goToCharText.setVisibility(View.GONE);
        }else {
            followButton.setText(followId!=0?"已关注":"+关注");
            goToCharText.setVisibility(followId!=0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void initData(){
        // Each spacer gets the status bar's height; the params class matches each spacer's parent
        // layout, a FrameLayout for the first and a LinearLayout for the second.
        statusBarFix.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(context)));
        statusBarFix2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(context)));
        // The header pager's top offset matches the spacers, one status bar height.
        headerPager.setTopOffset(AppUtils.getStatusBarHeight(context));
        // The first spacer starts fully transparent.
        statusBarFix.setAlpha(0f);
        followButton.setVisibility(View.VISIBLE);

        labelItems=new ArrayList<>();
        labelAdapter = new BaseRecyclerAdapter<String>(context,R.layout.ada_dynamic_label,labelItems) {
            @Override
            public void convert(ViewHolder vh, String item, int position) {
                TextView labelView=(TextView) vh.getView(R.id.label_tv);
                labelView.setBackgroundResource(R.drawable.shape_solid_ffefeb_5);
                labelView.setTextColor(0xffff6700);
                labelView.setTextSize(14f);
                // Padding is in pixels, 20 on the left and right.
                labelView.setPadding(20,0,20,0);
                labelView.setText(item);
            }
        };
        // Labels scroll horizontally in a single row.
        labelList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        labelList.setAdapter(labelAdapter);
        labelList.setHasFixedSize(true);
    }

    public UserDetailsHolder(View itemView){
        super(itemView);
    }
}
