/*
 * Builds a "more games" screen from a JSON list of other games and shows up to eight of them as
 * tappable cards. The JSON comes from the ad manager's stored "moreGameRequest" value, falling
 * back to the built-in list. Its "crossData" array is shuffled, and a table page is made inside a
 * static group. The cards are then added on a posted runnable, in two rows of four. Each card
 * shows a remote icon and a name, and a press opens the game's package through the ad manager.
 * Because the group is static, the list is parsed and the cards are built only while that group is
 * still empty. Later screens reuse the same cards.
 */
package app.menu;

import support.RemoteImage;

import app.ads.GameLauncher;

import com.badlogic.gdx.Gdx;

import dialog.BaseScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import calmeVo.Overlay;

import java.util.Iterator;

import ui.ClickEffects;
import ui.WidgetFactory;

public class MoreGameScreen extends BaseScreen {

    /**
     * Shared by every MoreGameScreen instance. Scene2d's addActor takes an actor off its previous
     * parent, so each new screen moves this group into its own content.
     */
    private static Group cardGroup = new Group();

    private MoreGameScreen() {
        super("GAME KHÁC");
        // Parsing and card building happen only while the group has no children. Once something
        // has been added to it, every later screen shows the same cards, in the same shuffled
        // order.
        if (cardGroup.getChildren().size == 0) {
            loadMoreGames();
        }
        content.addActor(cardGroup);
    }
    public static void show(){
        new MoreGameScreen();
    }

    /**
     * Parses the config, shuffles its entries, creates the page table, then defers card creation.
     * Any exception thrown inside the try, such as bad JSON, is logged and leaves the screen
     * without cards.
     */
    private void loadMoreGames() {
        // Stored "moreGameRequest" value, with a built-in list as the default
        String config = GameLauncher.adManager.getString("moreGameRequest",
                "{\"result\":true,\"message\":\"Request success\"," +
                    "\"crossData\":[" +
                    "{\"name\":\"Space Shooter\",\"name_vi\":\"Space Shooter\",\"packageUrl\":\"com.raider.spaceshooter\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/bmb\\/icon128.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/bmb\\/icon128.png\"},"+
                    "{\"name\":\"Xi Dach\",\"name_vi\":\"Xi Dach\",\"packageUrl\":\"com.xidach\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/xidach\\/icon_xidach_128.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/xidach\\/icon_xidach_128.png\"},"+
                    "{\"name\":\"Li\\u00eang\",\"name_vi\":\"Li\\u00eang\",\"packageUrl\":\"game.lieng\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/lieng\\/icon_lieng_512.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/lieng\\/icon_lieng_128.png\"},"+
                    "{\"name\":\"Animal connect\",\"name_vi\":\"N\\u1ed1i Th\\u00fa\",\"packageUrl\":\"com.noithu\",\"ads_l\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/noithu\\/noithu512.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/noithu\\/noithu128.png\"},"+
                    "{\"name\":\"Binh X\\u1eadp X\\u00e1m\",\"name_vi\":\"Binh X\\u1eadp X\\u00e1m\",\"packageUrl\":\"com.maubinh\",\"ads_l\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/maubinh\\/icon_maubinh_512.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/maubinh\\/icon_maubinh_128.png\"},"+
                    "{\"name\":\"Catte\",\"name_vi\":\"Catte\",\"packageUrl\":\"game.catte\",\"ads_l\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte512.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte128.png\"},"+
                    "{\"name\":\"Ph\\u1ecfm T\\u00e1 L\\u1ea3\",\"name_vi\":\"Ph\\u1ecfm T\\u00e1 L\\u1ea3\",\"packageUrl\":\"com.phomtala\",\"ads_l\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/phomlib\\/icon_phom_lib_128.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/phomlib\\/icon_phom_lib_128.png\"},"+
                    "{\"name\":\"S\\u00e2m L\\u1ed1c\",\"name_vi\":\"S\\u00e2m L\\u1ed1c\",\"packageUrl\":\"game.samloc\",\"ads_l\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/samloc\\/128.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/samloc\\/128.png\"},"+
                    "{\"name\":\"Tile Animal\",\"name_vi\":\"Tile Animal\",\"packageUrl\":\"com.tilematch\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/tilematch\\/128.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/tilematch\\/128.png\"},"+
                    "{\"name\":\"TLMN\",\"name_vi\":\"Ti\\u1ebfn L\\u00ean\",\"packageUrl\":\"com.tienlenmiennam\",\"ads_l\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_l.jpg\",\"ads_p\":\"http:\\/\\/static.gamecdn.example\\/ads\\/catte\\/catte_p.jpg\",\"icon512\":\"http:\\/\\/static.gamecdn.example\\/ads\\/tl6\\/icon5122.png\",\"icon128\":\"http:\\/\\/static.gamecdn.example\\/ads\\/tl6\\/icon128.png\"}"+
                    "]," +
                    "\"updateData\":{\"forceUpdate\":false,\"newPackage\":\"\"},\"configData\":{\"slideCross\":true}}");
                try {
                    Array<JsonValue> list = new Array<>();
                    JsonValue data = new JsonReader().parse(config);
                    // JsonValue.get returns null when "crossData" is absent. The iterator call
                    // then throws a NullPointerException, which the catch below logs.
                    data = data.get("crossData");
                    Iterator<JsonValue> iterator = data.iterator();
                    while (iterator.hasNext()) list.add(iterator.next());
                    // The shuffle runs once per load, so it decides which eight entries survive
                    // the cap in addCards when the list holds more than eight. The default list
                    // has ten.
                    list.shuffle();
                    // The page is centred 25 units below the middle of the panel, and is 200
                    // narrower and 150 shorter than it.
                    final Table page = WidgetFactory.createTable(Overlay.sceneWidth / 2, panel.getY(Align.center) - 25, Align.center, panel.getWidth() - 200, panel.getHeight() - 150, cardGroup);
                    // Cards are built on a later frame through postRunnable. They take their sizes
                    // from the page, whose width and height are already fixed by the createTable
                    // call above.
                    Gdx.app.postRunnable(() -> addCards(list, page));
                } catch (Exception ex) {
                    Gdx.app.log("MoreGame", ex.getMessage());
                }
    }
    private void addCards(Array<JsonValue> list, Table page) {
        // At most eight cards are shown, and an empty list adds nothing.
        int maxNum = list.size > 8 ? 8 : list.size;
        for (int i=0;i<maxNum; i++) {
            // Each cell is a quarter of the page wide and half of it high. For a 600 by 300 page,
            // each cell is 150 by 150.
            page.add(new GameCell(new GameInfo(list.get(i)), page.getWidth()/4, page.getHeight()/2)).center().expandX().fillX();
            // The row break comes after the fourth card (i == 3), giving two rows of four. With
            // four or fewer entries the table has a single row.
            if (i == 3) page.row();
        }
    }

