package net.pellalia.little.actors;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Four pages 100 wide, no spacing: page i starts at 100 i, the far end (maxX) is 300. */
public class PagedScrollPaneTest {
    static {
        // scene2d asks only that these exist (the gesture detector, the table cells).
        Gdx.app = none(Application.class);
        Gdx.files = none(Files.class);
    }

    private static <T> T none(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> null));
    }

    private final PagedScrollPane pane = new PagedScrollPane();
    private final List<Integer> told = new ArrayList<>();

    @Before
    public void fourPages() {
        pane.setPageSpacing(0);
        for (int i = 0; i < 4; i++) {
            Actor page = new Actor();
            page.setSize(100, 50);
            pane.addPage(page);
        }
        pane.setWidth(100);
        pane.setHeight(50);
        pane.validate();
        pane.setPageScrollListener(told::add);
    }

    /** A drag or fling that stops at x: the pane snaps on the first frame after it. */
    private float release(float x) {
        pane.setScrollX(x);
        pane.fling(0.15f, 0, 0);
        pane.act(0.1f);
        pane.act(0.1f);
        return pane.getScrollX();
    }

    @Test
    public void snapsOnTheTenPercentRule() {
        assertEquals(0, release(9), 0);
        assertEquals(100, release(11), 0);
        assertEquals(100, release(91), 0);
        assertEquals(0, release(89), 0);
        assertEquals(100, release(11), 0);
        assertEquals(200, release(111), 0);
        assertEquals(300, release(211), 0);
        assertEquals(200, release(289), 0);
        assertEquals(List.of(0, 1, 1, 0, 1, 2, 3, 2), told);
    }

    @Test
    public void endsAndSetToPage() {
        assertEquals(300, release(400), 0);
        assertEquals(3, pane.curPage);
        assertEquals(0, release(-50), 0);
        assertEquals(0, pane.curPage);
        assertEquals(List.of(3, 0), told);

        pane.setToPage(2);
        pane.act(0.01f);
        assertEquals(200, pane.getVisualScrollX(), 0);
        assertEquals(100, release(189), 0);

        pane.setPageSpacing(50); // the default: page 2 starts at 300
        pane.invalidate();
        pane.validate();
        pane.setToPage(2);
        pane.act(0.01f);
        assertEquals(300, pane.getVisualScrollX(), 0);
    }
}
