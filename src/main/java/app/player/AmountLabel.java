/*
 * Keeps a money amount and shows it in a label as short formatted text; both setters store the
 * value and then refresh the text.
 */
package app.player;

import ui.NumberFormatter;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AmountLabel  {
    private Label label;
    public long amount;

    public AmountLabel(float x, float y, int align, Group parent) {
        // The label shows placeholder text until setAmount or addAmount first runs.
        label = WidgetFactory.createTextLabel("100K", Color.valueOf("#ffff4d"), .8f, x, y, align, 140, 0, parent);
    }

    public void setAmount(long amount) {
        this.amount = amount;
        UiUtils.setLabelText(label, NumberFormatter.formatShort(amount));
    }

    public void addAmount(long n){
        this.amount += n;
        // Floors the total at zero, e.g. 30 plus -50 gives 0, not -20; setAmount applies no such
        // floor.
        if(this.amount < 0){
            this.amount = 0;
        }
        UiUtils.setLabelText(label, NumberFormatter.formatShort(amount));
    }
}
