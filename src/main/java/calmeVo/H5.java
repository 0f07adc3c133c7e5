package calmeVo;

/**
 * The method bodies are JavaScript, so they only run in the web build, which must have Howler's
 * Howl loaded.
 */
public class H5 {
    public static native void loadSound_H5(String name) /*-{
        var sound = new Howl({
          src:[name],
          autoplay: false,
          preload: true,
          loop: false,
          volume: 1,
        });
    }-*/;

    /**
     * Builds a new Howl from the path on every call and keeps no handle, so the sound cannot be
     * stopped later.
     */
    public static native void playSound(String name) /*-{
        var sound = new Howl({
          src:[name],
          volume: 1,
        });
        sound.play();
    }-*/;

    public static native void playMusic(String name) /*-{
        var music = new Howl({
          src:[name],
          autoplay: false,
          preload: true,
          loop: true,
          volume: 1,
        });
        music.play();
    }-*/;
}
