package com.zenreren.testing;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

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
        System.setProperty("backend.url", BackendStandIn.start(new File("stubs/backend/seed")));
    }

    @After
    public void stopBackend() {
        // App.onCreate starts Koin in the JVM-wide context; each test's App starts it anew
        ContextFunctionsKt.stopKoin();
        BackendStandIn.stop();
        System.clearProperty("backend.url");
    }
}
