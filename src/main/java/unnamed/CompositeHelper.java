/*
 * Holds two untyped slots, delegate and target, filled by whichever constructor ran. Each method
 * casts them back to what its matching constructor stored, so a method only works on an instance
 * built for it. The no-argument form keeps two weak synchronized maps that completeAllPending
 * fails with one Status. The LegacyHttpStack form pairs a transport with a BufferPool for
 * executeWithRetry, which sends a request with cache validators, reads the body and retries some
 * failures. The EditText form wraps input plumbing, and the FragmentController form forwards
 * fragment lifecycle events to the parent fragment's manager before its own listener list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CompositeHelper {
    /**
     * First slot. Depending on the constructor it is null, a payload or error, a weak map of
     * pending results, an AnimatorSet, a FragmentController, an HTTP transport adapter or an
     * EditText.
     */
    public final Object delegate;
    /**
     * Second slot. Depending on the constructor it is an Animation, a label string, a weak map of
     * promises, a listener list, a BufferPool, an EditTextBinding or null.
     */
    public final Object target;

    /**
     * Keeps only the animation; delegate stays null, so none of the delegate-based methods can be
     * used on this instance.
     */
    public CompositeHelper(Animation animation) {
        target = animation;
        delegate = null;
    }

    /**
     * Also returns true for null, because instanceof is false for a null reference;
     * wrapKeyListener relies on this to reach its own null check.
     */
    public static final boolean isNotNumberKeyListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener);
    }

    /**
     * Needs an instance whose target is a String and whose delegate is a SessionMetadata, as the
     * (String, Object) constructor can produce; otherwise the casts throw ClassCastException. Each
     * call builds a new SessionSupplier.
     */
    public final ContextualSupplier createSession(String eventName, boolean isInternal) {
        String sessionId = (String) target;
        SessionMetadata metadata = (SessionMetadata) delegate;
        return new SessionSupplier(sessionId, eventName, metadata, isInternal);
    }

    /**
     * Needs the no-argument instance, where both slots are synchronized weak maps keyed by pending
     * work with Boolean values. With recursive true every entry is completed; with false only
     * entries whose value is TRUE are, and a null value would fail when unboxed.
     */
    public final void completeAllPending(boolean recursive, Status status) {
        Map pendingSnapshot;
        // Each map is copied while holding its monitor, so the completion callbacks below run
        // without the lock and cannot hit a concurrent modification if they add or remove entries.
        synchronized (delegate) {
            pendingSnapshot = new HashMap((Map) delegate);
        }
        Map promiseSnapshot;
        synchronized (target) {
            promiseSnapshot = new HashMap((Map) target);
        }
        // Pending results are failed first, each through C(status), and only then are the promises
        // handled.
        for (Map.Entry entry : (Set<Map.Entry>) pendingSnapshot.entrySet()) {
            if (recursive || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).C(status);
            }
        }
        // Each selected CompatDelegate is failed with a new StatusException wrapping the same
        // status.
        for (Map.Entry entry : (Set<Map.Entry>) promiseSnapshot.entrySet()) {
            if (recursive || ((Boolean) entry.getValue()).booleanValue()) {
                ((CompatDelegate) entry.getKey()).trySetException(new StatusException(status));
            }
        }
    }

    /**
     * Loops until one attempt succeeds or a failure is final. A 2xx or 304 returns a
     * FetchedResponse. Some failures throw at once. Timeouts, auth failures and read failures go
     * through the request's retry policy, which either throws the stored failure or lets the loop
     * send the request again.
     */
    public final FetchedResponse executeWithRetry(NetworkRequest attempt) throws RequestFailure {
        // Taken once before the loop, so every logged or returned lifetime also counts earlier
        // attempts.
        long requestStart = SystemClock.elapsedRealtime();
        while (true) {
            List emptyHeaders = Collections.EMPTY_LIST;
            RawHttpResponse httpStack = null;
            IOException failure;
            byte[] responseData;
            // An IOException while sending or reading breaks out of this block with responseData
            // null, skipping the success checks and going straight to failure classification.
            attemptBlock: {
                int responseCode;
                List result;
                try {
                    CachedEntry entry = attempt.cacheEntry;
                    Map headers;
                    // Conditional headers are sent only when a cached entry exists; with no cache
                    // entry the shared empty map is passed.
                    if (entry == null) {
                        headers = Collections.EMPTY_MAP;
                    } else {
                        headers = new HashMap();
                        if (entry.etag != null) {
                            headers.put("If-None-Match", entry.etag);
                        }
                        // A lastModified of 0 or less means no timestamp, so no If-Modified-Since
                        // header is sent; otherwise the millisecond value is formatted with the
                        // HTTP-date pattern.
                        if (entry.lastModified > 0) {
                            headers.put("If-Modified-Since", CommonUtils.newDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'").format(new Date(entry.lastModified)));
                        }
                    }
                    httpStack = ((HttpTransport) delegate).execute(attempt, headers);
                    responseCode = httpStack.statusCode;
                    result = httpStack.getHeaders();
                    // 304 means the cached copy is still valid: the response carries the cached
                    // body with the not-modified flag set, or a null body if there is no cache
                    // entry.
                    if (responseCode == 304) {
                        long lifetime = SystemClock.elapsedRealtime() - requestStart;
                        CachedEntry cachedEntry = attempt.cacheEntry;
                        FetchedResponse response;
                        if (cachedEntry == null) {
                            response = new FetchedResponse(304, null, true, lifetime, result);
                        } else {
                            // Fresh header names go into a case-insensitive set, so a cached
                            // header is added only when the server did not resend it under any
                            // casing; e.g. a fresh "ETag" hides a cached "etag".
                            Set treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
                            if (!result.isEmpty()) {
                                for (HeaderPair header : (List<HeaderPair>) result) {
                                    treeSet.add(header.name);
                                }
                            }
                            List arrayList = new ArrayList(result);
                            // allHeaders takes precedence: headerMap is consulted only when
                            // allHeaders is null, so a non-null empty allHeaders adds nothing even
                            // if headerMap has entries.
                            if (cachedEntry.allHeaders != null) {
                                if (!cachedEntry.allHeaders.isEmpty()) {
                                    for (HeaderPair cachedHeader : (List<HeaderPair>) cachedEntry.allHeaders) {
                                        if (!treeSet.contains(cachedHeader.name)) {
                                            arrayList.add(cachedHeader);
                                        }
                                    }
                                }
                            } else if (!cachedEntry.headerMap.isEmpty()) {
                                // Map entries are turned into HeaderPair objects so they can be
                                // merged into the same list as the fresh headers.
                                for (Map.Entry entry2 : (Set<Map.Entry>) cachedEntry.headerMap.entrySet()) {
                                    if (!treeSet.contains(entry2.getKey())) {
                                        arrayList.add(new HeaderPair((String) entry2.getKey(), (String) entry2.getValue()));
                                    }
                                }
                            }
                            response = new FetchedResponse(304, cachedEntry.data, true, lifetime, arrayList);
                        }
                        return response;
                    }
                    // The body is copied through a 1024-byte buffer from the pool into a
                    // PooledByteStream, which is sized from the transport's content length.
                    InputStream inputStream = httpStack.getContent();
                    if (inputStream != null) {
                        int sizeHint = httpStack.contentLength;
                        BufferPool pool = (BufferPool) target;
                        PooledByteStream bytes = new PooledByteStream(pool, sizeHint);
                        byte[] buffer = null;
                        try {
                            buffer = pool.acquire(1024);
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                bytes.write(buffer, 0, read);
                            }
                            responseData = bytes.toByteArray();
                        } finally {
                            // Runs on both success and read failure: the stream is closed, and a
                            // failure to close is ignored; then the buffer goes back to the pool
                            // and the byte stream is closed.
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                String tag = NetLog.tag;
                            }
                            pool.release(buffer);
                            bytes.close();
                        }
                    } else {
                        // A response without a content stream yields an empty array, not null, so
                        // a later status failure still counts as having a body.
                        responseData = new byte[0];
                    }
                } catch (IOException e) {
                    // A transport or read failure leaves responseData null, which later selects
                    // the network retry when a response object exists, or NoConnectionFailure when
                    // none does.
                    failure = e;
                    responseData = null;
                    break attemptBlock;
                }
                try {
                    long lifetime = SystemClock.elapsedRealtime() - requestStart;
                    String tag = NetLog.tag;
                    // Only slow requests are logged, measured from before the first attempt; e.g.
                    // a second attempt that finishes 3400 ms after the start is logged even if it
                    // alone took 500 ms.
                    if (lifetime > 3000L) {
                        String message = "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]";
                        Object[] args = new Object[5];
                        args[0] = attempt;
                        args[1] = Long.valueOf(lifetime);
                        args[2] = responseData != null ? Integer.valueOf(responseData.length) : "null";
                        args[3] = Integer.valueOf(responseCode);
                        args[4] = Integer.valueOf(attempt.retryPolicy.retryCount);
                        NetLog.debug(message, args);
                    }
                    // Any status outside 200..299 becomes an IOException caught just below.
                    // responseData is set on this path, so classification uses the status code;
                    // e.g. 404 ends as ClientFailure.
                    if (responseCode < 200 || responseCode > 299) {
                        throw new IOException();
                    }
                    return new FetchedResponse(responseCode, responseData, false, SystemClock.elapsedRealtime() - requestStart, result);
                } catch (IOException e) {
                    failure = e;
                }
            }
            // The label becomes part of the retry or give-up event text, and the payload is the
            // failure thrown when retries run out.
            CompositeHelper retryReason;
            // Timeouts are checked first and are retried under "socket" whether or not a response
            // object exists.
            if (failure instanceof SocketTimeoutException) {
                retryReason = new CompositeHelper("socket", new TimeoutFailure());
            } else {
                // A malformed URL cannot succeed on retry, so it escapes as an unchecked
                // RuntimeException naming the URL.
                if (failure instanceof MalformedURLException) {
                    String valueOf = String.valueOf(attempt.url);
                    throw new RuntimeException("Bad URL ".concat(valueOf), failure);
                }
                // No response object means nothing was received, so the failure ends at once as
                // NoConnectionFailure without touching the retry policy.
                if (httpStack == null) {
                    throw new NoConnectionFailure(failure);
                }
                int statusCode = httpStack.statusCode;
                NetLog.error("Unexpected response code %d for %s", Integer.valueOf(statusCode), attempt.url);
                // A body exists only on the non-2xx path. A read failure after the status arrived
                // leaves it null and is retried as a network failure instead.
                if (responseData != null) {
                    List headers = httpStack.getHeaders();
                    FetchedResponse response = new FetchedResponse(statusCode, responseData, false, SystemClock.elapsedRealtime() - requestStart, headers);
                    // 401 and 403 are retried with an AuthFailure carrying the response. Other 4xx
                    // throw ClientFailure. Every other status with a body, such as 500 or a 302,
                    // throws ServerFailure. Neither of these throws is retried.
                    if (statusCode != 401 && statusCode != 403) {
                        if (statusCode >= 400 && statusCode <= 499) {
                            throw new ClientFailure(response);
                        }
                        throw new ServerFailure(response);
                    }
                    retryReason = new CompositeHelper("auth", new AuthFailure(response));
                } else {
                    retryReason = new CompositeHelper("network", new NetworkFailure());
                }
            }
            // The policy belongs to the request, so its count and timeout carry over between
            // passes of this loop.
            BackoffPolicy policy = attempt.retryPolicy;
            // Read before the policy changes below and used only in the event text.
            int timeoutMs = attempt.getTimeoutMs();
            try {
                Object error = retryReason.delegate;
                // Each failure adds one to retryCount and doubles timeoutMs; e.g. 2500 becomes
                // 5000.
                int attemptCount = ++policy.retryCount;
                int currentTimeout = policy.timeoutMs;
                policy.timeoutMs = currentTimeout + (int) (float) currentTimeout;
                // Once the new count exceeds 1, the stored failure is thrown. Starting from a
                // count of 0, the first failure retries and the second gives up.
                if (attemptCount > 1) {
                    throw (RequestFailure) error;
                }
            } catch (RequestFailure giveUp) {
                // The catch only records a give-up event before rethrowing the same failure to the
                // caller.
                attempt.addEvent(String.format("%s-timeout-giveup [timeout=%s]", retryReason.target, Integer.valueOf(timeoutMs)));
                throw giveUp;
            }
            // Records the retry and loops, rebuilding the headers and response state for the next
            // attempt.
            attempt.addEvent(String.format("%s-retry [timeout=%s]", retryReason.target, Integer.valueOf(timeoutMs)));
        }
    }

    /**
     * A NumberKeyListener or an existing WrappingKeyListener is returned unchanged, and null stays
     * null. Any other listener is wrapped once, so repeated calls do not stack wrappers.
     */
    public final KeyListener wrapKeyListener(KeyListener listener) {
        return (isNotNumberKeyListener(listener) && !(listener instanceof WrappingKeyListener)) ? listener == null ? null : listener instanceof NumberKeyListener ? listener : new WrappingKeyListener(listener) : listener;
    }

    /**
     * Null stays null and a WrappingInputConnection is returned as is. Any other connection is
     * wrapped around the text view held by the EditTextBinding, so this needs the EditText
     * constructor.
     */
    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return inputConnection == null ? null : inputConnection instanceof WrappingInputConnection ? inputConnection : new WrappingInputConnection((TextView) ((EditTextBinding) target).textView, inputConnection);
    }

    /**
     * Needs the EditText instance. Reads one boolean attribute from the EditText's style,
     * defaulting to true when it is absent, and copies it into the binding's watcher state only
     * when it differs.
     */
    public final void readStyledAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = ((EditText) this.delegate).getContext().obtainStyledAttributes(attributeSet, Styleables.EDIT_TEXT, defStyleAttr, 0);
        boolean enabled;
        try {
            boolean hasValue = typedArray.hasValue(14);
            enabled = true;
            if (hasValue) {
                enabled = typedArray.getBoolean(14, true);
            }
        } finally {
            // The TypedArray is recycled in finally, so it goes back even if reading the attribute
            // throws.
            typedArray.recycle();
        }
        TextWatcherState watcherState = (TextWatcherState) ((EditTextBinding) this.target).watcher;
        // An unchanged value leaves the watcher state untouched.
        if (watcherState.enabled != enabled) {
            watcherState.enabled = enabled;
            if (enabled) {
                TextProcessor.get();
                throw null;
            }
        }
    }

    /**
     * Each dispatchOnFragment method has this shape. getClass() throws for a null fragment. If
     * this manager's fragment has a parent, the same event goes to the parent's manager dispatcher
     * with isDirectCall true, so ancestors see it before this manager's own listeners are looked
     * at.
     */
    public final void dispatchOnFragmentPreCreated(ManagedFragment fragment, Bundle savedInstanceState, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentPreCreated(fragment, savedInstanceState, true);
        }
        // The list is a CopyOnWriteArrayList, so the iterator walks a snapshot and registrations
        // made during dispatch do not disturb it.
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Unlike most dispatchers, this one first reads the host's context, so the manager must have a
     * host.
     */
    public final void dispatchOnFragmentAttached(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        FragmentController fragmentManager = (FragmentController) this.delegate;
        Context context = fragmentManager.host.context;
        ManagedFragment parentFragment = fragmentManager.parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentAttached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Passes the saved-state bundle unchanged to the parent manager's dispatcher.
     */
    public final void dispatchOnFragmentCreated(ManagedFragment fragment, Bundle savedInstanceState, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentCreated(fragment, savedInstanceState, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the started event, with no extra arguments.
     */
    public final void dispatchOnFragmentStarted(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentStarted(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the resumed event.
     */
    public final void dispatchOnFragmentResumed(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentResumed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the paused event.
     */
    public final void dispatchOnFragmentPaused(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentPaused(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Like dispatchOnFragmentAttached, this reads the host's context first, so the manager must
     * have a host.
     */
    public final void dispatchOnFragmentPreAttached(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        FragmentController fragmentManager = (FragmentController) this.delegate;
        Context context = fragmentManager.host.context;
        ManagedFragment parentFragment = fragmentManager.parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentPreAttached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Forwards the outState bundle the parent's listeners would write into.
     */
    public final void dispatchOnFragmentSaveInstanceState(ManagedFragment fragment, Bundle outState, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentSaveInstanceState(fragment, outState, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the stopped event.
     */
    public final void dispatchOnFragmentStopped(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentStopped(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Passes the saved-state bundle to the parent manager's dispatcher.
     */
    public final void dispatchOnFragmentActivityCreated(ManagedFragment fragment, Bundle savedInstanceState, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentActivityCreated(fragment, savedInstanceState, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the destroyed event.
     */
    public final void dispatchOnFragmentDestroyed(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the detached event.
     */
    public final void dispatchOnFragmentDetached(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentDetached(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    public final void dispatchOnFragmentViewCreated(ManagedFragment fragment, View view, Bundle savedInstanceState, boolean isDirectCall) {
        fragment.getClass();
        // The view is null-checked as well as the fragment before anything is forwarded.
        view.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentViewCreated(fragment, view, savedInstanceState, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same upward forwarding for the view-destroyed event.
     */
    public final void dispatchOnFragmentViewDestroyed(ManagedFragment fragment, boolean isDirectCall) {
        fragment.getClass();
        ManagedFragment parentFragment = ((FragmentController) this.delegate).parentFragment;
        if (parentFragment != null) {
            parentFragment.getParentManager().lifecycleDispatcher.dispatchOnFragmentViewDestroyed(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.target).iterator();
        it.getClass();
        if (it.hasNext()) {
            LifecycleListenerHolder holder = (LifecycleListenerHolder) it.next();
            if (isDirectCall) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Label and payload pair. executeWithRetry uses it for a retry reason (label text plus
     * failure), and createSession reads it as a session id and metadata.
     */
    public CompositeHelper(String label, Object payload) {
        target = label;
        delegate = payload;
    }

    /**
     * Stores the two helper objects directly in their slots.
     */
    public CompositeHelper(HelperDelegate helperDelegate, HelperTarget helperTarget) {
        delegate = helperDelegate;
        target = helperTarget;
    }

    /**
     * Weak keys let pending entries that nothing else references drop out of the maps without
     * explicit removal. Each map is synchronized, and completeAllPending also locks it while
     * copying.
     */
    public CompositeHelper() {
        delegate = DesugarCollections.synchronizedMap(new WeakHashMap<>());
        target = DesugarCollections.synchronizedMap(new WeakHashMap<>());
    }

    /**
     * Wraps the single animator in a new AnimatorSet; target stays null.
     */
    public CompositeHelper(Animator animator) {
        target = null;
        delegate = new AnimatorSet();
        ((AnimatorSet) delegate).play(animator);
    }

    /**
     * The listener list starts empty and is copy-on-write, so the dispatchers can iterate it while
     * other code adds listeners.
     */
    public CompositeHelper(FragmentController fragmentManager) {
        delegate = fragmentManager;
        target = new CopyOnWriteArrayList<>();
    }

    @Deprecated
    public CompositeHelper(LegacyHttpStack legacyStack) {
        // The pool is created per instance and supplies read buffers for executeWithRetry; the
        // adapter lets the legacy stack be called through the HttpTransport cast there.
        BufferPool pool = new BufferPool();
        delegate = new LegacyStackAdapter(legacyStack);
        target = pool;
    }

    /**
     * The binding is built from the same EditText that delegate holds.
     */
    public CompositeHelper(EditText editText) {
        delegate = editText;
        target = new EditTextBinding(editText);
    }
}
