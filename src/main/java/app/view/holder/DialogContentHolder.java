/*
 * Holds the views of a dialog card that shows a bottle: user info, sticker, emoji, picture or
 * voice content, and the cancel and call-back buttons. Views are looked up once in initViews
 * during the base constructor. After that, the constructor creates the BottleActionClickListener
 * that acts on this holder's bottle, bottleDetail and actionListener fields. The maximum content
 * width is shared by all instances and computed from the first screen measured.
 */
package app.view.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.view.LCIMPlayButton;

import com.selvivex.moreface.R;
import com.dongtu.sdk.widget.DTImageView;
import com.dongtu.store.widget.DTStoreMessageView;

import app.bean.BottleMsg;
import app.bean.FaceInfo;
import app.ui.holder.UserInfoHolder;

public class DialogContentHolder extends BaseItemHolder {
    public UserInfoHolder contentHolder;
    public FaceInfo bottle;
    public BottleMsg bottleDetail;
    public View.OnClickListener clickListener;
    /**
     * Static, so only the first initViews computes it; e.g. a screen 1080 px wide gives 648.0.
     */
    public static double maxContentWidth;
    public DTStoreMessageView stickerView;
    public DTImageView emojiView;
    public ImageView picView;
    public LinearLayout voiceLayout;
    public LCIMPlayButton playButton;
    public TextView lengthTv;
    public TextView cancelTv;
    public TextView callBackTv;
    /**
     * Read when a button is clicked; BottleActionClickListener casts it to
     * HostFragment.HostHolder.
     */
    public DialogContentActionListener actionListener;

    public interface DialogContentActionListener {

    }

    public DialogContentHolder(Context context) {
        super(context);
        // Built after super() returns, so it exists only once initViews has already run.
        clickListener = new BottleActionClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_content;
    }

    @Override
    public View getItemView() {
        super.getItemView().setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return super.getItemView();
    }

    @Override
    public void initViews(View view) {
        contentHolder = new UserInfoHolder(view);
        stickerView = (DTStoreMessageView) view.findViewById(R.id.dongtu_face_v);
        emojiView = (DTImageView) view.findViewById(R.id.dongtu_iv);
        picView = (ImageView) view.findViewById(R.id.pic_iv);
        voiceLayout = (LinearLayout) view.findViewById(R.id.voice_ll);
        playButton = (LCIMPlayButton) view.findViewById(R.id.chat_item_audio_play_btn);
        lengthTv = (TextView) view.findViewById(R.id.tv_length);
        LinearLayout expand = view.findViewById(R.id.option_ll);
        // BottleActionClickListener compares against the same id.
        cancelTv = view.findViewById(R.id.cancel_tv);
        callBackTv = view.findViewById(R.id.call_back_tv);

        // getStickerSize reads context, which the base constructor assigns before it calls
        // initViews.
        this.stickerView.setStickerSize(getStickerSize());
        this.stickerView.setUnicodeEmojiSpanSizeRatio(1.5F);
        // 内容最大宽度取屏幕宽度的60%
        if (DialogContentHolder.maxContentWidth <= 0.0d) {
            double screenWidth = (double) view.getResources().getDisplayMetrics().widthPixels;
            DialogContentHolder.maxContentWidth = screenWidth * 0.6d;
        }
    }

    // 表情尺寸：150dp 转为像素
    public final int getStickerSize() {
        // E.g. at a display density of 2.0, 150 dp becomes 300 px; the int cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0F, context.getResources().getDisplayMetrics());

    }
}
