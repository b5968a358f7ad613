package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.backdrop.R;

/**
 * Handles one emitted ViewState for the controller; c() builds a new collector per state, so each
 * state gets its own instance.
 */
public final class ViewStateCollector extends blw implements bmw {
    Object state;
    final DefaultBackdropController controller;

    public ViewStateCollector(DefaultBackdropController controller, blf blfVar) {
        super(2, blfVar);
        this.controller = controller;
    }

    public static final void reloadPage(DefaultBackdropController controller) {
        controller.loadPage(false);
    }

    @Override
    public final Object a(Object obj) {
        blm blmVar = blm.COROUTINE_SUSPENDED;
        qf.aH(obj);
        ViewState viewState = (ViewState) this.state;
        // Online loads fade in through the visual state callback posted in loadPage; offline loads
        // post none, so the fade happens here.
        if (bnm.c(viewState, PageFinishedState.INSTANCE)) {
            if (!this.controller.online) {
                this.controller.fadeInContent();
            }
        } else if (viewState instanceof ErrorState) {
            ErrorState errorState = (ErrorState) viewState;
            // A non-WebView error while online posts a task to the WebView; any other error hides
            // the WebView and shows the description and failing URL.
            if (!errorState.isWebViewError && controller.online) {
                WebView webView = this.controller.webView;
                if (webView != null) {
                    webView.post(new IndexedRunnable(controller, 7));
                }
            } else {
                WebView webView = this.controller.webView;
                if (webView != null) {
                    webView.setVisibility(8);
                }
                TextView textView = controller.errorText;
                if (textView != null) {
                    Context context = controller.context;
                    String str = errorState.description;
                    textView.setText((CharSequence) context.getResources().getString(R.string.error_text_string, str, errorState.failingUrl));
                }
            }
        }
        return bko.a;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((ViewStateCollector) c((ViewState) obj, (blf) obj2)).a(bko.a);
    }

    @Override
    public final blf c(Object obj, blf blfVar) {
        ViewStateCollector b = new ViewStateCollector(controller, blfVar);
        b.state = obj;
        return b;
    }
}
