package server;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.ui.view.PrivacyDialogNewVersion;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The replacement of the app's servers for a test of a job: it serves the data that the test gives (a
 * folder of data files, written here), and this JVM's https requests go to it. A test class starts it
 * before the app boots (in @BeforeClass), since the app's HTTP client takes the JVM's trust store when
 * the boot builds it.
 */
public final class Replacement {
    private Replacement() {
    }

    /** Files as name, JSON text pairs (channels.json, items.json, ...). */
    public static NewsServer start(String... files) throws Exception {
        File dir = Files.createTempDirectory("news-data").toFile();
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(dir, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        NewsServer server = new NewsServer(dir);
        server.start(0);
        server.pointJvmAtThis();
        return server;
    }

    /** The app's launcher, after the user agrees to the first-run privacy dialog. */
    public static CarHomeActivity openLauncher() {
        // The device log at start reads this process's /proc entry, and the host's default pid is 0.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // The app's own crash recovery would re-enter the main loop and block the test: a crash of any thread is logged.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> System.err.println("CRASH " + e));
        CarHomeActivity home = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialogNewVersion) {
                ((PrivacyDialogNewVersion) f).agreeButton.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Runs the main looper until the condition holds (the answers arrive on it), for at most 20 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("not answered in time");
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
