/*
 * Runs a fullscreen, non-interactive dream that shows a view tree built and driven by the
 * controller stored under key 1 of the MainController's controller map. The onCreate,
 * onAttachedToWindow and onDestroy overrides have that controller connect, build the view and load
 * the first image, and stop. The dreaming start and stop callbacks share the session start time
 * stored on the MainController, which is used to log how long the session lasted. Every override
 * reads the MainController through getMainController, so the mainController field must be assigned
 * before any lifecycle callback runs.
 */
package com.google.android.backdrop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import java.time.Duration;
import java.time.Instant;

import java.util.Map;

import unnamed.AppLogger;
import unnamed.BackdropDreamService;
import unnamed.BackdropEvent;
import unnamed.BackdropFlags;
import unnamed.ClearcutEventLogger;
import unnamed.ClearcutLogCallback;
import unnamed.DefaultBackdropController;
import unnamed.EventType;
import unnamed.FutureCoroutine;
import unnamed.FutureUtils;
import unnamed.IndexedFunction;
import unnamed.IndexedRunnable;
import unnamed.LogApi;
import unnamed.MainController;
import unnamed.MessageBuilder;
import unnamed.SameThreadExecutor;
import unnamed.StateMachineContinuation;
import unnamed.UserInfoRepository;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

/** Backdrop dream service. */
public final class Backdrop extends BackdropDreamService {

  private static final AppLogger logger = AppLogger.forClassName("com/google/android/backdrop/Backdrop");

  /**
   * Must be assigned before the first lifecycle callback; getMainController throws when it is
   * still null.
   */
  public MainController mainController;

  /** Lets the wake-up animation's end action reach the superclass implementation. */
  public static final Unit callSuperOnWakeUp(Backdrop backdrop) {
    backdrop.superOnWakeUp();
    return Unit.INSTANCE;
  }

  /**
   * Throws UninitializedPropertyAccessException when mainController was never assigned; the null
   * return is reached only if that call returns.
   */
  public final MainController getMainController() {
    MainController mainController = this.mainController;
    if (mainController != null) {
      return mainController;
    }
    Intrinsics.throwUninitializedPropertyAccessException("mainController");
    return null;
  }

