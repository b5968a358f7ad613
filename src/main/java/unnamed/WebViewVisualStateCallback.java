/*
 * Posted by loadPage only for the remote page. When the WebView reports its visual state is ready,
 * it fades in the web content, which then hides the background image. The request id is ignored.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewVisualStateCallback extends WebView.VisualStateCallback {
    final DefaultBackdropController controller;

    public WebViewVisualStateCallback(DefaultBackdropController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete(long j) {
        this.controller.fadeInContent();
    }
}
