/*
 * Reacts to ViewState values for DefaultBackdropController. PageFinishedState fades in the web
 * view only when offline, because online pages are faded in by WebViewVisualStateCallback. An
 * ErrorState that is not a web view error, while online, posts an IndexedRunnable to the web view.
 * Any other error hides the web view and shows the description and failing URL in errorText. Other
 * states do nothing. The body never suspends, so invoke runs it to completion right away.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.backdrop.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles one emitted ViewState for the controller; create() builds a new collector per state, so
 * each state gets its own instance.
 */
public final class ViewStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    Object state;
    final DefaultBackdropController controller;

    public ViewStateCollector(DefaultBackdropController controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    /**
     * Loads the bundled offline page, whatever the value of online.
     */
    public static final void reloadPage(DefaultBackdropController controller) {
        controller.loadPage(false);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ViewState viewState = (ViewState) this.state;
        if (Intrinsics.areEqual(viewState, PageFinishedState.INSTANCE)) {
            if (!this.controller.online) {
                this.controller.fadeInContent();
            }
        } else if (viewState instanceof ErrorState) {
            ErrorState errorState = (ErrorState) viewState;
            // The cases: a non-web-view error while online posts the runnable. A web view error,
            // online or offline, shows the text, and so does any error while offline.
            if (!errorState.isWebViewError && controller.online) {
                WebView webView = this.controller.webView;
                if (webView != null) {
                    webView.post(new IndexedRunnable(controller, 7));
                }
            } else {
                WebView webView = this.controller.webView;
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                TextView textView = controller.errorText;
                if (textView != null) {
                    Context context = controller.context;
                    String str = errorState.description;
                    textView.setText(context.getResources().getString(R.string.error_text_string, str, errorState.failingUrl));
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Builds a fresh collector that holds the emitted value, then runs its body immediately
        // with Unit as the resume result.
        return ((ViewStateCollector) create((ViewState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ViewStateCollector collector = new ViewStateCollector(controller, completion);
        collector.state = value;
        return collector;
    }
}
