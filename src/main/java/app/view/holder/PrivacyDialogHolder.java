/*
 * Builds the privacy consent dialog: a title bar with its back button hidden, the policy text,
 * links to three agreement pages, and refuse and agree buttons. All clicks come to onClick, which
 * does nothing until listener is set. Otherwise it casts listener to LoginViewInitCallback to
 * reach that callback's activity. Agreeing reports through onInitialized, each link opens
 * AgreementActivity with an index, and refusing closes the dialog, unchecks the agreement box and
 * records that the policy was not read.
 */
package app.view.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.holder.TitleBarHolder;
import app.face.listener.LoginViewInitCallback;
import app.ads.AppUtils;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.moreface.R;

public class PrivacyDialogHolder extends BaseItemHolder {
    public PrivacyActionListener listener;

    public interface PrivacyActionListener {
    }

    public PrivacyDialogHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_private;
    }

    @Override
    public void initViews(View view) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, "欢迎使用多面交友", this);
        // INVISIBLE hides the back button but keeps its space, so the title layout does not shift.
        titleBarHolder.backLayout.setVisibility(View.INVISIBLE);
        TextView private_tv = view.findViewById(R.id.private_tv);
        TextView service_tv = view.findViewById(R.id.service_tv);
        TextView privacy_tv = view.findViewById(R.id.privacy_tv);
        TextView other_sdk_tv = view.findViewById(R.id.other_sdk_tv);
        private_tv.setText(R.string.privte_dialog);
        service_tv.setOnClickListener(this);
        privacy_tv.setOnClickListener(this);
        other_sdk_tv.setOnClickListener(this);
        // right_tv leads to onInitialized and refuse_tv to the refusal steps; neither view is kept
        // in a field.
        view.findViewById(R.id.refuse_tv).setOnClickListener(this);
        view.findViewById(R.id.right_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PrivacyActionListener listener;
        switch (v.getId()) {
            // back_ll is handled like right_tv; this class registers no click listener on back_ll
            // directly.
            case R.id.back_ll:
            case R.id.right_tv:
                listener = this.listener;
                if (listener != null) {
                    ((LoginViewInitCallback) listener).onInitialized();
                    break;
                }
                break;
            case R.id.other_sdk_tv:
                listener = this.listener;
                if (listener != null) {
                    LoginViewInitCallback cb = (LoginViewInitCallback) listener;
                    Bundle bundle = new Bundle();
                    // AgreementActivity receives index 3 here, 2 from privacy_tv and 1 from
                    // service_tv.
                    bundle.putInt("index", 3);
                    cb.activity.startActivityWithBundle(AgreementActivity.class, bundle);
                    break;
                }
                break;
            case R.id.privacy_tv:
                listener = this.listener;
                if (listener != null) {
                    LoginViewInitCallback cb = (LoginViewInitCallback) listener;
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 2);
                    cb.activity.startActivityWithBundle(AgreementActivity.class, bundle);
                    break;
                }
                break;
            case R.id.refuse_tv:
                listener = this.listener;
                if (listener != null) {
                    LoginViewInitCallback cb = (LoginViewInitCallback) listener;
                    cb.activity.privacyDialog.dismiss();
                    cb.activity.agreedCb.setChecked(false);
                    // Stores false under isReadPrivate in the appInfo preferences, via the
                    // application context.
                    AppUtils.putBooleanPref(cb.activity.getApplicationContext(), "appInfo", "isReadPrivate", false);
                    break;
                }
                break;
            case R.id.service_tv:
                listener = this.listener;
                if (listener != null) {
                    LoginViewInitCallback cb = (LoginViewInitCallback) listener;
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 1);
                    cb.activity.startActivityWithBundle(AgreementActivity.class, bundle);
                    break;
                }
                break;
        }
    }
}