  /**
   * A null event logs null for both the key code and the repeat count instead of throwing; the
   * event is always passed on to the superclass unchanged.
   */
  @Override
  public final boolean dispatchKeyEvent(KeyEvent event) {
    ((LogApi) logger.atInfo().withSourceLocation("com/google/android/backdrop/Backdrop", "dispatchKeyEvent", 36,
        "Backdrop.kt")).log("dispatchKeyEvent %d, %d", event != null ? event.getKeyCode() : null,
        event != null ? event.getRepeatCount() : null);
    DefaultBackdropController controller = (DefaultBackdropController) getMainController().controllers.get(1);
    return super.dispatchKeyEvent(event);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    setFullscreen(true);
    setInteractive(false);

    MainController mainController = getMainController();
    // A rootView left from an earlier attach is reused, so the layout is inflated and the
    // controller's view created once per MainController.
    if (mainController.rootView != null) {
      ((LogApi) MainController.logger.atInfo().withSourceLocation(
          "com/google/android/backdrop/main/MainController", "prepareView", 50,
          "MainController.kt")).log("view already prepared");
    } else {
      LayoutInflater inflater = LayoutInflater.from(mainController.context);
      // Inflating with no parent and attachToRoot false returns the layout's own root; the cast
      // below fails if that root is not a ViewGroup.
      View inflated = inflater.inflate(R.layout.main_layout, null, false);
      mainController.rootView = (ViewGroup) inflated;
      Map controllers = mainController.controllers;
      DefaultBackdropController controller = (DefaultBackdropController) controllers.get(1);
      if (controller != null) {
        controller.createView();
      }
      ViewGroup root = mainController.rootView;
      if (root != null) {
        DefaultBackdropController viewController = (DefaultBackdropController) controllers.get(1);
        // Index 0 puts the controller's view first among the root's children, so it is drawn
        // beneath the views from the layout.
        root.addView(viewController != null ? viewController.getRootView() : null, 0);
      }
    }

    View view = getMainController().rootView;
    if (view != null) {
      // A View can have only one parent, so a reused root still attached to an earlier window is
      // detached first; otherwise setContentView would throw IllegalStateException.
      ViewParent parent = view.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(view);
      }
    }
    setContentView(view);
    DefaultBackdropController controller = (DefaultBackdropController) getMainController().controllers.get(1);
    if (controller != null) {
      // The first image is requested only after the view tree is set as content, so it loads into
      // views that are already attached.
      controller.loadFirstImage();
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // Runs after the superclass onCreate; if no controller is stored under key 1, the device
    // connection is skipped.
    DefaultBackdropController controller = (DefaultBackdropController) getMainController().controllers.get(1);
    if (controller != null) {
      controller.connectDevice();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The controller is stopped after the superclass teardown; a missing controller is skipped.
    DefaultBackdropController controller = (DefaultBackdropController) getMainController().controllers.get(1);
    if (controller != null) {
      controller.stop();
    }
  }

  @Override
  public final void onDreamingStarted() {
    ((LogApi) logger.atInfo().withSourceLocation("com/google/android/backdrop/Backdrop", "onDreamingStarted", 45,
        "Backdrop.kt")).log("onDreamingStarted");
    super.onDreamingStarted();

    MainController mainController = getMainController();
    Instant now = Instant.now();
    // The start time must be stored here; onDreamingStopped fails as uninitialized when it is
    // missing.
    mainController.sessionStartTime = now;
    // Starts a coroutine over the logger's user info repository in that repository's scope, and
    // routes its future to ClearcutLogCallback on the completing thread.
    ClearcutEventLogger clearcutEventLogger = mainController.eventLogger;
    UserInfoRepository userInfoRepository = clearcutEventLogger.userInfoRepository;
    StateMachineContinuation block = new StateMachineContinuation(userInfoRepository, null, 1);
    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
    CoroutineStart start = CoroutineStart.DEFAULT;
    // CoroutineStart.DEFAULT is not lazy, so this throw is not reached with the value set above.
    if (start.isLazy()) {
      String startName = start.name();
      throw new IllegalArgumentException(startName.concat(" start is not supported"));
    }
    CoroutineContext taskContext = CoroutineContextKt.newCoroutineContext(userInfoRepository.scope, emptyContext);
    FutureCoroutine coroutine = new FutureCoroutine(taskContext);
    start.invoke(block, coroutine, coroutine);
    FutureUtils.addCallback(coroutine.future, new ClearcutLogCallback(clearcutEventLogger),
        SameThreadExecutor.INSTANCE);
  }

  @Override
  public final void onDreamingStopped() {
    super.onDreamingStopped();

    MainController mainController = getMainController();
    ClearcutEventLogger clearcutEventLogger = mainController.eventLogger;
    // Without a prior onDreamingStarted this field is null and the call below throws.
    Instant instant = mainController.sessionStartTime;
    if (instant == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sessionStartTime");
      instant = null;
    }
    // For example, a start at 10:00:00.000 and a stop at 10:00:05.250 give 5250 milliseconds.
    Duration between = Duration.between(instant, Instant.now());
    int eventCode = EventType.DREAM_SESSION_ENDED;
    MessageBuilder createBuilder = (MessageBuilder) BackdropEvent.DEFAULT_INSTANCE.newBuilder();

    long sessionId = clearcutEventLogger.sessionId;
    // The built event is copied before each field write whenever its instance is not mutable.
    if (!createBuilder.instance.isMutable()) {
      createBuilder.copyOnWrite();
    }
    BackdropEvent sessionLog = (BackdropEvent) createBuilder.instance;
    // Bit 1 is set together with the session id and bit 2 together with the duration, marking each
    // field as set.
    sessionLog.bitField0 = 1 | sessionLog.bitField0;
    sessionLog.sessionId = sessionId;
    long millis = between.toMillis();
    if (!createBuilder.instance.isMutable()) {
      createBuilder.copyOnWrite();
    }
    BackdropEvent durationLog = (BackdropEvent) createBuilder.instance;
    durationLog.bitField0 |= 2;
    durationLog.durationMillis = millis;

    clearcutEventLogger.logEvent(eventCode, createBuilder);
  }

  @Override
  public final void onWakeUp() {
    MainController mainController = getMainController();
    // super.onWakeUp is not called directly here; the only path built in this method is the end
    // action of the fade-in. When the root view or the hidden view is missing, no animation and no
    // end action is set up.
    IndexedFunction onFadeInEnd = new IndexedFunction(this, 11);
    ViewGroup rootView = mainController.rootView;
    if (rootView != null) {
      ImageView hiddenView = (ImageView) rootView.findViewById(R.id.hidden_view);
      if (hiddenView != null) {
        // Starting from alpha 0 and then making the view visible keeps it from flashing at full
        // opacity before the fade starts.
        hiddenView.setAlpha(0.0f);
        hiddenView.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = hiddenView.animate();
        Context viewContext = hiddenView.getContext();
        // The fade length comes from BackdropFlags for the view's context.
        animator.setDuration(BackdropFlags.getFadeInMs(viewContext)).alpha(1.0f)
            .withEndAction(new IndexedRunnable(onFadeInEnd, 8));
      }
    }
  }

  private void superOnWakeUp() {
    super.onWakeUp();
  }
}
