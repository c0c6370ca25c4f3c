/*
 * Shows a fixed about screen: the layout is set first so the later view lookups find their views,
 * then the status bar takes the main background colour, the back row gets a finish listener and
 * the title text is set.
 */
package com.selvivex.facetedlife.page;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivex.moreface.R;

import app.ui.base.BaseActivity;
import app.face.listener.AboutMeFinishListener;
import app.ui.system.StatusBarUtil;

public class AboutMeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);

        initStatusBar(true);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));
        findViewById(R.id.back_ll).setOnClickListener(new AboutMeFinishListener(this));
        TextView title_tv = findViewById(R.id.title_tv);
        title_tv.setText("关于我们");
    }
}
