package app.player;

import ui.Assets;
import ui.UiUtils;

import app.menu.SettingsScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class CardActor extends Image {
    public String cardName;
    private Drawable faceDrawable;
    public boolean selected = false;
    public Vector2 position = new Vector2();

    /**
     * Creates a new card with the given name and position.
     */
    public CardActor(String cardName, float x, float y, Group cardDeck) {
        this.cardName = cardName;

        // The region named by cardName is kept in faceDrawable, but the actor first shows the
        // shared back texture; its size comes from this region.
        TextureRegion region = Assets.getRegion(cardName);
        faceDrawable = new TextureRegionDrawable(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
        setPosition(x, y, Align.center);
        setOrigin(Align.center);

        setDrawable(createBackDrawable());
        cardDeck.addActor(this);
    }
    
    private Drawable createBackDrawable() {
        return UiUtils.getDrawable(backTextureName());
    }

    private static String backTextureName() {
        // The name is read on each call, so reset picks up a back style changed in settings since
        // the card was built.
        return "back_" + SettingsScreen.selectedIndex;
    }

    //turn the card face down, reset its transform, remove all actions and listeners
    public void reset() {
        setDrawable(createBackDrawable());
        setRotation(0);
        setScale(1);
        setColor(Color.WHITE);
        setVisible(true);
        selected = false;
        // Removes the click handlers added while the card was selectable in a hand.
        clearListeners();
        clearActions();
    }

    // Show the card face
    public void showFace() {
        setDrawable(faceDrawable);
    }
}
