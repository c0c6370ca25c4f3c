/*
 * Holds the views of a header screen that has two bezier wave views, an animation area, bottle
 * controls and a chat input bar. initView looks these up from the root view and also builds two
 * animated views in code, adding them to the animation area. startWaves can only be called after
 * initView has assigned the fields it uses.
 */
package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AppUtils;
import app.ui.base.BaseViewHolder;
import app.wave.BubbleView;
import app.wave.WaveView;

import cn.leancloud.chatkit.view.LCIMInputBottomBar;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.anim.TXWaveViewByBezier;
import com.selvivex.moreface.R;

public class BottleHeaderHolder extends BaseViewHolder {

    /**
     * Three drawable resources.
     */
    public final int[] tabIcons = new int[]{R.drawable.icon_text, R.drawable.icon_img, R.drawable.icon_voice2};

    public LCIMInputBottomBar inputBar;
    public TXWaveViewByBezier topWave;
    public TXWaveViewByBezier bottomWave;
    public RelativeLayout animRoot;
    public WaveView ballView;
    public BubbleView floatView;
    public RelativeLayout bottlesRoot;
    public Button bottleListButton;
    public Button refreshButton;

    public BottleHeaderHolder(View root) {
        super(root);
    }

    @Override
    public void initView(View view) {
        TextView titleText = (TextView) view.findViewById(R.id.title_tv);

        topWave = (TXWaveViewByBezier) view.findViewById(R.id.wave_bezier1);
        bottomWave = (TXWaveViewByBezier) view.findViewById(R.id.wave_bezier2);
        animRoot = (RelativeLayout) view.findViewById(R.id.amin_rl);
        // The ball view fills the area's width at a fixed height of 200 dp, converted to pixels
        // for the current display.
        ballView = new WaveView(MyApplication.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(context, 200.0F));
        ballView.setLayoutParams(params);
        animRoot.addView(ballView);
        floatView = new BubbleView(MyApplication.context);
        // It is added after the ball view, so the RelativeLayout draws it on top.
        animRoot.addView(floatView);

        bottlesRoot = (RelativeLayout) view.findViewById(R.id.bottles_rl);
        bottleListButton = (Button) view.findViewById(R.id.bottle_list_btn);
        refreshButton = (Button) view.findViewById(R.id.refresh_btn);
        inputBar = (LCIMInputBottomBar) view.findViewById(R.id.fragment_chat_inputbottombar);
        // The string tag marks this input bar so code that looks at its tag can tell which screen
        // it belongs to.
        inputBar.setTag("oneFragment");
    }

    public void startWaves() {
        ballView.invalidate();

        // The two waves are given different types before their animations start, so the top and
        // bottom waves differ.
        topWave.setWaveType(0);
        bottomWave.setWaveType(1);
        topWave.startWaveAnimation();
        bottomWave.startWaveAnimation();

    }
}
