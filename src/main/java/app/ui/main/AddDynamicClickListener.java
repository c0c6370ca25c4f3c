/*
 * Starts AddDynamicActivity for a result with request code 103 when its view is clicked, doing the
 * same as MainTabFragment.onClick. The result comes back to that fragment's onActivityResult,
 * which hands it to the selected dynamic tab.
 */
package app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AddDynamicActivity;

public final class AddDynamicClickListener implements View.OnClickListener {
    public final MainTabFragment fragment;

    public AddDynamicClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MainTabFragment fragment = this.fragment;
        Intent intent = new Intent(this.fragment.getContext(), AddDynamicActivity.class);
        // The cast picks the Bundle overload of putExtra, so "bundle" is present but holds no
        // value.
        intent.putExtra("bundle", (Bundle)null);
        fragment.startActivityForResult(intent, 103);
    }
}
