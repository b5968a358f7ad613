/*
 * Wraps one untyped delegate object and exposes many unrelated operations, each of which casts
 * that delegate to the type it expects. The constructor chosen decides which operations work:
 * several pick an implementation by Build.VERSION.SDK_INT, while others store a map, a counter, a
 * task, a weak view reference, a context or a caller-supplied object. A method whose cast does not
 * match the stored delegate fails with ClassCastException. A lazily created process-wide instance
 * holding a CopyOnWriteArrayList is returned by getInstance.
 */
package unnamed;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import com.google.android.backdrop.R;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CompatDelegate {
    /**
     * Written only while holding the class lock in getInstance; volatile so the unlocked first
     * check never sees a half-built object.
     */
    private static volatile CompatDelegate instance;
    /**
     * Its runtime type is fixed by the constructor and must match the cast in whichever method is
     * called.
     */
    public Object delegate;

    public CompatDelegate(Handler handler) {
        this.delegate = new HandlerPostingExecutor(handler, 1, null);
    }

    /**
     * Chains to the empty two-array constructor and then stores a new TaskImpl, the type that
     * setResult, setException and trySetException cast to.
     */
    public CompatDelegate(byte[] size_, byte[] unused, byte[] data_) {
        this((byte[]) null, (byte[]) null);
        delegate = new TaskImpl();
    }

    private CompatDelegate() {
        this.delegate = new CopyOnWriteArrayList();
    }

    /**
     * The chained constructor first builds a throwaway animation with type 0 and a null
     * interpolator; it is then replaced by a wrapper around the given platform animation.
     */
    public CompatDelegate(WindowInsetsAnimation animation) {
        this(0, null, 0L);
        this.delegate = new InsetsAnimationApi30(animation);
    }

    /**
     * The counter starts at zero and is read by getCount.
     */
    public CompatDelegate(char[] data, byte[] data7) {
        this.delegate = new AtomicInteger();
    }

    /**
     * Generic form used for any delegate type the other constructors do not create, for example
     * the InputContentInfo, Context or map types read by the methods below.
     */
    public CompatDelegate(Object data) {
        this.delegate = data;
    }

    public CompatDelegate(Object data, byte[] data20) {
        this.delegate = data;
    }

    /**
     * Stores a fixed string; no method here casts to String, so only getDelegate returns it
     * usefully.
     */
    protected CompatDelegate(char[] data3) {
        this.delegate = "tiktok_systrace";
    }

    /**
     * From API 35 the helper is built around the view; older versions use a helper that takes no
     * view.
     */
    public CompatDelegate(View data, byte[] data4) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.delegate = new ViewHelperApi35(data);
        } else {
            this.delegate = new ViewHelperLegacy();
        }
    }

    /**
     * The view is held weakly so this object does not keep it alive; each animation method
     * re-reads the reference and does nothing once the view is gone.
     */
    public CompatDelegate(View data1) {
        this.delegate = new WeakReference(data1);
    }

    public CompatDelegate(ClipData data19, int data18) {
        // API 31 and later get the API 31 builder and older versions the legacy one; getSnapshot
        // reads from either.
        this.delegate = Build.VERSION.SDK_INT >= 31 ? new ContentBuilderApi31(data19, data18) : new ContentBuilderLegacy(data19, data18);
    }

    /**
     * From API 30 a platform WindowInsetsAnimation is created and wrapped; below that a legacy
     * object keeps the same type, interpolator and duration. setScale forwards to either.
     */
    public CompatDelegate(int data9, Interpolator interpolator, long duration) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new InsetsAnimationApi30(new WindowInsetsAnimation(data9, interpolator, duration));
        } else {
            this.delegate = new InsetsAnimationLegacy(data9, interpolator, duration);
        }
    }

    /**
     * Picks the newest builder for the running API level, testing 34, 31, 30 and 29 in turn with a
     * base fallback; for example API 32 gets InsetsBuilderApi31. The snapshot seeds the builder.
     */
    public CompatDelegate(InsetsSnapshot data10) {
        if (Build.VERSION.SDK_INT >= 34) {
            this.delegate = new InsetsBuilderApi34(data10);
        } else if (Build.VERSION.SDK_INT >= 31) {
            this.delegate = new InsetsBuilderApi31(data10);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new InsetsBuilderApi30(data10);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.delegate = new InsetsBuilderApi29(data10);
        } else {
            this.delegate = new InsetsBuilderBase(data10);
        }
    }

    /**
     * API 35 and later pass this object and the IME helper to the API 30 controller; 30 to 34 give
     * it only the window; 26 to 29 and older have their own controllers. The view argument is
     * ignored.
     */
    public CompatDelegate(Window window, View unused) {
        ImeHelper helper = new ImeHelper();
        if (Build.VERSION.SDK_INT >= 35) {
            this.delegate = new InsetsControllerApi30(window, this, helper, null);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new InsetsControllerApi30(window);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new InsetsControllerApi26(window, helper);
        } else {
            this.delegate = new InsetsControllerBase(window, helper);
        }
    }

    /**
     * Same API ladder as the snapshot constructor, but each builder starts empty.
     */
    public CompatDelegate(byte[] data13, byte[] data14, short[] data15) {
        if (Build.VERSION.SDK_INT >= 34) {
            this.delegate = new InsetsBuilderApi34();
        } else if (Build.VERSION.SDK_INT >= 31) {
            this.delegate = new InsetsBuilderApi31();
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new InsetsBuilderApi30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.delegate = new InsetsBuilderApi29();
        } else {
            this.delegate = new InsetsBuilderBase();
        }
    }

    /**
     * Chains to the char[] constructor, so the delegate is the fixed string.
     */
    public CompatDelegate(byte[] size3, char[] unused4) {
        this((char[]) null);
    }

    public CompatDelegate(Context context, Uri data17) {
        // The platform returns null when no provider matches the URI, so the delegate may be null;
        // close2 allows for that.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(data17);
    }

    public CompatDelegate(TextView delegate) {
        this.delegate = new TextViewSupport(delegate);
    }

    public CompatDelegate(int size5) {
        // Access-ordered map (third argument true): each get moves its entry to the end. The
        // argument sets the initial capacity, with the default 0.75 load factor.
        this.delegate = new LinkedHashMap(size5, 0.75F, true);
    }

    /**
     * Leaves the delegate null; the three-array constructor chains here before setting its own
     * task.
     */
    public CompatDelegate(byte[] size15, byte[] unused2) {
    }

    public CompatDelegate(byte[] size16, byte[] unused3, char[] unused5) {
        // Map of names to AtomicReference-held handler arrays, read by getListeners and
        // dispatchEvent.
        this.delegate = new ConcurrentHashMap();
    }

    public CompatDelegate(short[] size17) {
        this.delegate = new TaskImpl();
    }

    public CompatDelegate(byte[] size18) {
        // Nests another CompatDelegate whose own delegate is a new TaskImpl from the
        // three-byte-array constructor.
        this.delegate = new CompatDelegate((byte[]) null, (byte[]) null, (byte[]) null);
    }

    public CompatDelegate(CompatDelegate data7) {
        // Creates this object's own task, then adds a completion listener to the source's task on
        // the default executor. The listener carries a callback bound to this object. The source
        // must hold a TaskImpl or the cast fails.
        this.delegate = new TaskImpl();
        DelegateCallback delegateWrapper = new DelegateCallback(this);
        Object task = data7.delegate;
        CompletionListener listener = new CompletionListener(delegateWrapper);
        Executor executor = TaskDefaults.DEFAULT_EXECUTOR;
        ((TaskImpl) task).addOnCompleteListener(executor, listener);
    }

    public CompatDelegate(int[] data8) {
        // Insertion-ordered map; isEmpty needs a LinkedHashMap, while getEntry and clearEntries
        // accept any Map.
        this.delegate = new LinkedHashMap();
    }

    public final Uri getLinkUri2() {
        // The InputContentInfo accessors work only when the delegate was passed in through the
        // plain Object constructor.
        return ((InputContentInfo) this.delegate).getLinkUri();
    }

    public final Object getDelegate() {
        return this.delegate;
    }

    public final void requestPermission2() {
        ((InputContentInfo) this.delegate).requestPermission();
    }

    /**
     * setEnabled and setSelected forward to a StateTarget delegate.
     */
    public final void setEnabled(boolean data3) {
        ((StateTarget) this.delegate).applyEnabled(data3);
    }

    public final void setSelected(boolean data2) {
        ((StateTarget) this.delegate).applySelected(data2);
    }

    public final InsetsSnapshot getInsetsCompat() {
        // Builds the insets from whichever version-specific builder the constructor chose.
        return ((InsetsBuilderImpl) this.delegate).buildInsets();
    }

    public final void setCallback(int data0, InsetsValues data1) {
        ((InsetsBuilderImpl) this.delegate).setInsets(data0, data1);
    }

    @Deprecated
    public final void addCallbackLegacy(InsetsValues data0) {
        ((InsetsBuilderImpl) this.delegate).setSystemWindowInsets(data0);
    }

    public final void setScale(float data1) {
        ((InsetsAnimationImpl) this.delegate).setFraction(data1);
    }

    public final void cancelAnimation() {
        // Each animation method works on the view's ViewPropertyAnimator; if the weak reference
        // was cleared, the call is dropped without error.
        View view = (View) ((WeakReference) this.delegate).get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void animateAlpha(float data2) {
        View view2 = (View) ((WeakReference) this.delegate).get();
        if (view2 != null) {
            view2.animate().alpha(data2);
        }
    }

    public final void setAnimationDuration(long duration) {
        View view = (View) ((WeakReference) this.delegate).get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setAnimationListener(AnimationCallback data5) {
        View view2 = (View) ((WeakReference) this.delegate).get();
        if (view2 != null) {
            // A null callback clears the listener rather than wrapping it, so no bridge is left
            // holding the view.
            if (data5 != null) {
                view2.animate().setListener(new AnimationListenerBridge(data5, view2));
            } else {
                view2.animate().setListener(null);
            }
        }
    }

    public final void animateTranslationY(float data2) {
        View view2 = (View) ((WeakReference) this.delegate).get();
        if (view2 != null) {
            view2.animate().translationY(data2);
        }
    }

    public final void applyLayout(int data0, int data1, int data2, boolean data3) {
        ((LayoutApplier) this.delegate).layout(data0, data1, data2, data3);
    }

    public final ContentPayload getSnapshot() {
        return ((ContentBuilder) this.delegate).buildContent();
    }

    /**
     * A null delegate, such as an unmatched provider URI, makes this a no-op. Any exception from
     * close, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public final void close2() {
        try {
            Object instance2 = this.delegate;
            if (instance2 != null) {
                ((AutoCloseable) instance2).close();
            }
        } catch (Throwable data0) {
            throw sneakyThrow(data0);
        }
    }

    public final boolean isEmpty() {
        return ((LinkedHashMap) this.delegate).isEmpty();
    }

    // Maps the current screen configuration to a size bucket from 2 to 5.
    public final int getScreenSizeBucket() {
        Configuration configuration = ((Context) this.delegate).getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // Either a smallest width or a current width above 600dp is enough for the top bucket, so
        // a wide landscape phone also counts.
        if (configuration.smallestScreenWidthDp > 600 || screenWidthDp > 600) {
            return 5;
        }
        // Example: width 490dp with height 700dp is below 500 but passes the second test (490 >
        // 480 and 700 > 640), giving 4; with height 600 it drops to 3.
        if (screenWidthDp >= 500 || (screenWidthDp > 480 && screenHeightDp > 640)) {
            return 4;
        }
        if (screenWidthDp >= 360) {
            return 3;
        }
        return 2;
    }

    public final boolean shouldEmbedTabs() {
        // Reads a boolean resource from the context delegate, so its value follows the current
        // resource configuration.
        return ((Context) this.delegate).getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
    }

    /**
     * The three action-bar methods need an ActivityHost delegate and use its controller field
     * directly.
     */
    public final BarController getSupportActionBar() {
        return ((ActivityHost) this.delegate).controller;
    }

    public final void hideSupportActionBar() {
        ((ActivityHost) this.delegate).controller.hide();
    }

    public final void showSupportActionBar() {
        ((ActivityHost) this.delegate).controller.setShowing(true);
    }

    public final void setUpdateListener2(DelegateCallback data3) {
        View view3 = (View) ((WeakReference) this.delegate).get();
        if (view3 != null) {
            // A null callback clears the update listener instead of wrapping it.
            UpdateListenerBridge updateListener = data3 != null ? new UpdateListenerBridge(data3, view3) : null;
            view3.animate().setUpdateListener(updateListener);
        }
    }

    /**
     * Marks the request, wraps the failure in a result and hands a delivery task to the Executor
     * delegate. Unlike postResponseAndRun, it does not call markDelivered and sends no runnable.
     */
    public final void postError(QueuedRequest facing, RequestFailure downAdjacent2) {
        facing.addMarker("post-error");
        RequestResult response = new RequestResult(downAdjacent2);
        DeliveryTask task = new DeliveryTask(facing, response, null, 0);
        ((Executor) this.delegate).execute(task);
    }

    public final void postResponse(QueuedRequest facing, RequestResult backFacing) {
        postResponseAndRun(facing, backFacing, null);
    }

    public final void postResponseAndRun(QueuedRequest data19, RequestResult backFacing, Runnable runnable) {
        // markDelivered runs before the task is queued, so the request is flagged even if the
        // executor runs the task later. The runnable may be null and travels with the delivery
        // task.
        data19.markDelivered();
        data19.addMarker("post-response");
        DeliveryTask task = new DeliveryTask(data19, backFacing, runnable, 0);
        ((Executor) this.delegate).execute(task);
    }

    /**
     * Throws until restore has been recorded. Each key can be consumed only once, because it is
     * removed after reading. When the bundle becomes empty, the whole restored state is dropped,
     * so later calls return null at once. A missing key also returns null.
     */
    public final Bundle consumeRestoredState(String northSouth) {
        SavedStateStore delegate3 = (SavedStateStore) this.delegate;
        if (!delegate3.restored) {
            throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        }
        Bundle restoredState = delegate3.restoredState;
        if (restoredState == null) {
            return null;
        }
        Bundle bundle = restoredState.containsKey(northSouth) ? BundleAccess.getBundle(restoredState, northSouth) : null;
        restoredState.remove(northSouth);
        if (restoredState.isEmpty()) {
            delegate3.restoredState = null;
        }
        return bundle;
    }

    public final void registerSavedStateProvider(String northSouth, StateProvider provider) {
        SavedStateStore store = (SavedStateStore) this.delegate;
        // Duplicate keys are rejected while holding the provider lock, so the first provider is
        // never replaced.
        synchronized (store.providerLock) {
            Map providers = store.providers;
            if (providers.containsKey(northSouth)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            providers.put(northSouth, provider);
        }
    }

    /**
     * Scans the providers while holding the lock and returns the first one whose key equals the
     * SavedStateHandlesProvider key, or null if none matches. result is reset each pass, so the
     * loop ends only on a match or when the entries run out.
     */
    public final StateProvider getSavedStateHandlesProvider() {
        SavedStateStore store = (SavedStateStore) this.delegate;
        synchronized (store.providerLock) {
            Iterator classpaths = store.providers.entrySet().iterator();
            StateProvider result;
            do {
                boolean hasNext = classpaths.hasNext();
                result = null;
                if (!hasNext) {
                    return result;
                }
                Map.Entry element = (Map.Entry) classpaths.next();
                String data4 = (String) element.getKey();
                StateProvider value = (StateProvider) element.getValue();
                if (EqualityChecks.areEqual(data4, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    result = value;
                }
            } while (result == null);
            return result;
        }
    }

    /**
     * The two package lookups throw NameNotFoundException for an unknown package name.
     */
    public final ApplicationInfo getApplicationInfo2(String name, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) this.delegate).getPackageManager().getApplicationInfo(name, flags);
    }

    public final PackageInfo getPackageInfo2(String name, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) this.delegate).getPackageManager().getPackageInfo(name, flags);
    }

    public final int getCount() {
        return ((AtomicInteger) this.delegate).get();
    }

    /**
     * Fires the handlers registered under the name in array order; an unknown name does nothing.
     * The array is read once, so replacing it in the reference during dispatch does not affect
     * this loop.
     */
    public final void dispatchEvent(String name) {
        RegisteredHandler[] listeners = getListeners(name);
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                RegisteredHandler listener0 = listeners[i];
                CompatDelegate shared = RegisteredHandler.registry;
                listener0.fire();
            }
        }
    }

    /**
     * Returns null when no entry exists for the name.
     */
    public final RegisteredHandler[] getListeners(String name) {
        AtomicReference reference = (AtomicReference) ((ConcurrentMap) this.delegate).get(name);
        if (reference != null) {
            return (RegisteredHandler[]) reference.get();
        }
        return null;
    }

    /**
     * Does nothing once the model's owner is finished. Otherwise it adds two ValueSupplier
     * observers bound to this object, told apart by their last argument, 0 or 2.
     */
    public final void observe(ModelHandle data6) {
        if (((ModelState) data6).owner.isFinished()) {
            return;
        }
        ModelObservers.addObserver(data6, new ValueSupplier(this, data6, 0));
        ModelObservers.addObserver(data6, new ValueSupplier(this, data6, 2));
    }

    public final ResultFuture fetchTask(String name) {
        // getClass() acts as a null check: a null name throws NullPointerException before the
        // client is called. The same idiom recurs below.
        name.getClass();
        return toTask(((ServiceClient) this.delegate).fetch(name));
    }

    /**
     * Builds a call that requires the SUBMIT feature with auto-resolve disabled, reads it through
     * the client and continues on the same thread with SubmitContinuation.
     */
    public final ResultFuture submitRequest(SubmitPayload data4) {
        data4.getClass();
        CallBuilder taskBuilder = new CallBuilder();
        taskBuilder.call = new ClientCall(data4, 3);
        taskBuilder.callFeatures = new Feature[]{ClientFeatures.SUBMIT};
        taskBuilder.disableAutoResolve();
        ApiCall requests = taskBuilder.buildCall();
        Object client = this.delegate;
        return toTask(((ApiClient) client).doRead(requests).continueWith(SameThreadExecutor.INSTANCE, new SubmitContinuation((ServiceClient) client, data4, 2)));
    }

    /**
     * The continuation is added directly to the source task's listener queue, with a fresh
     * TaskImpl as its output. flushIfComplete is then called on the source. The returned future
     * follows that new task, not the source.
     */
    public final ResultFuture queueTask(String systrace8, String data3) {
        systrace8.getClass();
        data3.getClass();
        CallBuilder invalidateOptionsMenu = new CallBuilder();
        invalidateOptionsMenu.call = new QueueCall(systrace8, data3, 0);
        ApiCall four = invalidateOptionsMenu.buildCall();
        PendingTask three = ((ApiClient) this.delegate).doRead(four);
        SameThreadExecutor executor = SameThreadExecutor.INSTANCE;
        QueueCallback callback = new QueueCallback(this);
        TaskImpl one = new TaskImpl();
        TaskImpl source = (TaskImpl) three;
        ListenerQueue upAll = source.listenerQueue;
        Executor forward = ExecutorWrappers.wrap(executor);
        upAll.add(new QueuedContinuation(forward, callback, one, 1));
        source.flushIfComplete();
        return toTask(one);
    }

    /**
     * The client itself is passed into the call, and the FETCH_ALL feature is required.
     */
    public final ResultFuture fetchAll() {
        CallBuilder invalidateOptionsMenu = new CallBuilder();
        Object delegate2 = this.delegate;
        invalidateOptionsMenu.call = new ClientCall(delegate2, 0);
        invalidateOptionsMenu.callFeatures = new Feature[]{ClientFeatures.FETCH_ALL};
        invalidateOptionsMenu.disableAutoResolve();
        ApiCall one = invalidateOptionsMenu.buildCall();
        return toTask(((ApiClient) delegate2).doRead(one));
    }

    public final ResultFuture registerListener(ChangeCallback data4) {
        try {
            Object client = this.delegate;
            String listenerName2 = ChangeListener.class.getSimpleName();
            ApiClient tabbedActivity01 = (ApiClient) client;
            Looper looper3 = tabbedActivity01.looper;
            SupportUtils.checkNotNull(looper3, "Looper must not be null");
            SupportUtils.checkNotNull(listenerName2, "Listener type must not be null");
            CallbackHolder listener0 = new CallbackHolder(looper3, data4, listenerName2);
            // The process name is worked out once and cached in ProcessNames. API 28 and later ask
            // Application.getProcessName; older versions read /proc/<pid>/cmdline and cache the
            // pid as well. A failed read caches null, so the next call tries again.
            if (ProcessNames.processName == null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    ProcessNames.processName = Application.getProcessName();
                } else {
                    int pid = ProcessNames.pid;
                    if (pid == 0) {
                        pid = android.os.Process.myPid();
                        ProcessNames.pid = pid;
                    }
                    String reader3 = null;
                    if (pid > 0) {
                        BufferedReader reader = null;
                        try {
                            String file = StringConcat.wrapInt(pid, "/proc/", "/cmdline");
                            // Disk reads are allowed only while the file is opened; the old policy
                            // is restored even if opening fails.
                            StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
                            try {
                                reader = new BufferedReader(new FileReader(file));
                            } finally {
                                StrictMode.setThreadPolicy(old);
                            }
                            String line = reader.readLine();
                            SupportUtils.requireNonNull(line);
                            reader3 = line.trim();
                        } catch (IOException e) {
                            // The process name stays unknown.
                        } finally {
                            Streams.closeQuietly(reader);
                        }
                    }
                    ProcessNames.processName = reader3;
                }
            }
            String one = ProcessNames.processName;
            // Example: process name "main" with an identity hash of 123 gives "main|123"; with no
            // process name a fixed marker key is used instead.
            String key = one == null ? "__PH_INTERNAL__NO_PROCESS__" : one + "|" + System.identityHashCode(ChangeListener.class);
            RegisterCall next3 = new RegisterCall((ServiceClient) client, key, listener0);
            UnregisterCall variable = new UnregisterCall();
            RegistrationSpec object2 = new RegistrationSpec();
            object2.holder = listener0;
            object2.registerCall = next3;
            object2.unregisterCall = variable;
            object2.requiredFeatures = new Feature[]{ClientFeatures.LISTENER};
            object2.autoResolve = false;
            SupportUtils.checkArgument(object2.registerCall != null, "Must set register function");
            SupportUtils.checkArgument(object2.unregisterCall != null, "Must set unregister function");
            SupportUtils.checkArgument(object2.holder != null, "Must set holder");
            // The holder's callbackKey must be non-null before the register and unregister steps
            // are paired.
            Object next4 = object2.holder.callbackKey;
            SupportUtils.checkNotNull(next4, "Key must not be null");
            return toTask(tabbedActivity01.doRegister(new CallPair(new RegisterStep(object2, object2.holder, object2.requiredFeatures, object2.autoResolve), new UnregisterStep(object2, (CallbackKey) next4), object2.methodKey)));
        } catch (Throwable data11) {
            throw sneakyThrow(data11);
        }
    }

    /**
     * Two-level lookup: the outer map by URI string, then the inner map by splitName followed by
     * the key, or by the key alone when splitName is null. For example, split "feature" with key
     * "v" looks up "featurev". A null or unknown URI returns null.
     */
    public final String getCachedValue(Uri uri, String splitName, String data3) {
        StringKeyMap pendingInstallSession0 = null;
        if (uri != null) {
            pendingInstallSession0 = (StringKeyMap) ((StringKeyMap) this.delegate).get(uri.toString());
        }
        if (pendingInstallSession0 == null) {
            return null;
        }
        if (splitName != null) {
            String flag2 = splitName.concat(data3);
            return (String) pendingInstallSession0.get(flag2);
        }
        String flag3 = data3;
        return (String) pendingInstallSession0.get(flag3);
    }

    /**
     * setException and setResult complete the TaskImpl delegate directly.
     */
    public final void setException(Exception github) {
        ((TaskImpl) this.delegate).failWith(github);
    }

    public final void setResult(Object result) {
        ((TaskImpl) this.delegate).completeWith(result);
    }

    /**
     * Returns without effect if the task has already completed. The flag and the exception are set
     * under the task lock so only one completion wins. Listeners are flushed after the lock is
     * released.
     */
    public final void trySetException(Exception github) {
        SupportUtils.checkNotNull(github, "Exception must not be null");
        TaskImpl task = (TaskImpl) this.delegate;
        synchronized (task.lock) {
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.exception = github;
        }
        task.listenerQueue.flush((PendingTask) this.delegate);
    }

    public final ManagedEntry getEntry(String key) {
        return (ManagedEntry) ((Map) this.delegate).get(key);
    }

    public final void clearEntries() {
        // Each entry is released before the map is cleared, so none is dropped without release.
        for (ManagedEntry group7 : (Collection<ManagedEntry>) ((Map) this.delegate).values()) {
            group7.release();
        }
        ((Map) this.delegate).clear();
    }

    public final ClipDescription getDescription2() {
        return ((InputContentInfo) this.delegate).getDescription();
    }

    public final Uri getContentUri2() {
        return ((InputContentInfo) this.delegate).getContentUri();
    }

    /**
     * Turns a task into a future in which ApiFailure errors are mapped by FailureMapper on the
     * calling thread.
     */
    private static final ResultFuture toTask(PendingTask task) {
        return FutureOps.catching(TaskAdapters.toFuture(task), ApiFailure.class, new FailureMapper(1), SameThreadExecutor.INSTANCE);
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from each creating an instance.
     */
    public static CompatDelegate getInstance() {
        if (instance == null) {
            synchronized (CompatDelegate.class) {
                if (instance == null) {
                    instance = new CompatDelegate();
                }
            }
        }
        return instance;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape. The declared return is never
        // reached, so callers write "throw sneakyThrow(...)" to satisfy flow analysis.
        throw (T) thrown;
    }
}
