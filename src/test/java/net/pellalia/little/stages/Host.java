package net.pellalia.little.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garronex.game.Phone;

import java.util.ArrayList;
import java.util.List;

/** What these tests add to Phone: the sound files played without their folder, counting actors. */
class Host {
    /** The sound files played since the last call, "sounds/" left off. */
    static List<String> played() {
        List<String> list = new ArrayList<>();
        for (String path : Phone.played) list.add(path.substring("sounds/".length()));
        Phone.played.clear();
        return list;
    }

    /** Opens the mode menu from the title and taps one of its buttons (x 180, 480 or 780). */
    static void menu(float x) {
        Phone.tap(480, 245);
        Phone.waitFor(1.5f);
        Phone.tap(x, 270);
        Phone.waitFor(0.7f);
    }

    /** How many visible actors are named so (Phone.name), or are of that class. */
    static int count(Object nameOrType) {
        int n = 0;
        for (Actor actor : Phone.actors())
            if (nameOrType.equals(Phone.name(actor)) || nameOrType.equals(actor.getClass())) n++;
        return n;
    }

    /** The first visible actor of that class, or null. */
    static <T> T first(Class<T> type) {
        for (Actor actor : Phone.actors())
            if (type.isInstance(actor)) return type.cast(actor);
        return null;
    }
}
