package browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallatro.zclone.ui.web.WebViewFragment;

import download.DownloadHelper;

/** The web page screen's chrome client: the title bar shows the title of the page the web view loaded. */
public final class WebChromeHandler extends WebChromeClient {
    private final WebViewFragment fragment;
    private final WebView webView;

    public WebChromeHandler(WebViewFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        DownloadHelper binding = fragment.binding;
        // Titles of pages other than this screen's web view, or after the view is gone, are ignored.
        if (binding != null && view == webView && title != null) {
            ((TextView) binding.third).setText(title);
        }
    }
}
