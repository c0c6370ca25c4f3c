/*
 * Shows a sea of floating bottles: it fetches up to five checked bottles from other users that
 * were not opened on this device, places each as an icon at a random spot that does not crowd the
 * others, and on a tap shows the owner and the content in a dialog and stores the bottle as
 * opened. Events from the input bar arrive over EventBus and send new bottles (text or emoji,
 * picture, voice) through the repository, and sendObserver confirms each one with a toast. The
 * refresh button starts a ten-minute countdown whose end loads the next, older batch. initViews
 * must run first, because every other method reads binding; onStart and onStop restart and halt
 * the animation threads, and onDestroy cancels the timer and unregisters from EventBus.
 */
package app.ui.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;
import cn.leancloud.chatkit.event.LCIMGoToReport;
import cn.leancloud.chatkit.event.LCIMInputBottomBarEmojiEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarRecordEvent;
import cn.leancloud.chatkit.event.LCIMJumpUserDetailsEvent;
import cn.leancloud.im.v2.messages.AVIMTextMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.dongtu.store.DongtuStore;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import app.ui.base.BaseFragment;
import app.bean.BottleMsg;
import app.bean.FaceInfo;
import app.bean.IdentityTab;
import app.database.DaoManager;
import app.data.entity.BottlerDb;
import app.ui.holder.BottleHeaderHolder;
import app.ui.holder.UserInfoHolder;
import app.permission.AudioClickListener;
import app.permission.PermissionHelper;
import app.permission.PermissionRefusedClickListener;
import app.picture.PictureHelper;
import app.remote.AppGlobals;
import app.remote.PushSender;
import app.remote.ResultObserver;
import app.identity.DynamicRepository;
import app.util.DateUtils;
import app.view.holder.DialogContentHolder;
import app.ads.AppUtils;
import lib.dialog.Tips;

