package views;

import calmeVo.ActorTracker;

import ui.UiUtils;

/** Traces overlays as they are shown and hidden. */
public class ViewController {

    public static void onShow(ActorTracker view) {
        UiUtils.log("Show " + view.getClass().getSimpleName());
    }

    public static void onHide(ActorTracker view) {
        UiUtils.log("Hide " + view.getClass().getSimpleName());
    }
}
