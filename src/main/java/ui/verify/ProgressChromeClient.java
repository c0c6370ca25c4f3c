/*
 * Web-view chrome client that reports loading state onto a WebAuthPage: progress updates drive the
 * page's progress bar, which is hidden once progress reaches 100, and received page titles replace
 * the title text unless the page has set titleLocked.
 */
package ui.verify;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 带进度
 */
public class ProgressChromeClient extends WebChromeClient {
    public final WebAuthPage page;

    public ProgressChromeClient(WebAuthPage page) {
        this.page = page;
    }

    // 网页加载进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        page.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            page.progressBar.setVisibility(View.GONE);
        }
    }

    // 获取网页标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!page.titleLocked) {
            page.titleView.setText(title);
        }
    }

}
