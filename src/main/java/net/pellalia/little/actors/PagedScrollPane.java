/*
 * Scrolls horizontally through a row of pages held in one internal table and snaps to a page when
 * the user lets go. act watches for pan, drag or fling to end and then calls scrollToPage.
 * scrollToPage picks a page from the scroll position and the current page, scrolls to it and
 * reports it to the optional PageScrollListener. setWidth makes every cell as wide as the pane, so
 * each page fills one view. setToPage jumps without animation, while moveToPage scrolls and then
 * snaps.
 */
package net.pellalia.little.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class PagedScrollPane extends ScrollPane {
    private Table content;
    private boolean wasPanDragFling = false;
    public PageScrollListener pageScrollListener;
    private boolean isSetX = false;

    public void setPageScrollListener(PageScrollListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    public PagedScrollPane() {
        // The pane starts with no widget. setup installs the table through super.setWidget,
        // because this class's own setWidget ignores its argument, so the page table cannot be
        // replaced.
        super(null);
        setup();
    }

    private void setup() {
        content = new Table();
        content.defaults().space(50);
        super.setWidget(content);
    }

    @Override
    public void setWidget(Actor widget) {

    }

    public void addPages(Actor... actors) {
        for (Actor actor : actors) {
            content.add(actor).expandY().fillY();
        }
    }

    public void addPage(Actor actor) {
        content.add(actor).expandY().fillY();
    }

    public int curPage = 0;

    public boolean isMoving = false;

    @Override
    public void act(float delta) {
        super.act(delta);
        // setToPage turned smooth scrolling off so that its jump is instant; it is turned back on
        // one frame later, after the jump has been applied.
        if (isSetX) {
            isSetX = false;
            this.setSmoothScrolling(true);
        }
        // Snapping happens once, in the first frame after all user motion has stopped;
        // wasPanDragFling remembers that motion took place.
        if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
            wasPanDragFling = false;
            scrollToPage();
        } else if (isPanning() || isDragging() || isFlinging()) {
            wasPanDragFling = true;
            isMoving = true;
        } else {
            isMoving = false;
        }
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        if (content != null) {
            // Each existing page cell takes the pane width; pages added after this call are not
            // widened until setWidth runs again.
            for (Cell cell : content.getCells()) {
                cell.width(width);
            }
            content.invalidate();
        }
    }

    public void setPageSpacing(float pageSpacing) {
        if (content != null) {
            content.defaults().space(pageSpacing);
            for (Cell cell : content.getCells()) {
                cell.space(pageSpacing);
            }
            content.invalidate();
        }
    }

    public void moveToPage(int page) {
        // The offset is the page index times the pane width; scrollToPage then snaps from that
        // position by its usual rule.
        scrollX(page * getWidth());
        scrollToPage();
    }

    public void setToPage(int page) {
        this.setSmoothScrolling(false);
        // Uses the page's actual x, so the spacing between pages is taken into account.
        scrollX(content.getChildren().get(page).getX());
        isSetX = true;
        curPage = page;
    }

    public boolean isMoving() {
        return isMoving || isPanning() || isDragging() || isFlinging();
    }

    private void scrollToPage() {
        final float scrollX = getScrollX();
        final float maxX = getMaxX();

        // At either end of the scroll range the first or last page is chosen and reported without
        // moving the scroll position.
        if (scrollX >= maxX) {
            if (pageScrollListener != null)
                pageScrollListener.scroll(content.getChildren().size - 1);
            curPage = content.getChildren().size - 1;
            return;
        } else if (scrollX <= 0) {
            if (pageScrollListener != null)
                pageScrollListener.scroll(0);
            curPage = 0;
            return;
        } else {
            isMoving = true;
            // Snap to the page the scroll position has settled on.
            Array<Actor> children = content.getChildren();
            float lastX = children.get(curPage).getX();
            if (children.size > 0) {
                float x = 0;
                for (int i = 0; i < children.size; i++) {
                    Actor child = children.get(i);
                    // Pages starting beyond maxX are never snap targets.
                    if (child.getX() > maxX) break;
                    x = child.getX();
                    float cw = child.getWidth();
                    // Take 960 px pages with 50 px spacing, so page 1 starts at 1010. Moving right
                    // from page 0, scrollX 50 stays on page 0 because 50 < 96, while 200 fails
                    // page 0 and picks page 1. Moving left from page 1, scrollX 900 skips page 0
                    // (900 >= 864) and stays on page 1, while 800 goes back to page 0.
                    if (scrollX > lastX && scrollX < x + cw * .1f) {
                        if (pageScrollListener != null)
                            pageScrollListener.scroll(children.indexOf(child, false));
                        curPage = i;
                        break;
                    } else if (scrollX < lastX && scrollX < x+cw*0.9f) {
                        if (pageScrollListener != null)
                            pageScrollListener.scroll(children.indexOf(child, false));
                        curPage = i;
                        break;
                    }
                }
                // x is the start of the chosen page, so that page's left edge lines up with the
                // view's left edge.
                this.setScrollX(x);
            }
        }
    }

    public interface PageScrollListener {
        void scroll(int page);
    }
}
