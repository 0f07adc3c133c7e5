/*
 * Shows a pooled particle effect as a scene2d actor. Construction takes an effect from a per-name
 * pool, scales and positions it, and optionally starts it. It then attaches the actor to the
 * parent and registers it with Overlay; any failure during these steps is logged rather than
 * thrown. Each act() advances the effect and keeps it on the actor's position. When a run
 * completes, the effect restarts if looping; otherwise it goes back to its pool and the actor
 * leaves the stage.
 */
package ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import calmeVo.Overlay;

import java.util.HashMap;

public class ParticleActor extends Actor {

    private ParticleEffectPool.PooledEffect effect;
    private ParticleEffectPool pool;
    private float posX;
    private float posY;
    public boolean looping = false;
    /**
     * Gates both act() and draw(). It is set by start(), reset() and autoStart, and cleared by
     * release().
     */
    public boolean active = false;

    public ParticleActor(String name, Actor actor, float size, boolean looping, boolean autoStart, Group parent) {
        this(name, actor.getX(Align.center), actor.getY(Align.center), size, looping, autoStart, parent);
    }

    public ParticleActor(String name, float x, float y, float size, boolean looping, boolean autoStart, Group parent) {
        UiUtils.runWithErrorLog(() -> initEffect(x, y, looping, autoStart, name, size, parent), "Particle: " + name);
    }

    private void initEffect(float x, float y, boolean looping, boolean autoStart, String name, float size, Group parent) {
        posX = x;
        posY = y;
        this.looping = looping;
        this.active = autoStart;
        pool = PoolCache.getPool(name, 2, 5);
        effect = pool.obtain();
        setEffectScale(size);

        setEffectPosition(x, y);
        if (autoStart) {
            start();
        }
        if (parent != null) {
            parent.addActor(this);
        }

        Overlay.addParticle(this);
    }

    /**
     * Must be the last use of this actor: the effect belongs to the pool again and may be handed
     * to another ParticleActor.
     */
    public void release() {
        active = false;
        pool.free(effect);
        remove();
    }

    public void setEffectScale(float size) {
        effect.scaleEffect(size);
    }

    public void setEffectPosition(float x, float y) {
        effect.setPosition(x, y);
        // The actor is never given a size, so its corner and centre coincide, and centring it at
        // x,y puts it exactly on the effect.
        setPosition(x, y, Align.center);
    }

    @Override
    public void act(float delta) {
        if (!active) {
            return;
        }
        super.act(delta);
        effect.update(delta);

        // Because corner and centre are the same point, this makes the effect follow any action
        // that moves the actor.
        setEffectPosition(getX(), getY());

        if (effect.isComplete()) {
            if (looping) {
                effect.reset();
            } else {
                release();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!active) {
            return;
        }
        effect.draw(batch);
    }

    public void setEmitterImage(String emitter, int index) {
        // Emitter indices past the end are ignored.
        if (effect.getEmitters().size <= index) {
            return;
        }

        Array<Sprite> regions = new Array<>();
        // Replaces all of that emitter's sprites with a single sprite of the named region.
        regions.add(new Sprite(Assets.getRegion(emitter)));

        effect.getEmitters().get(index).setSprites(regions);
    }

    public void reset() {
        active = true;
        effect.reset();
    }

    public void start() {
        active = true;
        effect.start();
    }

    private static class PoolCache {

        private static HashMap<String, ParticleEffectPool> pools = new HashMap<>();

        /**
         * Keeps one pool per effect name, created on first request from the loaded effect. start
         * is the initial capacity and max the pool's maximum; later calls for the same name ignore
         * both.
         */
        public static ParticleEffectPool getPool(String name, int start, int max) {
            if (!pools.containsKey(name)) {
                ParticleEffect effect = Assets.getParticleEffect(name);
                pools.put(name, new ParticleEffectPool(effect, start, max));
            }
            return pools.get(name);
        }
    }
}
