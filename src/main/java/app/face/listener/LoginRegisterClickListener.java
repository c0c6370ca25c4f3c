/*
 * Moves from login to registration, carrying over the trimmed username typed so far, and finishes
 * the login screen.
 */
package app.face.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.RegisterActivity;

public final class LoginRegisterClickListener implements View.OnClickListener{

    public final LoginActivity activity;

    public LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity act = this.activity;
        Bundle bundle = new Bundle();
        bundle.putString("userName", act.usernameEt.getText().toString().trim());
        Intent intent = new Intent(act, RegisterActivity.class);
        // The name is nested in a Bundle stored under the extra "bundle", so the receiver has to
        // read that bundle before the "userName" key.
        intent.putExtra("bundle",bundle);
        act.startActivity(intent);
        // Finishing removes this login screen from the back stack, so leaving registration does
        // not return to it.
        act.finish();
    }
}
