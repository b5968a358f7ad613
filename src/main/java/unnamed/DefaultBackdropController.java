/*
 * Runs a backdrop screen made of a background image, a WebView page and an error text. createView
 * inflates the views and starts a 30-minute timer that refreshes the token. loadFirstImage then
 * shows a random dimmed background when online, loads the page through loadPage, restarts its
 * coroutine jobs on a main-thread scope and registers a network callback. connectDevice queues
 * setup requests when the personalized flag is on and samples connectivity into online, which
 * picks the remote page or the bundled offline page. stop tears this down so createView can start
 * again, and view steps are skipped while the views are null.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.backdrop.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.random.Random;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class DefaultBackdropController {
    /**
     * Set by createView. loadFirstImage dims it and fades it in, and HideImageAnimatorListener
     * hides it once the web view has faded in.
     */
    public ImageView backgroundView;
    /**
     * Main-thread dispatcher: the main executor on API 28 and up, or else a HandlerExecutor over
     * the main looper. The scope runs every job on it.
     */
    private final CoroutineDispatcher dispatcher;
    public TextView errorText;
    /**
     * Each of the three jobs is cancelled before it is relaunched, so repeated loadFirstImage
     * calls leave at most one of each running. stop cancels and clears all three.
     */
    private Job loadJob;
    private Job collectJob;
    private Job stateJob;
    /**
     * A snapshot taken by connectDevice, not live state. It decides whether loadFirstImage shows
     * an image and loads the remote page, and ViewStateCollector reads it as well.
     */
    public boolean online;
    private final CoroutineScope scope;
    private TimerTask refreshTask;
    /**
     * Created by createView; stop cancels it and clears it.
     */
    private Timer refreshTimer;
    public final BackdropWebViewClient webViewClient;
    /**
     * The setting-backed URL of the image that loadFirstImage picked, sent to the page as
     * first-url. JwtRefreshTask clears it, so later online page loads omit that parameter until
     * another image is picked.
     */
    public String currentUrl;
    private ViewGroup rootView;
    public final NetworkStateMonitor networkMonitor;
    public WebView webView;
    public final Context context;
    public final BackdropAuthStorage setupClient;
    public static final AppLogger logger = AppLogger.forClass("com/google/android/backdrop/experience/classic/DefaultBackdropController");

    public DefaultBackdropController(Context context, BackdropWebViewClient webViewClient, NetworkStateMonitor networkStateMonitor, BackdropAuthStorage setupClient) {
        // These getClass() calls only force a NullPointerException on a null argument; context and
        // webViewClient are not checked.
        networkStateMonitor.getClass();
        setupClient.getClass();
        this.context = context;
        this.webViewClient = webViewClient;
        this.networkMonitor = networkStateMonitor;
        this.setupClient = setupClient;
        // Context.getMainExecutor exists from API 28, so older versions wrap a Handler on the main
        // looper instead.
        this.dispatcher = ExecutorsKt.from(Build.VERSION.SDK_INT >= 28 ? context.getMainExecutor() : new HandlerExecutor(new Handler(context.getMainLooper()), 1));
        // stop() cancels the jobs of this scope and throws IllegalStateException if it carries no job.
        this.scope = CoroutineScopeKt.CoroutineScope(this.dispatcher.plus(JobKt.Job(null)));
        // A TimerTask can be scheduled only once, so stop() replaces it for the next createView.
        this.refreshTask = new JwtRefreshTask(this);
    }

    /**
     * Makes the view fully transparent and visible, then animates alpha to 1 over the configured
     * fade-in time (2000 ms unless the setting overrides it). The animation starts by itself; the
     * animator is returned so fadeInContent can attach a listener.
     */
    private final ViewPropertyAnimator fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        Context context = this.context;
        ViewPropertyAnimator alpha = view.animate().setDuration(BackdropFlags.getFadeInMs(context)).alpha(1f);
        return alpha;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final void loadFirstImage() {
        // Cancelled before the relaunch so two load jobs never run at once.
        Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel((CancellationException) null);
        }
        CoroutineScope scope = this.scope;
        this.loadJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateMachineContinuation(this, (Continuation) null, 3, (char[]) null));
        ((LogApi) logger.atInfo().withSourceLocation("com/google/android/backdrop/experience/classic/DefaultBackdropController", "loadFirstImage", 208, "DefaultBackdropController.kt")).log("loadFirstImage %b", this.online);
        // When offline, no background image is shown and currentUrl keeps whatever value it had.
        if (this.online) {
            Random random = Random.Default;
            List images = BackgroundImage.LOOKUP;
            // nextInt(size) gives an index from 0 to size - 1, so every entry is equally likely;
            // an empty list would make nextInt throw.
            BackgroundImage backgroundImage = (BackgroundImage) images.get(random.nextInt(images.size()));
            Context context = this.context;
            int ordinal = backgroundImage.ordinal();
            String imageUrl;
            // The ordinal picks the setting key background_1 to background_4, and each key has its
            // own default URL. Any ordinal above 3 throws NoWhenBranchMatchedException.
            if (ordinal == 0) {
                imageUrl = SettingsReader.getString(context.getContentResolver(), "chromecast:background_1", "https://www.gstatic.com/cast/images/home/background1.jpg");
            } else if (ordinal == 1) {
                imageUrl = SettingsReader.getString(context.getContentResolver(), "chromecast:background_2", "https://www.gstatic.com/cast/images/home/background2.jpg");
            } else if (ordinal == 2) {
                imageUrl = SettingsReader.getString(context.getContentResolver(), "chromecast:background_3", "https://www.gstatic.com/cast/images/home/background3.jpg");
            } else if (ordinal == 3) {
                imageUrl = SettingsReader.getString(context.getContentResolver(), "chromecast:background_4", "https://www.gstatic.com/cast/images/home/background4.jpg");
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The image on screen comes from the entry's drawable resource. This URL is only
            // recorded here and passed to the page as first-url.
            this.currentUrl = imageUrl;
            // Scales the dim fraction to an alpha byte. For example, 0.5 gives 127.5, which
            // truncates to 127, so black at about half opacity is drawn SRC_ATOP over the image
            // and darkens only its opaque pixels.
            float dimAlpha = SettingsReader.getBackgroundDim(context.getContentResolver()) * 255.0f;
            ImageView imageView = this.backgroundView;
            if (imageView != null) {
                imageView.setColorFilter(new PorterDuffColorFilter(Color.argb((int) dimAlpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP));
                int i = backgroundImage.resId;
                imageView.setImageDrawable(imageView.getContext().getDrawable(i));
            }
            ImageView imageView2 = this.backgroundView;
            if (imageView2 != null) {
                fadeIn(imageView2);
            }
        }
        // Runs whether online or not, and comes after currentUrl is set so that the online URL can
        // carry first-url.
        loadPage(this.online);
        Job collectJob = this.collectJob;
        if (collectJob != null) {
            collectJob.cancel((CancellationException) null);
        }
        Job stateJob = this.stateJob;
        if (stateJob != null) {
            stateJob.cancel((CancellationException) null);
        }
        this.collectJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateMachineContinuation(this, null, 0));
        this.stateJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateMachineContinuation(this, (Continuation) null, 2, (byte[]) null));
        NetworkStateMonitor networkStateMonitor = this.networkMonitor;
        // Seeds availability with the current connectivity before the callback is registered, so
        // the flow does not keep its initial false on a network that is already up.
        networkStateMonitor.emitNetworkState(networkStateMonitor.isConnected());
        // The same two capabilities that isConnected requires; stop() unregisters this callback.
        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build();
        // A callback left from an earlier call is unregistered before it is replaced.
        if (networkStateMonitor.networkCallback != null) {
            networkStateMonitor.connectivityManager.unregisterNetworkCallback(networkStateMonitor.networkCallback);
        }
        // A new callback instance on every call. It is stored in the monitor so that stop can
        // unregister it.
        networkStateMonitor.networkCallback = new NetworkCallbackImpl(networkStateMonitor);
        ((LogApi) NetworkStateMonitor.logger.atFine().withSourceLocation("com/google/android/backdrop/network/NetworkStateMonitor", "startNetworkMonitoring", 68, "NetworkStateMonitor.kt")).log("Starting listening for network changes");
        ConnectivityManager.NetworkCallback callback = networkStateMonitor.networkCallback;
        if (callback != null) {
            // Registered without a Handler, so its events arrive on a system-managed thread rather
            // than on dispatcher.
            networkStateMonitor.connectivityManager.registerNetworkCallback(request, callback);
        }
    }

    /**
     * Unless the personalized flag is set, this only updates online. With the flag set, each of
     * the two requests gets a fresh PendingJsonRequest that serves as both of its listener
     * arguments and holds a back-reference to the request. Both requests are queued, and a JWT
     * request follows.
     */
    public final void connectDevice() {
        if (BackdropFlags.isPersonalizedBackdropEnabled(this.context)) {
            BackdropAuthStorage setupClient = this.setupClient;
            setupClient.eurekaInfoRequest = new PendingJsonRequest();
            PendingJsonRequest eurekaInfoFuture = setupClient.eurekaInfoRequest;
            // The paths are relative; SetupRequest prefixes the local setup base URL. The
            // eureka_info request has a null body, and the app device id request sends
            // APP_ID_PARAMS.
            SetupRequest eurekaInfoRequest = new SetupRequest("/eureka_info?params=build_info.cast_build_revision,sign", null, eurekaInfoFuture, eurekaInfoFuture);
            PendingJsonRequest pendingEurekaInfo = setupClient.eurekaInfoRequest;
            if (pendingEurekaInfo != null) {
                pendingEurekaInfo.request = eurekaInfoRequest;
            }
            RequestQueue requestQueue = setupClient.requestQueue;
            requestQueue.add(eurekaInfoRequest);
            setupClient.appDeviceIdRequest = new PendingJsonRequest();
            PendingJsonRequest appDeviceIdFuture = setupClient.appDeviceIdRequest;
            SetupRequest appDeviceIdRequest = new SetupRequest("/get_app_device_id", BackdropAuthStorage.APP_ID_PARAMS, appDeviceIdFuture, appDeviceIdFuture);
            PendingJsonRequest pendingAppDeviceId = setupClient.appDeviceIdRequest;
            if (pendingAppDeviceId != null) {
                pendingAppDeviceId.request = appDeviceIdRequest;
            }
            requestQueue.add(appDeviceIdRequest);
            setupClient.sendGetJwtRequest();
        }
        // Read after the requests are queued. loadFirstImage and loadPage use this value until the
        // next connectDevice call.
        this.online = this.networkMonitor.isConnected();
    }

    /**
     * Uses the parameter rather than the online field, so a caller such as
     * ViewStateCollector.reloadPage can force the offline page.
     */
    public final void loadPage(boolean online) {
        String str;
        if (online) {
            // The remote base URL comes from a setting that has a built-in default; the offline
            // page is the bundled home.html asset.
            str = SettingsReader.getString(this.context.getContentResolver(), "chromecast:imax_server", "https://clients3.google.com/cast/chromecast/home");
        } else {
            str = "file:///android_asset/home.html";
        }
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        if (online) {
            buildUpon.appendQueryParameter("iv", "atv");
            Context context = this.context;
            buildUpon.appendQueryParameter("timeFormat", String.valueOf(TimeFormat.getHourFormat(context)));
            // Takes the first configured locale in Locale.toString form, so US English is sent as
            // en_US. An empty tag falls back to en-US.
            String languageTag = context.getResources().getConfiguration().getLocales().get(0).toString();
            buildUpon.appendQueryParameter("hl", TextUtils.isEmpty(languageTag) ? "en-US" : languageTag);
            // The screen height in pixels, for example 1080 on a 1920x1080 display.
            buildUpon.appendQueryParameter("window-height", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
            String str2 = this.currentUrl;
            if (str2 != null) {
                buildUpon.appendQueryParameter("first-url", str2);
            }
        } else {
            Context context2 = this.context;
            // The offline page gets a JSON description instead: a fixed name, connected set to
            // true, the stable channel, and the default locale, time zone id and hour format.
            // putOpt skips null values. If any put throws JSONException, the parameter is sent
            // empty.
            JSONObject jSONObject = new JSONObject();
            String str3 = "";
            try {
                jSONObject.put("name", "Android TV");
                jSONObject.put("connected", true);
                jSONObject.put("release_track", "stable-channel");
                String locale = Locale.getDefault().toString();
                jSONObject.putOpt("locale", locale);
                String id = TimeZone.getDefault().getID();
                jSONObject.putOpt("timezone", id);
                jSONObject.put("time_format", TimeFormat.getHourFormat(context2));
                String jSONObject2 = jSONObject.toString();
                str3 = jSONObject2;
            } catch (JSONException unused) {
            }
            buildUpon.appendQueryParameter("eureka_info", str3);
        }
        String uri = buildUpon.toString();
        // Only the remote page gets a visual state callback, which fades the content in;
        // ViewStateCollector fades in the offline page on PageFinishedState. The callback is
        // posted before loadUrl, with request id 0.
        if (online) {
            WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.postVisualStateCallback(0, new WebViewVisualStateCallback(this));
            }
        }
        WebView webView3 = this.webView;
        if (webView3 != null) {
            webView3.loadUrl(uri);
        }
    }

    /**
     * Tears down in order: timer, collector, network callback, remaining jobs, the scope's other
     * jobs, views, then pending setup requests and the bound service. Timer.cancel may throw
     * IllegalStateException, which is ignored.
     */
    public final void stop() {
        try {
            Timer timer = this.refreshTimer;
            if (timer != null) {
                timer.cancel();
            }
        } catch (IllegalStateException unused) {
        }
        this.refreshTimer = null;
        this.refreshTask = new JwtRefreshTask(this);
        Job collectJob = this.collectJob;
        if (collectJob != null) {
            collectJob.cancel((CancellationException) null);
        }
        this.collectJob = null;
        NetworkStateMonitor networkStateMonitor = this.networkMonitor;
        ((LogApi) NetworkStateMonitor.logger.atFine().withSourceLocation("com/google/android/backdrop/network/NetworkStateMonitor", "stopNetworkMonitoring", 76, "NetworkStateMonitor.kt")).log("Stopping listening for network changes");
        // Clearing the field after unregistering lets the next loadFirstImage skip its own
        // unregister step.
        ConnectivityManager.NetworkCallback callback = networkStateMonitor.networkCallback;
        if (callback != null) {
            Object systemService = networkStateMonitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            systemService.getClass();
            ((ConnectivityManager) systemService).unregisterNetworkCallback(callback);
            networkStateMonitor.networkCallback = null;
        }
        Job stateJob = this.stateJob;
        if (stateJob != null) {
            stateJob.cancel((CancellationException) null);
        }
        this.stateJob = null;
        Job loadJob = this.loadJob;
        if (loadJob != null) {
            loadJob.cancel((CancellationException) null);
        }
        this.loadJob = null;
        CoroutineScope scope = this.scope;
        // Throws IllegalStateException if the scope has no job. Only its children are cancelled, so
        // the scope still runs what a later loadFirstImage launches.
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            String message = "Scope cannot be cancelled because it does not have a job: ".concat(scope.toString());
            throw new IllegalStateException(message);
        }
        JobKt.cancelChildren(job, (CancellationException) null);
        // The destroyed WebView cannot be reused, so createView must inflate a new one before the
        // next loadFirstImage.
        this.rootView = null;
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.destroy();
        }
        this.webView = null;
        // Setup cleanup runs only while the personalized flag is set.
        if (BackdropFlags.isPersonalizedBackdropEnabled(this.context)) {
            BackdropAuthStorage setupClient = this.setupClient;
            Set<HttpRequest> currentRequests = setupClient.requestQueue.currentRequests;
            // Cancels each request in the queue's set while holding the set's lock, so the set
            // cannot change during the loop.
            synchronized (currentRequests) {
                for (HttpRequest request : currentRequests) {
                    request.cancel();
                }
            }
            // Drops the cached build revision, certificate, app device id and JWT.
            setupClient.castBuildRevision = null;
            setupClient.certificate = null;
            setupClient.appDeviceId = null;
            setupClient.jwt = null;
            ServiceConnection serviceConnection = setupClient.connection;
            // Unbinds only if a connection exists, then clears it so that a second stop does not
            // unbind again.
            if (serviceConnection != null) {
                setupClient.context.unbindService(serviceConnection);
            }
            setupClient.connection = null;
            return;
        }
    }

    /**
     * Inflates with no parent, so the caller has to attach getRootView to its own hierarchy. Must
     * not run twice without a stop in between: refreshTask can be scheduled only once, and
     * scheduling it again throws IllegalStateException.
     */
    public final void createView() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.default_backdrop_layout, (ViewGroup) null, false);
        ViewGroup viewGroup = (ViewGroup) inflate;
        this.rootView = viewGroup;
        this.backgroundView = viewGroup != null ? (ImageView) viewGroup.findViewById(R.id.image_view) : null;
        ViewGroup viewGroup2 = this.rootView;
        this.webView = viewGroup2 != null ? (WebView) viewGroup2.findViewById(R.id.webview) : null;
        ViewGroup viewGroup3 = this.rootView;
        this.errorText = viewGroup3 != null ? (TextView) viewGroup3.findViewById(R.id.error_text) : null;
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // Shows black until the page paints, instead of the WebView's default white.
            webView2.setBackgroundColor(Color.BLACK);
        }
        WebView webView3 = this.webView;
        if (webView3 != null) {
            webView3.setWebViewClient(this.webViewClient);
        }
        WebView webView4 = this.webView;
        if (webView4 != null) {
            WebSettings settings = webView4.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                // Lays the page out at its viewport width and zooms it out to fit the screen.
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // https pages load no http subresources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }
        // The first refresh runs 30 minutes from now and then every 30 minutes. Fixed-rate
        // scheduling runs late executions back to back to catch up.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MINUTE, 30);
        Timer timer = new Timer();
        this.refreshTimer = timer;
        timer.scheduleAtFixedRate(this.refreshTask, instance.getTime(), TimeUnit.MINUTES.toMillis(30));
    }

    /**
     * Both fade-in paths end here; once the web view is opaque, the listener hides the background
     * image.
     */
    public final void fadeInContent() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            fadeIn(webView2).setListener(new HideImageAnimatorListener(this));
        }
    }
}