public class HostFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * View holder built in initViews; every lifecycle, event and click method below dereferences
     * it, so none of them may run before initViews.
     */
    public BottleHeaderHolder binding;

    public int pendingIndex = -1;

    /**
     * bottles and bottleViews are filled together by bottlesObserver with matching indexes, and
     * each view's tag is that index, which is how the click handler finds both the view and its
     * data.
     */
    public List<AVObject> bottles; // 漂流瓶
    public List<ImageView> bottleViews; // 瓶子视图列表
    public AlertDialog dialog;

    public PushSender chatService;
    public DynamicRepository bottleService;

    /**
     * Index of the bottle tapped most recently, written by the click handler.
     */
    public int selectedPosition;

    /**
     * Zero means no countdown is running. onTick sets it to the remaining milliseconds,
     * resetRefreshButton sets it back to zero, and the refresh click uses it to choose between
     * starting the timer and offering the confirm dialog.
     */
    public long countdownMillis;

    // 首次初始化为 当前时间
    public Date lastUpdateTime;

    {
        // The current time string is parsed with a seconds-only pattern, so any fraction of a
        // second is dropped; if parsing fails, lastUpdateTime stays null.
        String now = DateUtils.currentDateTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first query uses this as its strict upper bound on updatedAt, so the first batch
        // holds bottles updated before the fragment was created.
        lastUpdateTime = date;
    }

    /**
     * A single listener instance shared by every bottle dialog this fragment opens.
     */
    public DialogContentHolder.DialogContentActionListener dialogListener = new HostHolder();

    /**
     * What the bottle dialog's buttons reach this fragment through.
     */
    public class HostHolder implements DialogContentHolder.DialogContentActionListener {
        /**
         * Lets the dialog's callbacks reach the enclosing fragment's fields and methods.
         */
        public final HostFragment fragment = HostFragment.this;
    }

    @Override
    public void initViews(View rootView) {
        // All three views share clickListener, which tells bottle icons apart by their tag and the
        // other two by view id.
        binding = new BottleHeaderHolder(rootView);
        binding.bottleListButton.setOnClickListener(clickListener);
        binding.refreshButton.setOnClickListener(clickListener);
        binding.bottlesRoot.setOnClickListener(clickListener);

        binding.startWaves();
        // This EventBus finds subscribers through methods named onEvent, so each onEvent overload
        // below is chosen by the event type; onDestroy unregisters.
        EventBus.getDefault().register(this);
        bottleService = new DynamicRepository();
        chatService = new PushSender();

        loadBottles();
    }

    /**
     * Requests the next batch asynchronously; bottlesObserver receives it and lowers
     * lastUpdateTime to the oldest bottle shown, so repeated calls page backwards through time.
     * Called from initViews and from resetRefreshButton.
     */
    public final void loadBottles() {
        IdentityTab selfIdentityTag = AppGlobals.userSession;
        if (selfIdentityTag != null && selfIdentityTag.latitude != null && selfIdentityTag.longitude != null) {
            double latitudeValue = selfIdentityTag.latitude;
            double longitudeValue = AppGlobals.userSession.longitude;
        }

        DynamicRepository repository = bottleService;
        Date updateTime = lastUpdateTime;
        ResultObserver<List<AVObject>> observer = bottlesObserver;

        // 已经打开过的瓶子不再查询
        AbstractDao<BottlerDb, ?> dao = (AbstractDao<BottlerDb, ?>) DaoManager.getDaoSession().getDao(BottlerDb.class);
        // Every stored row marks a bottle already opened here; with no rows the exclusion list is
        // empty and nothing is filtered out.
        List<BottlerDb> openedBottles = dao.loadAll();
        List<String> openedIds = new ArrayList<>();
        for (BottlerDb openedBottle : openedBottles) {
            openedIds.add(openedBottle.bottlerId);
        }

        // Only checked bottles (checkState 1) from other users are returned, five at a time,
        // latest updated first, so the last one's updatedAt is the batch's lowest. The three
        // includes load the pointers the click handler reads
        // (owner username, identityTab and its faceTypeTab).
        AVQuery<AVObject> query = new AVQuery<>("BottleMsg");
        query.limit(5);
        query.whereEqualTo("checkState", 1);
        // Strictly less than, so the oldest bottle of the previous batch, whose time became
        // updateTime, is not fetched again.
        query.whereLessThan("updatedAt", updateTime);
        query.orderByDescending("updatedAt");
        query.whereNotContainedIn("objectId", openedIds);
        query.whereNotEqualTo("owner", AVUser.getCurrentUser());
        query.include("identityTab");
        query.include("owner");
        query.include("identityTab.faceTypeTab");
        // The result or error goes to bottlesObserver on whatever thread ResultObserver delivers
        // on.
        query.findInBackground().subscribe(observer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BottleHeaderHolder holder = binding;
        // 瓶子上下漂浮
        Animation animation = new TranslateAnimation(0.0F, 0.0F, -10.0F, 10.0F);
        // Five sine cycles in each 8-second run make one up-and-down swing every 1.6 seconds,
        // repeated indefinitely.
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(8000L);
        animation.setRepeatCount(Animation.INFINITE);
        holder.bottlesRoot.startAnimation(animation);
        binding.startWaves();
    }

    @Override
    public void onDestroy() {
        // No countdown tick reaches the fragment once it is gone.
        countdownTimer.cancel();
        // Clears the views held in the animation container before the fragment goes away.
        binding.animRoot.removeAllViews();
        super.onDestroy();
        // Unregistering stops further onEvent calls from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when the tag is "oneFragment" or the action is 5, and action 5 then falls through
     * to the empty default. Actions 0 and 1 both go through the camera permission request, each
     * with its own follow-up task; action 10 handles audio.
     */
    public void onEvent(LCIMInputBottomBarEvent event) {
        new StringBuilder("处理输入栏发送过来的事件:").append(event.eventAction).append("--").append(event.tag).toString();
        if ("oneFragment".equals(event.tag) || event.eventAction == 5) {
            switch (event.eventAction) {
                case 0:
                    PictureLauncher launcher = new PictureLauncher(this);
                    PermissionHelper.requestCamera(getActivity(), launcher);
                    break;
                case 1:
                    // Same permission gate as case 0, but the task run afterwards is the
                    // picture-selection one.
                    PermissionHelper.requestCamera(getActivity(), new PictureSelectTask(this));
                    break;
                case 10:
                    FragmentActivity activity = getActivity();
                    AudioLayoutTask audioLayoutTask = new AudioLayoutTask(this);
                    //如果该权限已授予过，直接执行方法
                    if (XXPermissions.isHasPermission(activity, PermissionHelper.AUDIO)) {
                        audioLayoutTask.run();
                        break;
                    }
                    //提示用户授权
                    AppUtils.showConfirmDialog(activity, "语音权限",
                            "发送语音与Ta人互动，需要获取您的语音权限",
                            "拒绝", "去授权",
                            new PermissionRefusedClickListener(activity), new AudioClickListener(activity, audioLayoutTask));

                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Uploads a finished recording only when the path is non-empty, the tag is "oneFragment" and
     * the duration is positive. The uploaded file is named by the last path segment, so
     * "/rec/a1.amr" becomes "a1.amr", and the duration in seconds is passed to the observer that
     * handles the saved file.
     */
    public void onEvent(LCIMInputBottomBarRecordEvent record) {
        if (null != record
                && !TextUtils.isEmpty(record.audioPath)
                && "oneFragment".equals(record.tag)) {
            if (record.audioDuration > 0) {
                String path = record.audioPath;
                File file = new File(path);
                file.exists();
                int audioLengthInSeconds = record.audioDuration;
                String name = path.substring(path.lastIndexOf("/") + 1);
                try {
                    final AVFile avFile = AVFile.withAbsoluteLocalPath(name, path);
                    avFile.saveInBackground().subscribe(new AvatarUploadObserver(this, audioLengthInSeconds));
                } catch (final FileNotFoundException e) {
                    // 文件不存在时不上传
                }
            }
        }
    }

    // 10分钟倒计时,每秒刷新按钮文字
    public CountDownTimer countdownTimer = new CountDownTimer(10 * 60 * 1000, 1 * 1000) {
        // Runs once a second with the time left; the button text, its icon and its background all
        // change while the countdown lasts.
        @Override
        public void onTick(long mMillis) {
            countdownMillis = mMillis;
            // The seconds are not zero-padded: 125400 ms gives 125 s, shown as "2:5".
            int timeLength = (int) mMillis / 1000;
            int countMinute = timeLength / 60;
            int countSecond = timeLength % 60;
            binding.refreshButton.setText("倒计时（" + countMinute + ":" + countSecond + "）");
            binding.refreshButton.setCompoundDrawables(null, null, null, null);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.hollow_full_gray_round5);
            binding.refreshButton.setBackground(drawable);
        }

        @Override
        public void onFinish() {
            // At the end of the ten minutes, refresh without the reward path: the button is reset
            // and a new batch is loaded.
            handleRefresh(HostFragment.this, false);
        }
    };

    /**
     * With showReward the countdown is cancelled and RefreshRunnable is posted three seconds
     * later; countdownMillis is not cleared here. Without it, resetRefreshButton runs at once.
     */
    public static void handleRefresh(HostFragment fragment, boolean showReward) {
        if(showReward){
            fragment.countdownTimer.cancel();

            // The Handler is bound to the calling thread's looper, so the runnable runs on that
            // same thread.
            new Handler().postDelayed(new RefreshRunnable(fragment), 3000);
        } else {
            fragment.resetRefreshButton();
        }
    }

    /**
     * Clearing countdownMillis makes the next tap on the refresh button start a new countdown
     * instead of showing the skip dialog.
     */
    public final void resetRefreshButton() {
        countdownMillis = 0;
        loadBottles();

        binding.refreshButton.setText("换一批");
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_refresh);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.refreshButton.setCompoundDrawables(null, null, drawable, null);
        Drawable background = getActivity().getResources().getDrawable(R.drawable.shape_line_full2);
        binding.refreshButton.setBackground(background);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK carries the picker's result; only the first selected
        // item is used.
        if (resultCode == Activity.RESULT_OK && 100 == requestCode) {
            String path = PictureHelper.launcher.getMediaPath(PictureSelector.obtainMultipleResult(data).get(0));
            bottleService.uploadFile(path, new Observer<AVFile>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(AVFile chatMsg) {
                    String chatMsgId = chatMsg.getObjectId();
                    String pictureUrl = chatMsg.getUrl();

                    // The uploaded picture's URL is sent as a bottle of type 2; the text and voice
                    // arguments stay empty.
                    bottleService.sendBottle(2, null, pictureUrl, null, 0, sendObserver);
                }

                // A failed upload sends no bottle and shows nothing.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Turns an emoji message from the input bar into bottle text. A gif is sent as its whole
     * attribute map serialized to JSON, a sticker as that map plus its text under "content", and
     * anything else as the plain text. The click handler later recognises the JSON form by the
     * "txt_msgType" key.
     */
    public void onEvent(LCIMInputBottomBarEmojiEvent event) {
        if ("oneFragment".equals(event.tag)) {
            AVIMTextMessage avimTextMessage = event.avimTextMessage;
            String msgContent = avimTextMessage.getText();
            Map<String, Object> emojis = avimTextMessage.getAttrs();
            // A missing type key becomes the empty string, which sends the plain text.
            String msgType = emojis.get("txt_msgType") == null ? "" : (String) emojis.get("txt_msgType");
            if (TextUtils.equals(msgType, "gif")) {
                org.json.JSONObject object = new org.json.JSONObject(emojis);
                msgContent = object.toString();
            } else if (TextUtils.equals(msgType, "sticker")) {
                emojis.put("content", avimTextMessage.getText());
                org.json.JSONObject object = new org.json.JSONObject(emojis);
                msgContent = object.toString();
            }

            int msgPosition = 0;
            // Sent as type 1, the same type the click handler renders as text or emoji.
            bottleService.sendBottle(1, msgContent, null, null, msgPosition, sendObserver);
        }
    }

    /**
     * A null or empty result changes nothing: the current bottles, their views and lastUpdateTime
     * all stay as they were.
     */
    public ResultObserver<List<AVObject>> bottlesObserver = new ResultObserver<List<AVObject>>("获得瓶子列表") {
        @Override
        public void onData(List<AVObject> bottles) {
            if (bottles != null && bottles.size() > 0) {
                // Replaces the whole current batch; bottles from the previous batch are no longer
                // reachable by index.
                HostFragment.this.bottles = bottles;
                // 以最后一条作为 更新时间
                lastUpdateTime = bottles.get(bottles.size() - 1).getUpdatedAt();

                BottleHeaderHolder holder = binding;
                View.OnClickListener listener = clickListener;
                List<ImageView> views = new ArrayList<>();
                int count = bottles.size();
                holder.bottlesRoot.removeAllViewsInLayout();
                holder.bottlesRoot.removeAllViews();
                // Every bottle is 60 by 80 dp; the spacing check below relies on all of them
                // having the same width.
                int bottleWidth = AppUtils.dp2px(holder.context, 60.0F);
                int bottleHeight = AppUtils.dp2px(holder.context, 80.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bottleWidth, bottleHeight);

                // 随机摆放瓶子,与已摆放的瓶子重叠时重新取位置
                List<int[]> positions = new ArrayList<>();
                int placed = positions.size();
                // Keeps drawing random spots until count of them are accepted. Top ranges from 180
                // dp down to 200 dp plus one bottle height above the screen bottom; left stays 20
                // dp inside each side. A spot is rejected when its centre is closer to an accepted
                // centre than half of each width added together, which here is one bottle width.
                do {
                    int screenHeight = AppUtils.getScreenHeight(holder.context);
                    int screenWidth = AppUtils.getScreenWidth(holder.context);
                    int marginLeft = AppUtils.dp2px(holder.context, 20.0F);
                    int marginRight = AppUtils.dp2px(holder.context, 20.0F);
                    int top = AppUtils.randomInt(AppUtils.dp2px(holder.context, 180.0F),
                            screenHeight - AppUtils.dp2px(holder.context, 200.0F) - bottleHeight);
                    int left = AppUtils.randomInt(marginLeft, screenWidth - marginRight - bottleWidth);
                    boolean free = true;
                    for (int[] position : positions) {
                        int centerX = position[2] / 2 + position[0];
                        int centerY = position[3] / 2 + position[1];
                        int halfWidth = bottleWidth / 2;
                        int newCenterY = bottleHeight / 2 + top;
                        double distanceX = Math.pow(Math.abs(centerX - (left + halfWidth)), 2.0);
                        // With a width of 60 px, an accepted spot at (100, 300) has its centre at
                        // (130, 340); a candidate at (150, 320) has its centre at (180, 360),
                        // about 53.9 px away, which is less than 60, so it is drawn again.
                        if (Math.sqrt(Math.pow(Math.abs(centerY - newCenterY), 2.0) + distanceX) < position[2] / 2 + halfWidth) {
                            free = false;
                            break;
                        }
                    }
                    if (free) {
                        positions.add(new int[]{left, top, bottleWidth, bottleHeight});
                        placed = positions.size();
                    }
                } while (placed < count);

                // View i gets spot i and tag i. The icon is tabIcons[msgType - 1], so types 1, 2
                // and 3 map to entries 0, 1 and 2.
                for (int index = 0; index < count; index++) {
                    int msgType = bottles.get(index).getInt("msgType");
                    ImageView imageView = new ImageView(holder.context);
                    imageView.setTag(index);
                    imageView.setImageResource(holder.tabIcons[msgType - 1]);
                    ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
                    marginParams.leftMargin = positions.get(index)[0];
                    marginParams.topMargin = positions.get(index)[1];
                    // The margins place the icon at its random spot inside the RelativeLayout
                    // container.
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(marginParams));
                    imageView.setOnClickListener(listener);
                    holder.bottlesRoot.addView(imageView);
                    views.add(imageView);
                }
                bottleViews = views;
            }

        }
    };

    /**
     * Shared by the text, emoji and picture send paths; a successful send shows the same toast in
     * each case.
     */
    public Observer<AVObject> sendObserver = new ResultObserver<AVObject>("联网-发送瓶子消息") {
        @Override
        public void onData(AVObject avObject) {
            Tips.Builder toast = Tips.create(binding.context);
            toast.message = "已抛出!";
            toast.show();
        }
    };

    /**
     * Bottle icons carry an integer tag and are handled first; every other view is dispatched by
     * its id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {
            // 点击瓶子
            if (clickView.getTag() != null) {
                int position = (int) clickView.getTag();
                // The range 0 to 4 matches the query's limit of five.
                if (position >= 0 && position < 5) {
                    selectedPosition = position;

                    ImageView imageView = bottleViews.get(selectedPosition);
                    // The tapped bottle disappears from the sea; the same batch is never redrawn
                    // with it.
                    imageView.setVisibility(View.GONE);

                    AVObject detail = bottles.get(selectedPosition);
                    AVObject identityAvObject = detail.getAVObject("identityTab");
                    // The owner and identityTab pointers were loaded with the query's includes, so
                    // their fields are already available here.
                    String master = detail.getAVObject("owner").getObjectId();
                    FaceInfo bottleHost = new FaceInfo(master, identityAvObject);
                    BottleMsg bottleMsg = new BottleMsg(detail);

                    DialogContentHolder dialogContent = new DialogContentHolder(getActivity());
                    dialogContent.bottle = bottleHost;
                    dialogContent.bottleDetail = bottleMsg;
                    dialogContent.actionListener = dialogListener;

                    // 瓶子主人信息
                    UserInfoHolder userInfo = dialogContent.contentHolder;
                    // The sex value indexes the gender symbol table, followed by the age.
                    String genderAge = AppGlobals.genderSymbols[bottleHost.sex] + " " + bottleHost.age;
                    userInfo.nickText.setText(bottleHost.nickName);
                    if (!TextUtils.isEmpty(bottleHost.oneWord)) {
                        userInfo.introText.setText(bottleHost.oneWord);
                        userInfo.introText.setVisibility(View.VISIBLE);
                    } else {
                        userInfo.introText.setVisibility(View.GONE);
                    }
                    userInfo.sexAgeText.setText(genderAge);
                    userInfo.regionText.setText(bottleHost.city);
                    userInfo.faceTypeText.setText(bottleHost.faceTypeTitle);

                    // 没有头像时按性别显示默认头像
                    int gender = bottleHost.sex;
                    // Sex 1 picks the man avatar, 0 the default avatar and any other value the
                    // woman avatar; the same image also serves as Glide's error fallback when a
                    // URL fails to load.
                    int defaultHead = gender == 1 ? R.mipmap.man_head : gender == 0 ? R.mipmap.def_head : R.mipmap.woman_head;
                    if (TextUtils.isEmpty(bottleHost.headImg)) {
                        Glide.with(userInfo.itemView.getContext())
                                .load(defaultHead)
                                .apply(new RequestOptions().error(defaultHead))
                                .into(userInfo.headImage);
                    } else {
                        Glide.with(userInfo.itemView.getContext())
                                .load(bottleHost.headImg)
                                .apply(new RequestOptions().error(defaultHead))
                                .into(userInfo.headImage);
                    }

                    // The owner area and both buttons use the dialog holder's own click listener,
                    // not this fragment's.
                    userInfo.infoRoot.setOnClickListener(dialogContent.clickListener);
                    dialogContent.cancelTv.setOnClickListener(dialogContent.clickListener);
                    dialogContent.callBackTv.setOnClickListener(dialogContent.clickListener);

                    // 瓶子内容
                    int msgType = bottleMsg.msgType;
                    // Type 1 holds text. When the text contains "txt_msgType" it is the JSON
                    // written by the emoji event handler and is shown as a gif or a sticker;
                    // otherwise it is shown as plain text.
                    if (msgType == 1) {
                        String content = bottleMsg.msgContent;
                        if (content.contains("txt_msgType")) {
                            JSONObject emojiJson = JSON.parseObject(content);
                            String txtType = emojiJson.getString("txt_msgType");
                            if (txtType.equals("gif")) {
                                dialogContent.stickerView.setVisibility(View.GONE);
                                dialogContent.emojiView.setVisibility(View.VISIBLE);
                                // The gif keeps its aspect ratio at the sticker width: with a
                                // sticker size of 300, dt_width 200 and dt_height 100, the height
                                // is round(100 * 300 / 200) = 150.
                                DongtuStore.loadImageInto(dialogContent.emojiView, emojiJson.getString("dt_image"),
                                        emojiJson.getString("dt_id"), dialogContent.getStickerSize(),
                                        Math.round((float) emojiJson.getIntValue("dt_height") * dialogContent.getStickerSize()
                                                / emojiJson.getIntValue("dt_width")));
                            } else if (txtType.equals("sticker")) {
                                dialogContent.stickerView.setVisibility(View.VISIBLE);
                                dialogContent.emojiView.setVisibility(View.GONE);
                                dialogContent.stickerView.showSticker(emojiJson.getString("content"));
                                dialogContent.stickerView.setLayoutParams(
                                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dialogContent.getStickerSize()));
                            }
                        } else {
                            dialogContent.stickerView.setVisibility(View.VISIBLE);
                            dialogContent.emojiView.setVisibility(View.GONE);
                            dialogContent.stickerView.showText(content);
                        }
                        dialogContent.picView.setVisibility(View.GONE);
                        dialogContent.voiceLayout.setVisibility(View.GONE);
                    } else if (msgType == 2) {
                        // Type 2 is a picture: only the picture view stays visible, and it shows a
                        // placeholder until the image URL loads.
                        dialogContent.stickerView.setVisibility(View.GONE);
                        dialogContent.emojiView.setVisibility(View.GONE);
                        dialogContent.picView.setVisibility(View.VISIBLE);
                        dialogContent.voiceLayout.setVisibility(View.GONE);
                        RequestManager requestManager = Glide.with(dialogContent.context);
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.pic_no);
                        requestManager.applyDefaultRequestOptions(options);
                        requestManager.load(bottleMsg.imgUrl).into(dialogContent.picView);
                    } else if (msgType == 3) {
                        // Type 3 is voice: only the voice row is shown, and the play button gets
                        // the voice URL.
                        dialogContent.stickerView.setVisibility(View.GONE);
                        dialogContent.emojiView.setVisibility(View.GONE);
                        dialogContent.picView.setVisibility(View.GONE);
                        dialogContent.voiceLayout.setVisibility(View.VISIBLE);
                        dialogContent.playButton.setPath(bottleMsg.voiceUrl);

                        // 语音条宽度随时长变长
                        double duration = bottleMsg.voiceTimeLength;
                        double baseWidth = DialogContentHolder.maxContentWidth;
                        int voiceWidth = 0;
                        int minWidth = 200;
                        // With no positive maximum width, voiceWidth stays 0 and the button keeps
                        // its width. Otherwise unit is one hundredth of that width: under 2 s the
                        // width is 200; under 10 s it is 200 + 5·unit·duration; from 10 s it is
                        // 200 + 50·unit + unit·(duration − 10). With a maximum of 600, unit is 6,
                        // so 5 s gives 350 and 20 s gives 560.
                        if (!(baseWidth <= 0.0)) {
                            double unit = baseWidth / 100.0;
                            if (duration < 2.0) {
                                voiceWidth = 200;
                            } else {
                                int extraWidth;
                                if (duration < 10.0) {
                                    extraWidth = (int) (unit * 5.0 * duration);
                                } else {
                                    minWidth = 200 + (int) (50.0 * unit);
                                    extraWidth = (int) ((duration - 10.0) * unit);
                                }
                                voiceWidth = minWidth + extraWidth;
                            }
                        }
                        if (voiceWidth > 0) {
                            dialogContent.playButton.setWidth(voiceWidth);
                        }
                        // The length label is the duration in seconds followed by two apostrophes.
                        dialogContent.lengthTv.setText(bottleMsg.voiceTimeLength + "''");
                    }

                    // The dialog is kept in the field, so only the most recently opened bottle
                    // dialog stays referenced.
                    dialog = new AlertDialog
                            .Builder(binding.itemView.getContext())
                            .setView(dialogContent.getItemView())
                            .show();

                    // 保存到本地数据库
                    AbstractDaoSession daoSession = DaoManager.getDaoSession();
                    // loadBottles reads these rows back to build its list of ids to exclude, so
                    // storing the bottle keeps it out of later batches.
                    BottlerDb db = new BottlerDb(bottleMsg, bottleHost);
                    AbstractDao<BottlerDb, ?> dao = (AbstractDao<BottlerDb, ?>) daoSession.getDao(BottlerDb.class);
                    dao.insert(db);
                    // Returning here keeps a bottle tap away from the id switch below.
                    return;
                }
            }
            int controlId = clickView.getId();
            switch (controlId) {
                // The first tap starts the countdown; a tap while it is running asks the user to
                // confirm watching an ad, and the confirm listener gets this fragment.
                case R.id.refresh_btn:
                    // 第一次点击,立即开始倒计时,倒计时完成,刷新
                    if (countdownMillis == 0) {
                        countdownTimer.start();
                    } else {
                        AppUtils.showConfirmDialog(getActivity(), "跳过计时", "观看广告后可以立即刷新漂流瓶，请问要立即观看吗？",
                                new RewardAdClickListener(HostFragment.this));
                    }
                    break;
                // Tapping the open sea hides the keyboard and the input bar's extra panel.
                case R.id.bottles_rl:
                    AppUtils.hideKeyboard(clickView);
                    binding.inputBar.hideMoreLayout();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Files a report of type 4 against the given face id; on success a toast confirms it, and a
     * failure shows nothing here.
     */
    public void onEvent(LCIMGoToReport report) {
        if(null == report){return;}
        final String faceId = report.faceId;

        bottleService.reportContent(4, faceId, null, null, "举报用户", new ResultObserver<AVObject>("举报用户") {
            @Override
            public void onData(AVObject avObject) {
                Tips.Builder toast = Tips.create(getActivity());
                toast.message = "举报成功！";
                toast.show();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is created with this fragment and runs on every global layout pass of the
        // root view.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardHeightListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Starts again what onStop stopped: the bubbles' thread, the drops' spawner (on the next draw)
     * and the wave animators.
     */
    @Override
    public void onStart() {
        super.onStart();
        BottleHeaderHolder holder = binding;
        // The null check prevents a second thread; onStop interrupts the thread and clears this
        // field so a new one can start here.
        if (holder.floatView.thread == null) {
            holder.floatView.thread = new Thread(holder.floatView);
            holder.floatView.thread.start();
        }
        holder.startWaves();
    }

    /**
     * Stops the animation threads and wave animators while the fragment is not visible; onStart
     * starts them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        BottleHeaderHolder holder = binding;
        Thread bottomThread = holder.floatView.thread;
        if (bottomThread != null) {
            bottomThread.interrupt();
            holder.floatView.thread = null;
        }
        Thread topThread = holder.ballView.thread;
        if (topThread != null) {
            topThread.interrupt();
            // The ball view's thread is interrupted, but its field is left set; the cleared
            // started flag is what lets it restart.
            holder.ballView.started = false;
        }
        ValueAnimator frontAnimator = holder.topWave.animator;
        if (frontAnimator != null) {
            frontAnimator.cancel();
        }
        ValueAnimator backAnimator = holder.bottomWave.animator;
        if (backAnimator != null) {
            backAnimator.cancel();
        }
    }

    /**
     * Opens the details of the other member of a two-person list: [self, X] and [X, self] both
     * open X. If the first id is not the current user's, the first id is used. Null lists and
     * lists of any other size are ignored.
     */
    public void onEvent(LCIMJumpUserDetailsEvent event){
        if(null == event){
            return;
        }
        List<String> ember = event.getEmbers();
        if(null == ember){
            return;
        }
        if(ember.size() == 2){
            String ownerId = AppGlobals.userSession.objectId;

            String embersId;
            String embersIdFirst = ember.get(0);
            if(embersIdFirst.equals(ownerId)){
                embersId = ember.get(1);
            } else {
                embersId = embersIdFirst;
            }

            UserDetailsActivity.start(getActivity(), embersId);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this fragment, whose views BottleHeaderHolder looks up.
        return R.layout.fragment_main_tab_one;
    }

}
