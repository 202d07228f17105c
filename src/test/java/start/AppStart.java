package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app under Robolectric from the manifest's launcher intent, through the application class,
 * then performs the steps given in the system property "steps", separated by ';':
 * {@code tap:<view id name or text>}, {@code type:<view id name>=<text>}, {@code back}, {@code wait:<milliseconds>}.
 * After the start and after each step it prints the texts on the screen and writes a PNG of the window under
 * target/start/. Run it with {@code mvn test -Dtest=AppStart -Dsteps="..."} (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File outDir = new File("target/start");
    private Activity activity;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) throw new IllegalStateException("the manifest has no launcher activity");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric builds the application but not the manifest's content providers (the startup initializers
        // among them): they are set up here, as the system would at the start.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        outDir.mkdirs();
        settle(0);
        report(0, "start " + launcher.getName());
        String[] steps = System.getProperty("steps", "").split(";");
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            report(++n, step);
        }
    }

    private void perform(String step) throws InterruptedException {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap": {
                View view = find(arg);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) throw new IllegalArgumentException("no view to tap: " + arg);
                view.performClick();
                settle(0);
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View view = find(arg.substring(0, eq));
                if (!(view instanceof EditText)) throw new IllegalArgumentException("no field: " + arg);
                ((EditText) view).setText(arg.substring(eq + 1));
                settle(0);
                break;
            }
            case "back": {
                // the back key goes to the topmost window: a dialog if one is shown, else the activity
                List<View> roots = roots();
                View top = roots.isEmpty() ? activity.getWindow().getDecorView() : roots.get(roots.size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle(0);
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Lets the main looper run its due work, and real background threads run, for the given time. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, Math.max(millis, 1))));
            Thread.sleep(millis > 0 ? 20 : 0);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown()) roots.add(v);
        }
        return roots;
    }

    /** The view with this id name, else the view showing this text, topmost window first. */
    private View find(String key) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id != 0 ? roots.get(i).findViewById(id) : null;
            if (v != null && v.isShown()) return v;
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findText(roots.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    private View findText(View view, String text) {
        if (!view.isShown()) return null;
        // A text on a page that is laid out but scrolled off screen (e.g. a pager's other page) is not tapped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new Rect())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void collectTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private void report(int n, String step) throws IOException {
        List<View> roots = roots();
        List<String> texts = new ArrayList<>();
        for (View root : roots) collectTexts(root, texts);
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (root != decor) canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File(outDir, String.format("step-%02d.png", n));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== step " + n + ": " + step + (activity.isFinishing() ? " (the activity finished)" : ""));
        for (String t : texts) System.out.println("  " + t);
        System.out.println("  [" + png.getPath() + "]");
    }
}
