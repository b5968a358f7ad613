/*
 * Listener that fadeInContent attaches to the web view's fade-in. When the animation ends, it sets
 * the background image to GONE so the image neither draws behind the page nor takes layout space.
 * The other callbacks only null-check the animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class HideImageAnimatorListener implements Animator.AnimatorListener {
    final DefaultBackdropController controller;

    public HideImageAnimatorListener(DefaultBackdropController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        animator.getClass();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animator.getClass();
        ImageView imageView = controller.backgroundView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        animator.getClass();
    }
}
