package fonts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import ui.Fonts;

/**
 * Gives every font of ui.Fonts libGDX's built-in font until the game's fonts have loaded, so text
 * made before then still draws.
 */
public class FontLoader {

    public static void load() {
        BitmapFont font = new BitmapFont();
        // With markup on, colour tags in text are parsed instead of being drawn as text.
        font.getData().markupEnabled = true;
        // One shared instance backs all four fonts, so a change to one changes them all.
        Fonts.defaultFont = Fonts.uiFont = Fonts.moneyFont = Fonts.rankFont = font;
    }
}
