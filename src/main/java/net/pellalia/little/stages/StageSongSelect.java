/*
 * Song-selection screen: it parses a JSON list of songs from an internal file and splits it into
 * pages of five buttons inside a paged scroll pane. Picking a song stores its JSON object under
 * the current-song user-data key, then switches to StageSong. Arrow buttons and swipes both change
 * the page. curPage and sumPage are shared by the arrow click handlers, the pane's scroll listener
 * and updateBtns, which hides the arrow at either end. init must run before reStart, because
 * scrollPane and both arrows are only assigned there.
 */
package net.pellalia.little.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import net.pellalia.little.Config;
import net.pellalia.little.R;
import net.pellalia.little.actors.PagedScrollPane;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageSongSelect extends VStage {

    public StageSongSelect(VGame game) {
        super(game);
    }

    /**
     * Left package-private; each song button's touch handler reads it to ignore taps while the
     * pane is still moving.
     */
    PagedScrollPane scrollPane;
    /**
     * Kept as a float, so the index arithmetic in the page loop also runs in floating point and is
     * cast back to int.
     */
    private final float songsPerPage = 5;
    /**
     * Root of the parsed songs file, read as an array; each element is expected to carry a "name"
     * string and is handed on whole when chosen.
     */
    private JsonValue all_song;
    @Override
    public void init() {
        setBackground(R.bigimages.bg_song);
        scrollPane = new PagedScrollPane();
        scrollPane.setPageSpacing(0);
        // A short fling time makes a flick settle on the next page quickly.
        scrollPane.setFlingTime(0.1F);

        all_song = new JsonReader().parse(Gdx
                .files
                .internal(R.songs.all_songs));

        // songsPerPage is a float, so the division keeps its fraction before rounding up: 12 songs
        // / 5 = 2.4, giving 3 pages.
        sumPage = MathUtils.ceil(all_song.size / songsPerPage);

        // Back button sits 20 px in from the top-right corner; its origin is centred so the press
        // pulse shrinks it in place.
        game.getImage(R.images.btn_back)
                .setSize(48, 48)
                .setPosition(getWidth() - 20, getHeight() - 20, Align.top | Align.right)
                .setOrigin(Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // The listener actor is the button the listener is attached to, so the
                        // pulse scales the whole button.
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85F, 0.85F, 0.02F),
                                Actions.scaleTo(1, 1, 0.02F)
                        ));
                        game.playSound(R.sounds.tap);
                        // Returning the superclass result lets ClickListener track the press, so
                        // clicked fires on release.
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // Leaves the current-song user data as it is, so StageSong opens with
                        // whatever was last stored there.
                        game.setStage(StageSong.class);
                    }
                }).show();


        // Each pass builds one page table of up to songsPerPage song buttons stacked one per row.
        for (int i = 0; i < sumPage; i++) {
            final Table table = new Table();
            for (int j = 0; j < songsPerPage; j++) {
                // Flattens page and row into a list position: page i = 2, row j = 3 gives 2 * 5 +
                // 3 = 13.
                final int index = (int) (i * songsPerPage + j);
                // The last page can hold fewer than songsPerPage songs, so stop at the end of the
                // list.
                if (index >= all_song.size) {
                    break;
                }
                final JsonValue jsonValue = all_song.get(index);
                // Each button is a 700 x 80 group with a centred origin, so the tap pulse shrinks
                // it toward its middle.
                Group songBtnGroup = game.getGroup(700, 80).getActor();
                songBtnGroup.setOrigin(Align.center);
                // Frames cycle through six images: index 0 and index 6 both use frame_song1, and
                // index 5 uses frame_song6.
                game.getImage("images/frame_song" + (index % 6 + 1) +
                        ".png")
                        .setSize(songBtnGroup.getWidth(), songBtnGroup.getHeight())
                        .setPosition(
                                songBtnGroup.getWidth() / 2,
                                songBtnGroup.getHeight() / 2,
                                Align.center).show(songBtnGroup);

                // touchOff on the labels lets touches fall through to the group, whose listener
                // handles the tap.
                game.getLabel(jsonValue.getString("name"), Config.key_font_main)
                        .setPosition(songBtnGroup.getWidth() / 2,
                                songBtnGroup.getHeight() / 2 - 8, Align.center)
                        .touchOff()
                        .show(songBtnGroup);
                // Shows the one-based position at x = 40, so the song at index 0 is labelled "1".
                game.getLabel(String.valueOf(index + 1), Config.key_font_main)
                        .setPosition(
                                40,
                                songBtnGroup.getHeight() / 2 - 8, Align.center)
                        .setColor(Color.BLACK)
                        .touchOff()
                        .show(songBtnGroup);

                songBtnGroup.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Returning false while the pane scrolls means this listener does not take
                        // the touch, so a swipe that starts on a button never selects a song.
                        if (scrollPane != null && scrollPane.isMoving()) {
                            return false;
                        }
                        final Actor actor = event.getListenerActor();
                        game.playSound(R.sounds.tap);
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85F, 0.85F, 0.02F),
                                Actions.scaleTo(1, 1, 0.02F)
                        ));
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // The chosen song's JSON object is stored before the stage switch so it is
                        // already in place when StageSong becomes active.
                        game.setUserData(Config.key_cur_song, jsonValue);
                        game.setStage(StageSong.class);
                    }
                });
                table.add(songBtnGroup);
                table.row();
            }
            // Equal padding on both sides centres the column in the 700 px page: a preferred width
            // of 600 gives 50 px on each side.
            float padLeft = (700 - table.getPrefWidth()) / 2;
            table.padLeft(padLeft);
            table.padRight(padLeft);
            table.setPosition(700 / 2, getHeight() / 2, Align.center);
            scrollPane.addPage(table);
        }
        // Packing sizes the pane to its pages before the wrapper table reads its height.
        scrollPane.pack();
        // Keeps curPage in step when a swipe settles on a page; page numbers outside 0 to sumPage
        // - 1 are ignored.
        scrollPane.setPageScrollListener(new PagedScrollPane.PageScrollListener() {
            @Override
            public void scroll(int page) {
                if (page >= 0 && page < sumPage) {
                    curPage = page;
                    updateBtns();
                }
            }
        });
        // The wrapper is 700 px wide and as tall as the pane, centred 25 px below the stage
        // middle.
        Table scTable = new Table();
        scTable.setSize(700, scrollPane.getHeight());
        scTable.add(scrollPane).left();
        scTable.setPosition(getWidth() / 2, getHeight() / 2 - 25, Align.center);
        addActor(scTable);

        btn_left = game.getImage(R.images.btn_left)
                .setSize(89, 89)
                .setPosition(60, getHeight() / 2, Align.center)
                .setOrigin(Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85F, 0.85F, 0.02F),
                                Actions.scaleTo(1, 1, 0.02F)
                        ));
                        game.playSound(R.sounds.tap);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // Already on the first page, so there is nothing to the left.
                        if (curPage <= 0) {
                            return;
                        }
                        // The pre-decrement updates curPage before the pane is asked to move.
                        scrollPane.moveToPage(--curPage);
                    }
                }).show();

        btn_right = game.getImage(R.images.btn_right)
                .setSize(89, 89)
                .setPosition(getWidth() - 60, getHeight() / 2, Align.center)
                .setOrigin(Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(
                                Actions.scaleTo(0.85F, 0.85F, 0.02F),
                                Actions.scaleTo(1, 1, 0.02F)
                        ));
                        game.playSound(R.sounds.tap);
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // The last page is sumPage - 1; with 3 pages the button stops at page 2.
                        if (curPage >= sumPage - 1) {
                            return;
                        }
                        scrollPane.moveToPage(++curPage);
                    }
                }).show();

        // Sets the starting arrow state: on page 0 the left arrow is hidden, and with a single
        // page both arrows are hidden.
        updateBtns();
        game.var3dListener.hideBanner();
    }

    private Image btn_left, btn_right;
    private int sumPage, curPage = 0;

    /**
     * With sumPage = 3: page 0 hides left, page 1 shows both, and page 2 hides right.
     */
    private void updateBtns() {
        if (curPage <= 0) {
            btn_left.setVisible(false);
        } else {
            btn_left.setVisible(true);
        }
        if (curPage >= sumPage - 1) {
            btn_right.setVisible(false);
        } else {
            btn_right.setVisible(true);
        }
    }

    @Override
    public void back() {
        game.setStage(StageOption.class);
    }

    @Override
    public void changing(float ox, float ny) {

    }

    @Override
    public void reStart() {
        // With no song stored, the list resets to the first page; otherwise the pane stays on its
        // current page.
        if (game.getUserData(Config.key_cur_song) == null) {
            scrollPane.setToPage(0);
            curPage = 0;
            updateBtns();
        }
        game.var3dListener.hideBanner();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