    /**
     * One card: the icon sits at the top, and the name label fills the space below it.
     */
    private class GameCell extends Group {
        private GameCell(final GameInfo info, float width, float height) {
            this.setSize(width, height);
            // The icon is 60% of the cell width, passed twice to createDrawableImage. A 150-wide
            // cell gives 90.
            int iconPad = (int) (width * 0.6f);
            Actor icon = WidgetFactory.createDrawableImage(info.icon, width/2, height, Align.top, iconPad,iconPad, this);
            ClickEffects.addPressFeedback(icon, ()->launchPackage(info));
            // The label is anchored at the icon's bottom centre, aligned to its top, and given the
            // cell height left under the icon.
            WidgetFactory.createTextLabel(info.name, Color.WHITE, 0.7f, icon.getX(Align.center), icon.getY(Align.bottom), Align.top, width, height-icon.getHeight(), this);
        }
        /**
         * Runs on an icon press and hands the entry's packageUrl to the ad manager to open.
         */
        private static void launchPackage(GameInfo info) {
            GameLauncher.adManager.openPackage(info.packageUrl);
        }
    }
    /**
     * Holds one crossData entry: the "name_vi" text shown under the icon, the package to open, and
     * the "icon128" image fetched as a RemoteImage at 180 by 180.
     */
    private class GameInfo {
        private String name, packageUrl;
        private Drawable icon;
        private GameInfo(JsonValue data) {
            // JsonValue.getString(name) throws when the key is missing. This constructor runs
            // inside the posted addCards, not inside the try in loadMoreGames.
            this.name = data.getString("name_vi");
            this.packageUrl = data.getString("packageUrl");
            this.icon = new RemoteImage(data.getString("icon128"), 180,180).drawable;
        }
    }
}
