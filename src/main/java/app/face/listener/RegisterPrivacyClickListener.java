package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.RegisterActivity;

import java.util.Objects;

public final class RegisterPrivacyClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterPrivacyClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        Objects.requireNonNull(registerActivity);
        Bundle bundle = new Bundle();
        // AgreementActivity reads this index. The agreement link passes 3 to the same screen.
        bundle.putInt("index", 1);
        registerActivity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
