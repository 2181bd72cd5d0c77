package com.garronex.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app from its splash, then runs the steps of -Dplay="..." (tap X Y;
 * drag X1 Y1 X2 Y2; back; wait S) and after each prints the stage, its visible actors and the ad
 * SDK's log lines. Run with mvn -q test -Dtest=Play -Dplay="tap 480 245; wait 1".
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        Phone.start();
        print("launch");
        for (String step : System.getProperty("play", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
                case "tap": Phone.tap(f(w[1]), f(w[2])); break;
                case "drag": Phone.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
                case "back": Phone.back(); break;
                case "wait": Phone.waitFor(f(w[1])); break;
                case "": continue;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            print(step.trim());
        }
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    private static void print(String step) {
        StringBuilder out = new StringBuilder("== " + step + " -> " + Phone.stage().getClass().getSimpleName() + "\n");
        for (Actor actor : Phone.actors()) {
            int depth = 0;
            for (Actor a = actor.getParent(); a != Phone.stage().getRoot(); a = a.getParent()) depth++;
            out.append("  ".repeat(depth + 1)).append(actor.getClass().getSimpleName()).append(' ').append(Phone.name(actor))
                    .append(String.format(" %.0f %.0f %.0f %.0f%n", actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight()));
        }
        for (String line : Phone.sdkLog()) out.append("  SDK ").append(line).append('\n');
        System.out.print(out);
    }
}
