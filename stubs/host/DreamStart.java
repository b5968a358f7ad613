// The start (not part of the app): runs the screensaver in Robolectric as the platform would and
// prints what a person would see and what happened. Its input is the properties file named by
// -Dbackdrop.input (see start.properties beside it).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.backdrop.Backdrop;
import com.google.android.backdrop.R;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewHost.class)
public class DreamStart {
    private int logsShown;
    private int eventsShown;

    @Test
    public void run() throws Exception {
        Properties input = new Properties();
        try (Reader reader = new FileReader(System.getProperty("backdrop.input", "stubs/start.properties"))) {
            input.load(reader);
        }
        for (String key : input.stringPropertyNames()) {
            if (key.startsWith("chromecast:")) {
                Host.setting(key, input.getProperty(key));
            }
        }
        Host.setNetwork(Boolean.parseBoolean(input.getProperty("network.connected", "true")));
        if (Boolean.parseBoolean(input.getProperty("userinfo.present", "true"))) {
            Host.installUserInfo(Boolean.parseBoolean(input.getProperty("userinfo.signed_in", "true")),
                    Boolean.parseBoolean(input.getProperty("userinfo.waa_enabled", "true")));
        }
        SetupService.start(input);
        if (!input.getProperty("auth.bind", "ok").equals("none")) {
            Host.installAuthProvider(input.getProperty("auth.bind", "ok").equals("refused"));
        }
        Duration step = Duration.ofMillis(Long.parseLong(input.getProperty("chromecast:fade_in_ms", "2000")) + 100);

        ServiceController<Backdrop> service = Host.startDream();
        Backdrop dream = service.get();
        WebViewHost web = Host.web(dream);
        Host.settle(web, step);
        Thread.sleep(500);
        Host.settle(web, step);
        report("Dreaming", dream, web);

        String after = input.getProperty("network.after");
        if (after != null) {
            Host.setNetwork(Boolean.parseBoolean(after));
            Host.settle(web, step);
            report("Network " + (Boolean.parseBoolean(after) ? "up" : "down"), dream, web);
        }

        Thread.sleep(Long.parseLong(input.getProperty("dream.seconds", "2")) * 1000);
        String key = input.getProperty("wake.key");
        if (key != null) {
            System.out.println("key " + key + " handled: "
                    + dream.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Integer.parseInt(key))));
        } else {
            dream.onWakeUp();
        }
        Host.settle(web, step);
        dream.onDreamingStopped();
        Host.settle(web, step);
        report("Woken up and stopped", dream, web);
        service.destroy();
        Host.settle(null, step);
        report("Destroyed", dream, web);
        System.out.println("Setup service received: " + SetupService.requests);
    }

    private void report(String title, Backdrop dream, WebViewHost web) {
        StringBuilder text = new StringBuilder("\n=== ").append(title).append(" ===\n");
        ViewGroup root = dream.getMainController().rootView;
        for (int id : new int[] {R.id.hidden_view, R.id.image_view, R.id.webview, R.id.error_text}) {
            View view = root.findViewById(id);
            text.append(String.format("view %-12s ", Host.app().getResources().getResourceEntryName(id)))
                    .append(view == null ? "not in the window" : describe(view)).append('\n');
        }
        ImageView background = root.findViewById(R.id.image_view);
        Drawable drawable = background == null ? null : background.getDrawable();
        text.append("background: ").append(drawable == null ? "none"
                : Host.app().getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId())).append('\n');
        text.append("WebView last URL: ").append(web.getLastLoadedUrl()).append('\n');
        TextView error = root.findViewById(R.id.error_text);
        text.append("error text: ").append(error == null ? "" : error.getText()).append('\n');
        List<String> events = web.events.subList(eventsShown, web.events.size());
        eventsShown = web.events.size();
        text.append("web loads:\n");
        events.forEach(event -> text.append("  ").append(event).append('\n'));
        text.append("analytics written:\n");
        ShadowLog.getLogsForTag("LogClient").forEach(item -> text.append("  ").append(item.msg).append('\n'));
        text.append("app log:\n");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (item.type >= Log.INFO && !item.tag.equals("LogClient")) {
                text.append("  ").append(item.tag).append(": ").append(item.msg.split("\n")[0]).append('\n');
            }
        }
        logsShown = logs.size();
        System.out.println(text);
    }

    private static String describe(View view) {
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
        return visibility + ", alpha " + view.getAlpha();
    }
}
