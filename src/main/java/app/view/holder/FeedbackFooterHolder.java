/*
 * Renders the footer of a feedback detail page: submission time, a reply counter, a list of
 * replies built as plain views, and a supplement button. bindFeedback rebuilds the reply list from
 * strings each time it is called. A click on the supplement text opens a comment input dialog on
 * the FeedbackInfoActivity behind the listener.
 */
package app.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bean.IdentityTab;
import app.remote.AppGlobals;
import app.feedback.FeedbackCommentListener;
import app.widget.CommentInputDialog;
import app.ads.AppUtils;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;
import com.selvivex.moreface.R;

import java.util.List;

public class FeedbackFooterHolder extends BaseItemHolder {
    /**
     * Assigned after super() returns, so it is still null while initViews runs.
     */
    public Context holderContext;
    public FeedbackActionListener listener;
    public LinearLayout replyList;
    public TextView replyTv;
    public TextView supplementTv;
    public TextView timeTv;

    public interface FeedbackActionListener {
    }

    public FeedbackFooterHolder(Context context, FeedbackActionListener listener) {
        super(context);
        this.holderContext = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.foot_feedback_info;
    }

    @Override
    public void initViews(View view) {
        this.timeTv = (TextView)view.findViewById(R.id.time_tv);
        this.replyTv = (TextView)view.findViewById(R.id.reply_tv);
        this.replyList = (LinearLayout) view.findViewById(R.id.replay_list_ll);
        this.supplementTv = (TextView)view.findViewById(R.id.supplement_tv);
        this.supplementTv.setOnClickListener(this);
    }

    public void bindFeedback(String time, List<String> replies) {
        this.timeTv.setText("反馈时间：" + time);
        String reply = "回复";
        // A null list leaves any earlier reply views in place and the label reads plain 回复; an
        // empty list clears them and also shows plain 回复.
        if (replies != null) {
            int replyCount = replies.size();
            // E.g. three replies give 回复(3); zero replies add no count.
            reply = "回复" + (replyCount > 0 ? "(" + replyCount + ")" : "");
            this.replyList.removeAllViews();
            // 5 dp converted to pixels, used as padding on every view added below.
            int padding = AppUtils.dp2px(holderContext, 5.0F);
            for (String singleReply : replies) {
                // 回复内容与回复时间以最后一个&分隔
                String replyContent;
                String replyTime;
                // E.g. "A:ok&t1" gives content "A:ok" and time "t1"; with no & the whole string
                // becomes the content and the time is empty.
                if(singleReply.contains("&")){
                    replyContent = singleReply.substring(0,singleReply.lastIndexOf("&"));
                    replyTime = singleReply.substring(singleReply.lastIndexOf("&")+1);
                }else{
                    replyTime = "";
                    replyContent = singleReply;
                }
                int printColor = -16744448;
                String replierName;
                // Replies starting with A: get the second colour and the current user's nickname,
                // or 未登录 when there is no session; all others are shown in the default colour and
                // credited to the product team.
                if (replyContent.startsWith("A:")) {
                    printColor = -40121;
                    IdentityTab userSession = AppGlobals.userSession;
                    replierName = userSession == null ? "未登录" : userSession.nickName;
                } else {
                    replierName = "多面交友 产品部";
                }
                String footer = replierName + "  " + replyTime;
                // Text after the first colon, e.g. "hello" from "A:hello"; with no colon indexOf
                // returns -1, so the whole content is kept.
                String neirong = replyContent.substring(replyContent.indexOf(":") + 1);
                // Each reply adds three children in order: the body in the chosen colour, the
                // name-and-time line, then a full-width divider 2 px high.
                TextView replierNameTv = new TextView(this.holderContext);
                replierNameTv.setPadding(padding, padding, padding, padding);
                replierNameTv.setText(neirong);
                replierNameTv.setTextColor(printColor);
                this.replyList.addView(replierNameTv);
                TextView neirongTv = new TextView(this.holderContext);
                neirongTv.setPadding(padding, padding, padding, padding);
                neirongTv.setText(footer);
                this.replyList.addView(neirongTv);
                View lineView = new View(this.holderContext);
                lineView.setPadding(padding, padding, padding, padding);
                lineView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, 2));
                lineView.setBackgroundColor(-13421773);
                this.replyList.addView(lineView);
            }
        }
        this.replyTv.setText(reply);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.supplement_tv) {
            // The listener passed to the constructor must be a
            // FeedbackInfoActivity.FooterListener, or this cast throws.
            FeedbackInfoActivity.FooterListener listener = (FeedbackInfoActivity.FooterListener) this.listener;
            FeedbackInfoActivity activity = listener.activity;
            // The new dialog replaces the activity's dialog field and reports its input through a
            // FeedbackCommentListener built on the same listener.
            activity.dialog = new CommentInputDialog("请输入您的评论！", new FeedbackCommentListener(listener));

            FragmentManager fm = listener.activity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = fm.beginTransaction();
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE; the dialog is added under the tag
            // df.
            beginTransaction.setTransition(4099);
            listener.activity.dialog.show(beginTransaction, "df");
        }
    }
}
