package ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** The game's fonts, taken from the loaded assets; text colour markup is on in each. */
public class Fonts {

    public static BitmapFont defaultFont, uiFont, moneyFont, rankFont;

    /**
     * This runs once the assets have loaded. It fills the static fields the rest of the game
     * reads.
     */
    public Fonts() {
        defaultFont = load("defaultFont");
        uiFont = load("uiFont");
        moneyFont = load("moneyFont");
        rankFont = load("rankFont");
    }

    static BitmapFont load(String name) {
        BitmapFont font = Assets.getFont(name);
        // Without this flag, tags from Colors would print as plain text.
        font.getData().markupEnabled = true;
        return font;
    }
}
