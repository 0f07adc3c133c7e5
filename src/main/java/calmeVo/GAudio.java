/*
 * Plays the game's music and sound effects by asset name, gated by mute flags kept in GamePrefs
 * under each Type's name. The public play methods funnel into startMusicAtVolume,
 * playSoundAtVolume or playSoundOnActor, which return early when the flag is set and otherwise run
 * the playback through UiUtils.runWithErrorLog. Playback uses the libGDX Music or Sound from
 * Assets, or on WebGL hands the asset path to H5. toggle flips a flag, refreshes the button image
 * and starts or stops the music track.
 */
package calmeVo;

import ui.Assets;
import ui.GamePrefs;
import ui.UiUtils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class GAudio {
    private static String musicName = "ms_Music";

    public static void playMusic() {
        startMusic(musicName);
    }

    public static void playAnTrang() {
        playSound("sfx_AnTrang");
    }

    public static void playChat() {
        playSound("sfx_Chat");
    }

    public static void playClap() {
        // MathUtils.random(int, int) includes both bounds, so this picks sfx_Clap0 or sfx_Clap1.
        playSound("sfx_Clap" + MathUtils.random(0, 1));
    }

    public static void playClick() {
        playSound("sfx_Click");
    }

    public static void playCoin() {
        playSound("sfx_Coin");
    }

    public static void playDailyGift() {
        playSound("sfx_DailyGift");
    }

    public static void playDownCard() {
        playSound("sfx_DownCard");
    }

    public static void playIcon() {
        playSoundAtVolume("sfx_Icon", 0.5f);
    }

    public static void playOpenGift() {
        playSound("sfx_OpenGift");
    }

    public static void playPass() {
        playSound("sfx_Pass");
    }

    public static void playPlayCard() {
        playSound("sfx_PlayCard");
    }

    public static void playSpin(Actor actor, float duration) {
        playSoundOnActor(actor, duration, "sfx_Spin");
    }

    public static void playStart() {
        playSound("sfx_Start");
    }

    public static void playToy() {
        playSound("sfx_Toy");
    }

    public static void toggle(Image image, Type type) {
        // A stored true means muted and a missing key reads as false, so everything starts
        // unmuted; the flag is flipped first so the next line picks the image for the new state.
        GamePrefs.putBoolean(type.name(), !isMuted(type));
        UiUtils.sizeImageToTexture(image, buttonImageName(type));

        // Only music needs immediate action, because sound flags are checked each time an effect
        // plays, and vibrate is not read anywhere in this class.
        if (type != Type.music) return;

        if (isMuted(type)) {
            Assets.getMusic(musicName).stop();
        } else {
            playMusic();
        }
    }

    private static void playMusicTrack(String assetName, float volume) {
        if (!UiUtils.isWebGL()) {
            Music music = Assets.getMusic(assetName);
            // The track repeats until toggle stops it; the volume is applied once playback has
            // started.
            music.setLooping(true);
            music.play();
            music.setVolume(volume);
        } else {
            H5.playMusic(Assets.getPath(assetName));
        }
    }

    private static void playSoundEffect(String assetName, float volume) {
        if (!UiUtils.isWebGL()) {
            Assets.getSound(assetName).play(volume);
        } else {
            H5.playSound(Assets.getPath(assetName));
        }
    }

    private static void stopSound(Sound soundHandle) {
        soundHandle.stop();
    }

    /**
     * The sound loops until the delayed runnable on actor stops it, so it lasts delaySeconds
     * whatever the clip's length, and libGDX Sound.stop() halts every playing instance of that
     * sound; on WebGL it plays once through H5 with no stop.
     */
    private static void playSoundThenStop(String assetName, Actor actor, float delaySeconds) {
        if (!UiUtils.isWebGL()) {
            Sound sound = Assets.getSound(assetName);
            sound.loop();
            UiUtils.addDelayedRunnable(actor, delaySeconds, () -> stopSound(sound));
        } else {
            H5.playSound(Assets.getPath(assetName));
        }
    }

    private static boolean isMuted(Type type) {
        return GamePrefs.getBoolean(type.name(), false);
    }

    public static String buttonImageName(Type type) {
        // Read after toggle has flipped the flag, so the button shows btUnActive while muted and
        // btActive otherwise.
        return isMuted(type) ? "btUnActive" : "btActive";
    }

    private static void startMusic(String assetName) {
        startMusicAtVolume(assetName, 1f);
    }

    private static void startMusicAtVolume(String assetName, float volume) {
        // Muting only blocks new starts here; a track already playing is stopped by toggle.
        if (isMuted(Type.music)) return;

        UiUtils.runWithErrorLog(() -> playMusicTrack(assetName, volume), "Music: " + assetName);
    }

    private static void playSound(String assetName) {
        playSoundAtVolume(assetName, 1f);
    }

    private static void playSoundAtVolume(String assetName, float volume) {
        if (isMuted(Type.sound)) return;

        UiUtils.runWithErrorLog(() -> playSoundEffect(assetName, volume), "Sound: " + assetName);
    }

    /**
     * Unlike the other play methods, the sound is tied to actor and cut off after delaySeconds.
     */
    private static void playSoundOnActor(Actor actor, float delaySeconds, String assetName) {
        if (isMuted(Type.sound)) return;

        UiUtils.runWithErrorLog(() -> playSoundThenStop(assetName, actor, delaySeconds), "Sound: " + assetName);
    }

    public enum Type {
        /**
         * The constant names double as GamePrefs keys, so renaming one makes its stored flag read
         * as false again.
         */
        sound, music, vibrate
    }
}
