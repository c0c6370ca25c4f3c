/*
 * Shows the signed-in user's identities as a horizontal, snapping list of cards that ends with an
 * add card, plus rows that open other pages. loadIdentities queries the IdentityTab class,
 * rebuilds faces and points AppGlobals.userSession at the identity flagged isDef. Ticking a card's
 * checkbox sets pendingIndex and starts a chain of callbacks: ClearDefaultCallback,
 * SaveDefaultCallback, CloseClientCallback and OpenChatCallback. Each of them reaches back into
 * this fragment through FaceItemDelegate.getOuter to read faces and pendingIndex and to refresh
 * the adapter. Coming back from the add or edit page with result 204 reloads the list and scrolls
 * according to the request code.
 */
package app.ui.main;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;

import com.selvivex.facetedlife.page.AboutMeActivity;
import com.selvivex.facetedlife.page.AddOrEditFaceActivity;
import com.selvivex.facetedlife.page.AlbumActivity;
import com.selvivex.facetedlife.page.CollectActivity;
import com.selvivex.facetedlife.page.MyDynamicActivity;
import com.selvivex.facetedlife.page.SettingActivity;
import com.selvivex.facetedlife.page.feedback.FeedbackActivity;
import com.selvivex.moreface.R;

import adapter.AdapterListeners;
import adapter.MultiTypeAdapter;
import adapter.item.ItemDelegate;
import adapter.base.ViewHolder;
import app.ads.AppUtils;
import app.bean.IdentityTab;
import app.identity.IdentityRepository;
import app.remote.AppGlobals;
import app.remote.ResultObserver;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class IdentityListFragment extends BaseFragment implements AdapterListeners.ItemClickListener {

    public RecyclerView recyclerView;
    public IdentityRepository presenter;
    public MultiTypeAdapter<IdentityTab> adapter;
    /**
     * Start colors for the card gradients, picked by position modulo 9, so position 10 uses the
     * second entry.
     */
    public final int[] colors = new int[]{
            0xFFFFA6FF, 0xFFB9B9FF, 0xFFFFD1A4, 0xFFCF9E9E, 0xFFA6FFA6, 0xFFC2C287, 0xFFB8B8DC, 0xFFCA8EC2, 0xFF95CACA
    };
    /**
     * Backing list shared with the adapter: the fetched identities in query order, then one empty
     * IdentityTab for the add card. After each load the last index is therefore the add card.
     */
    public final List<IdentityTab> faces = new ArrayList<>();

    /**
     * Index in faces of the card whose checkbox was ticked; -1 means no switch is pending.
     * SaveDefaultCallback and OpenChatCallback read it, and a successful switch resets it to -1.
     */
    public int pendingIndex = -1;
    /**
     * Position of the card last opened for editing, used as the scroll target when the list
     * reloads after an edit (scrollType 2).
     */
    public int clickedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab_five;
    }

    @Override
    public void initViews(View view) {
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        view.findViewById(R.id.fake_status_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(hostActivity)));

        adapter = new MultiTypeAdapter<>(hostActivity, faces);
        adapter.addItemDelegate(new FaceItemDelegate());
        adapter.addItemDelegate(new AddFaceItemDelegate());
        adapter.itemClickListener = this;

        recyclerView = view.findViewById(R.id.rv);
        // The snap helper makes a fling or drag come to rest with one card centered.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.my_collect_rl).setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(hostActivity, CollectActivity.class));
            }
        });
        view.findViewById(R.id.about_me_rl).setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(hostActivity, AboutMeActivity.class));
            }
        });
        view.findViewById(R.id.feedback_rl).setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(hostActivity, FeedbackActivity.class));
            }
        });
        /*
         * 设置界面
         */
        view.findViewById(R.id.setting_rl).setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(hostActivity, SettingActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
        // presenter also serves as a first-load flag, so the list is fetched only on the first
        // loadData call for this fragment instance.
        if (presenter == null) {
            presenter = new IdentityRepository();
            loadIdentities(0);
        }
    }

    /**
     * 加载当前用户的身份列表
     *
     * @param scrollType 0：滚动到默认身份，1：滚动到倒数第二项，2：滚动到点击过的身份
     */
    public final void loadIdentities(final int scrollType) {

        ResultObserver<List<AVObject>> observer = new ResultObserver<List<AVObject>>("获取用户身份集合") {
            @Override
            public void onData(List<AVObject> list) {

                // Stays 0 when no identity is flagged isDef. When several are flagged, the last
                // one wins both the scroll target and userSession.
                int scrollPosition = 0;
                // Refilled in place because the adapter holds this same list.
                faces.clear();
                for (int i = 0; i < list.size(); i++) {
                    AVObject avObject = list.get(i);
                    IdentityTab identityTab = new IdentityTab(avObject);
                    faces.add(identityTab);
                    if (avObject.getBoolean("isDef")) {
                        AppGlobals.userSession = identityTab;
                        scrollPosition = i;
                    }
                }
                // Empty entry for the add card; AddFaceItemDelegate matches it because it is last.
                faces.add(new IdentityTab());
                adapter.notifyDataSetChanged();

                // Any scrollType other than 0, 1 or 2 reloads without scrolling.
                if (scrollType == 0) {
                    recyclerView.smoothScrollToPosition(scrollPosition);
                } else if (scrollType == 1) {
                    // Index size−2 is the last real identity, just before the add card. With three
                    // identities faces holds four entries, so this scrolls to 2.
                    recyclerView.smoothScrollToPosition(faces.size() - 2);
                } else if (scrollType == 2) {
                    recyclerView.smoothScrollToPosition(clickedPosition);
                }
            }
        };
        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
        // Limits results to the current user; include returns the related faceTypeTab object with
        // each result instead of a bare pointer.
        query.whereEqualTo("userTab", AVUser.getCurrentUser());
        query.include("faceTypeTab");
        query.findInBackground().subscribe(observer);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The last position is the add card, which opens the editor with no id under request 100.
        // Any other card opens it with its objectId under request 110, and onActivityResult
        // branches on these codes.
        if (position == faces.size() - 1) {
            startActivityForResult(new Intent(getActivity(), AddOrEditFaceActivity.class), 100);
        } else {
            clickedPosition = position;
            IdentityTab identityTab = faces.get(position);
            Intent intent;
            intent = new Intent(getActivity(), AddOrEditFaceActivity.class);
            intent.putExtra("identityObjectId", identityTab.objectId);
            startActivityForResult(intent, 110);
        }
    }

    /**
     * 添加身份按钮的view
     */
    public class AddFaceItemDelegate implements ItemDelegate<IdentityTab> {

        @Override
        public boolean isForViewType(IdentityTab identityTab, int position) {
            // Matches only the trailing placeholder. FaceItemDelegate uses the exact complement,
            // so each position maps to exactly one delegate.
            return position == faces.size() - 1;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.adapter_add_face;
        }

        /**
         * Nothing to bind: the add card's layout is static and its clicks arrive through
         * onItemClick.
         */
        @Override
        public void bind(ViewHolder holder, IdentityTab idt, int position) {

        }
    }

    /**
     * 身份卡片的 view
     */
    public class FaceItemDelegate implements ItemDelegate<IdentityTab> {

        /**
         * One observer shared by every card's checkbox and the head of the default-switch chain.
         * It is given this delegate so later steps can call getOuter.
         */
        public final ResultObserver<List<AVObject>> clearDefaultCallback = new ClearDefaultCallback(this, "修改用户名下默认身份为非默认");

        @Override
        public boolean isForViewType(IdentityTab identityTab, int position) {
            return position != faces.size() - 1;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.adapter_select_face;
        }

        @Override
        public void bind(ViewHolder holder, final IdentityTab idt, final int position) {
            GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(20);
            // Gradient from the position's palette color to a near-white color; with nine colors,
            // cards 0 and 9 share a color.
            gradientDrawable.setColors(new int[]{colors[position % colors.length], 0xFFFFFFF0});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            // Reserves 120 px in total, so each card is the screen width minus 120; on a 1080 px
            // screen a card is 960 px wide.
            int paddingLR = (int) (60.0f * 2.0f);

            DisplayMetrics dm = AppUtils.getDisplayMetrics(hostActivity);
            int widthPixels = dm.widthPixels;
            int pageWidth = widthPixels - paddingLR;

            View rootView = holder.getView(R.id.root_cl);

            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = pageWidth;
            rootView.setLayoutParams(layoutParams);

            rootView.setBackground(gradientDrawable);

            final ImageView headIV = (ImageView) holder.getView(R.id.face_type_iv);

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
            // Removing the listener before setChecked keeps a recycled holder's old listener from
            // firing and starting a switch for the wrong card.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(idt.isDefault);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Ticking stores the position in pendingIndex and fetches the user's
                    // identities currently flagged as default for clearDefaultCallback to clear.
                    // The rest of the switch runs in the callbacks.
                    if (isChecked) {
                        pendingIndex = position;
                        AVQuery<AVObject> query = new AVQuery<>("IdentityTab");
                        query.whereEqualTo("userTab", AVUser.getCurrentUser());
                        query.whereEqualTo("isDef", Boolean.TRUE);
                        query.findInBackground().subscribe(clearDefaultCallback);
                    } else {
                        // Unticking looks for another card marked default. If none is found it
                        // shows a toast and re-ticks this box; because the listener is still
                        // attached, that call fires it again with isChecked true and starts the
                        // switch chain for this card.
                        boolean noDefaultIdentity = true;
                        for (int i = 0, size = faces.size(); i < size; i++) {
                            if (i != position && faces.get(i).isDefault) {
                                noDefaultIdentity = false;
                                break;
                            }
                        }
                        if (noDefaultIdentity) {
                            Toast.makeText(hostActivity, "默认脸谱设置成功！", Toast.LENGTH_SHORT).show();
                            buttonView.setChecked(true);
                        }
                    }
                }
            });

            /*
             *   相册
             */
            holder.getView(R.id.album_ll).setOnClickListener(new DoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent a = new Intent(getActivity(), AlbumActivity.class);
                    a.putExtra("objectId", idt.objectId);
                    startActivity(a);
                }
            });

            holder.getView(R.id.dynamic_ll).setOnClickListener(new DoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // 我的动态
                    Intent b = new Intent(getActivity(), MyDynamicActivity.class);
                    b.putExtra("objectId", idt.objectId);
                    startActivity(b);
                }
            });

            holder.setText(R.id.nick_tv, idt.nickName);

            TextView facetypeTV = (TextView) holder.getView(R.id.face_type_tv);
            if (!TextUtils.isEmpty(idt.faceTypeTitle)) {
                facetypeTV.setText(idt.faceTypeTitle);
                facetypeTV.setVisibility(View.VISIBLE);
            } else {
                facetypeTV.setVisibility(View.GONE);
            }

            // Age is worked out by AppUtils from the stored birthday.
            int age = AppUtils.getAge(idt.birthday);

            // sex indexes genderSymbols, so it must be a valid index into that array.
            holder.setText(R.id.sex_age_tv, AppGlobals.genderSymbols[idt.sex] + " " + age);
            holder.setText(R.id.nearby_city_tv, idt.city);

            // If headImg fails to load, the error image depends on sex: 0 gives the secrecy
            // drawable, 1 the man head, and any other value the woman head.
            Glide.with(hostActivity)
                    .load(idt.headImg)
                    .apply(new RequestOptions().error(idt.sex == 0 ? R.drawable.lcim_def_secrecy : idt.sex == 1 ? R.mipmap.man_head : R.mipmap.woman_head))
                    .into(headIV);
        }

        /**
         * Lets the callback classes, which hold only this delegate, reach the fragment's faces,
         * pendingIndex, adapter, presenter and hostActivity.
         */
        final IdentityListFragment getOuter() {
            return IdentityListFragment.this;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the editor returns 204. An add (100) scrolls to the last real identity
        // and an edit (110) to the clicked card; any other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 204) {
            loadIdentities(1);

        } else if (requestCode == 110 && resultCode == 204) {
            loadIdentities(2);
        }
    }

}
