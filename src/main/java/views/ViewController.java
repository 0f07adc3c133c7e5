package views;

import calmeVo.Overlay;

import ui.UiUtils;

/** Traces overlays as they are shown and hidden. */
public class ViewController {

    public static void onShow(Overlay view) {
        // getSimpleName is empty for an anonymous overlay class.
        UiUtils.log("Show " + view.getClass().getSimpleName());
    }

    public static void onHide(Overlay view) {
        UiUtils.log("Hide " + view.getClass().getSimpleName());
    }
}
