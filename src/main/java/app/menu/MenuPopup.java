package app.menu;

import dialog.BaseScreen;

/** A titled panel over the menu that the back key leaves open; it closes through its own controls. */
public class MenuPopup extends BaseScreen {
    public MenuPopup(String title) {
        // Passes the title to BaseScreen and adds nothing else.
        super(title);
    }
}
