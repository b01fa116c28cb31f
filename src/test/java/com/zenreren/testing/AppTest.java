package com.zenreren.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenreren.login.R;
import com.zenreren.aikfc.base.utils.MKUtils;
import com.zenreren.login.activity.LoginActivity;
import com.zenreren.login.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.backend.BackendStandIn;

/**
 * Runs the app as its manifest joins it (Application App, real activities and routes) against the
 * backend stand-in, which the setting "backend.url" points every server address at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        // a new process: the app's store helper holds the store of this test's App, not an earlier one's
        MKUtils.INSTANCE.setMmkv(com.tencent.mmkv.MMKV.defaultMMKV());
        System.setProperty("backend.url", BackendStandIn.start(new File("stubs/backend/seed")));
    }

    /** Starts the stand-in anew on a copy of the seed in which the file at `file` holds `content`. */
    protected static void seedWith(String file, String content) throws Exception {
        Path src = Paths.get("stubs/backend/seed"), seed = Files.createTempDirectory("seed");
        try (Stream<Path> all = Files.walk(src)) {
            for (Path p : (Iterable<Path>) all::iterator) Files.copy(p, seed.resolve(src.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.write(seed.resolve(file), content.getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.url", BackendStandIn.start(seed.toFile()));
    }

    @After
    public void stopBackend() throws Exception {
        // App.onCreate starts Koin in the JVM-wide context; each test's App starts it anew
        ContextFunctionsKt.stopKoin();
        // a new process starts without the singletons that hold this test's folders: the login library's
        // file manager and FileProvider's path roots
        java.lang.reflect.Field f = com.zenreren.cpbase.authentication.base.FileManager.class.getDeclaredField("fileManager");
        f.setAccessible(true);
        f.set(null, null);
        f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
        BackendStandIn.stop();
        System.clearProperty("backend.url");
    }

    /** The program's start after consent was given earlier: the splash looks up the server addresses and offers the login. */
    protected static void startApp() throws Exception {
        MKUtils.INSTANCE.encode("IS_FIRST_ENTER", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.group_login).getVisibility() == View.VISIBLE);
    }

    /** Logs in through LoginActivity (account + password) as a user does; gives the Intent it starts next. */
    protected static Intent login(String account, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("LoginWay", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.tv_account)).setText(account);
        ((EditText) login.findViewById(R.id.tv_password)).setText(password);
        press(login.findViewById(R.id.btn_agreement));
        press(login.findViewById(R.id.btn_account_login));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the view as a finger would, on the drawn screen: fails when it has no room on screen. */
    protected static void press(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(v + " is not on screen", Screen.onScreen(v));
        v.performClick();
    }

    /** Runs the main looper (its delayed posts too) until done says yes, for at most 60 s; gives done's last answer. */
    protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    /** The text of the latest toast, plain or shown in a custom view (hjq ToastUtils), or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View v = toast.getView();
        if (v == null) return ShadowToast.getTextOfLatestToast();
        TextView t = v instanceof TextView ? (TextView) v : v.findViewById(android.R.id.message);
        return String.valueOf(t.getText());
    }
}
