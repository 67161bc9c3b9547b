/*
 * Runs as a JUnit test so that Robolectric can host the app, turning the -Dsteps string into
 * AppDriver calls and recording each resulting screen.
 */
package com.normevo.greyocc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app at its launcher under Robolectric and applies the steps given in -Dsteps,
 * separated by ';': "type:ID=TEXT", "click:ID_OR_TEXT", "back". After each step it prints the
 * screen's visible text and saves a screenshot to target/screens/N.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launcher {

    @Test
    public void run() throws Exception {
        // Created before anything else because the start screen is saved there as 0.png.
        new java.io.File("target/screens").mkdirs();
        AppDriver app = new AppDriver().start();
        show(app, 0, "start");
        // Without -Dsteps the empty string splits into one blank piece that is skipped, so only
        // the start screen is recorded.
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("type:")) {
                // Splitting with a limit of 2 keeps any later '=' in the text: "type:note=a=b"
                // types "a=b" into note.
                String[] idText = step.substring(5).split("=", 2);
                app.type(idText[0], idText[1]);
            } else if (step.startsWith("click:")) {
                app.click(step.substring(6));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            // n counts only the steps actually run, so skipped blanks leave no gaps in the
            // screenshot numbers.
            show(app, ++n, step);
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        System.out.println("== " + n + " " + step + " -> " + app.current().getClass().getSimpleName());
        System.out.print(app.screenText());
        app.screenshot("target/screens/" + n + ".png");
    }
}
