/*
 * Scene2d actor that draws a Spine skeleton: it reads the skeleton JSON beside the atlas Assets
 * loaded, starts the first animation, and adds itself to the parent. act advances the animation by
 * frame time, and draw applies it and copies the actor's position, scale and color onto the
 * skeleton before rendering.
 */
package app.character;

import ui.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Spine character: the skeleton spine/NAME.json over the atlas that Assets loaded under NAME,
 * playing its first animation at (x, y), the skeleton's origin.
 */
public class CharacterActor extends Actor {
    /**
     * Static, so every character draws through one renderer.
     */
    private static SkeletonRenderer renderer = new SkeletonRenderer();
    private Skeleton skeleton;
    private AnimationState state;

    public CharacterActor(String name, float x, float y, boolean loop, Group parent) {
        String atlasPath = Assets.getPath(name);
        SkeletonData data = new SkeletonJson(Assets.getAtlas(name))
                .readSkeletonData(Gdx.files.internal(atlasPath.substring(0, atlasPath.lastIndexOf('.')) + ".json"));
        skeleton = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
        // A skeleton with no animations stays in its setup pose.
        if (data.getAnimations().size > 0) {
            state.setAnimation(0, data.getAnimations().first(), loop);
        }
        setPosition(x, y);
        parent.addActor(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        state.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        state.apply(skeleton);
        skeleton.setPosition(getX(), getY());
        skeleton.setScale(getScaleX(), getScaleY());
        // The actor's color is copied, then its alpha is multiplied by parentAlpha, so fading a
        // parent group fades the character.
        skeleton.getColor().set(getColor()).a *= parentAlpha;
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
    }
}
