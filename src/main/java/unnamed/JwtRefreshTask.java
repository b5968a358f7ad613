/*
 * Timer job that createView schedules every 30 minutes. It runs on the Timer's thread, clears the
 * controller's currentUrl and asks setupClient for a new JWT.
 */
package unnamed;

import java.util.TimerTask;

public final class JwtRefreshTask extends TimerTask {
    final DefaultBackdropController controller;

    public JwtRefreshTask(DefaultBackdropController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ((LogApi) DefaultBackdropController.logger.atInfo().withSourceLocation("com/google/android/backdrop/experience/classic/DefaultBackdropController$mRefreshJwtTask$1", "run", 78, "DefaultBackdropController.kt")).log("Refreshing jwt token.");
        controller.currentUrl = null;
        controller.setupClient.sendGetJwtRequest();
    }
}
