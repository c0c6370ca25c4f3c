/*
 * Leaves the register screen by calling startActivityAndFinish with LoginActivity.
 * RegisterLoginButtonListener does the same, so both views lead to the same place.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.RegisterActivity;


public final class RegisterBackToLoginListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterBackToLoginListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        registerActivity.startActivityAndFinish(LoginActivity.class);
    }
}
