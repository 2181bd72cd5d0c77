/*
 * Tests three actors in a running game. The parent check on the settings stage switches child mode
 * only on a right two-digit answer. An ActorEffect leaves the stage and returns to its pool when
 * it ends. ImageFont maps characters to cells of a strip and keeps its anchor point as the text
 * changes.
 */
package net.pellalia.little.actors;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.garronex.game.MainActivity;
import com.garronex.game.Phone;

import net.pellalia.little.stages.StageSetting;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActorsTest {
    @Test
    public void parentCheckTogglesChildModeOnARightAnswerOnly() {
        MainActivity a = Phone.start();
        // Seeding MathUtils.random gives the same question on each run.
        MathUtils.random.setSeed(1);
        Phone.tapOn(Phone.find("images/btn_options.png"));
        StageSetting settings = (StageSetting) Phone.stage();
        // btn_parent is made visible so it can be tapped. parent1 goes with child mode off, and
        // parent0 with it on.
        settings.btn_parent.setVisible(true);
        assertEquals("images/btn_parent1.png", Phone.name(settings.btn_parent));

        List<String> sounds = Phone.played;
        sounds.clear();
        // A right answer plays tick and shows right.png, and after 1.2 s the check has closed and
        // child mode has flipped. A wrong one plays cha and flips nothing.
        answer(settings, true);
        assertEquals(Arrays.asList("sounds/tick.mp3"), sounds);
        assertNotNull(Phone.find("images/right.png"));
        Phone.waitFor(1.2f);
        assertNull(parentMode());
        assertTrue(a.isChildMode());
        assertEquals("images/btn_parent0.png", Phone.name(settings.btn_parent));

        answer(settings, false);
        assertEquals(Arrays.asList("sounds/tick.mp3", "sounds/cha.mp3"), sounds);
        assertNotNull(Phone.find("images/wrong.png"));
        Phone.waitFor(1.2f);
        assertTrue(a.isChildMode());
        answer(settings, true);
        Phone.waitFor(1.2f);
        assertFalse(a.isChildMode());
        assertEquals("images/btn_parent1.png", Phone.name(settings.btn_parent));

        // Closing the check with btn_close leaves child mode unchanged.
        Phone.tapOn(settings.btn_parent);
        Phone.tapOn(Phone.find("images/btn_close.png"));
        Phone.waitFor(0.2f);
        assertNull(parentMode());
        assertFalse(a.isChildMode());
    }

    private static ParentMode parentMode() {
        for (Actor actor : Phone.stage().getActors())
            if (actor instanceof ParentMode) return (ParentMode) actor;
        return null;
    }

    /** Opens the parent check and keys in its answer, or a wrong one. */
    private static void answer(StageSetting settings, boolean right) {
        Phone.tapOn(settings.btn_parent);
        // A wrong answer is the right one plus one. The number is keyed as two digits, tens then
        // units, so 47 taps 4 and then 7; this covers 0 to 99.
        int n = right ? parentMode().answer : parentMode().answer + 1;
        for (int digit : new int[]{n / 10, n % 10})
            for (Actor actor : Phone.actors())
                if (actor instanceof ParentMode.NumberButton && ((ParentMode.NumberButton) actor).number == digit) {
                    Phone.tapOn(actor);
                    // Stops at the first matching key, so each digit is tapped only once.
                    break;
                }
    }

    @Test
    public void anEffectWithContinuousEmittersEndsAndGoesBackToItsPool() {
        Phone.start();
        ParticleEffect star = Phone.game().getParticleEffect("particle/star");
        // With a continuous emitter the particles never run out on their own, yet the effect must
        // still end within one second.
        star.getEmitters().first().setContinuous(true);
        // newObject returns null because the pool only receives the freed effect; getFree of 1
        // shows that it came back.
        Pool<ActorEffect> pool = new Pool<ActorEffect>() {
            @Override
            protected ActorEffect newObject() {
                return null;
            }
        };
        ActorEffect effect = new ActorEffect(pool, star);
        Phone.stage().addActor(effect);
        effect.play(100, 100);
        Phone.waitFor(1);
        assertNull(effect.getParent());
        assertEquals(1, pool.getFree());
    }

    @Test
    public void imageFontMapsCharactersToCellsAndKeepsItsAnchor() {
        Phone.start();
        TextureRegion strip = Phone.game().getTextureRegion("images/num_select.png");
        ImageFont font = new ImageFont(strip, 10);
        String chars = "0123456789/-xks";
        for (int i = 0; i < chars.length(); i++)
            assertEquals(i, font.getIndex(chars.substring(i, i + 1)));
        // A character outside the set maps to cell 0.
        assertEquals(0, font.getIndex("a"));

        // A cell is the strip width over 10, so "123" is 3 cells wide. The point given to pos
        // holds after setText, whether the centre, the right edge or the left edge is at 100.
        float cell = strip.getRegionWidth() / 10;
        ImageFont centred = new ImageFont(strip, 10).pos(100, 50, Align.center).setText("123");
        assertEquals(3 * cell, centred.getWidth(), 0);
        assertEquals(100, centred.getX(Align.center), 0.01f);
        assertEquals(50, centred.getY(Align.center), 0.01f);
        assertEquals(100, new ImageFont(strip, 10).pos(100, 50, Align.right).setText("123").getRight(), 0.01f);
        assertEquals(100, new ImageFont(strip, 10).pos(100, 50, Align.left).setText("123").getX(), 0.01f);
    }
}
