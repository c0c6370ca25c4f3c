package ui.verify;

/**
 * A task for loading url
 */
public class UrlLoadTask implements Runnable {
    public final WebAuthPage page;

    public UrlLoadTask(WebAuthPage page) {
        this.page = page;
    }

    /**
     * Loads page.url into page.webView, reading both when run, not when the task is built.
     */
    @Override
    public void run() {
        // 拉起授权页
        page.webView.loadUrl(page.url);
    }

}
