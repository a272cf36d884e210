package com.talrivel.newdemo;

import backend.DemoServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs the server stand-in, launches the app under Robolectric as a phone does, then follows the steps
 * given on the command line (see {@link Phone}), printing the screen after each. Its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Services.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore runs the class without arguments, so the steps travel in a property, one
        // argument per line.
        System.setProperty("start.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            // runClasses prints nothing by itself, so failures would otherwise go unseen.
            System.out.println(failure.getTrace());
        }
        // The exit code tells a calling script whether every step ran.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static DemoServer server;

    /** Before the app starts, so that it finds the server through its setting. */
    @BeforeClass
    public static void serve() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void start() {
        Phone phone = Phone.launch(server);
        System.out.print(phone.screen());
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            // With no arguments the property is "", which splits into one empty step; empty steps
            // are skipped.
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                System.out.print(phone.step(step));
            }
        }
    }
}
