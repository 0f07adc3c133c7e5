package calmeVo.spine.esotericsoftware.spine;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * A bone's world transform, built from its applied (local) values and its parent's world
 * transform. The world matrix columns are the bone's x axis (m00, m10) and y axis (m01, m11).
 */
public class Bone {
    /**
     * data and parent are final, so a bone never changes its parent after it is built.
     */
    final BoneData data;
    final Bone parent;
    float ax, ay, arotation, ascaleX, ascaleY, ashearX, ashearY;
    boolean appliedValid;
    float m00, m01, m10, m11, worldX, worldY;

    public Bone(BoneData data, Bone parent) {
        this.data = data;
        this.parent = parent;
    }

    /**
     * Sets the applied values and computes the world transform from them. Rotation and shears are
     * in degrees; the y axis stands 90 degrees plus shearY from the rotation.
     */
    public void updateWorldTransform(float x, float y, float rotation, float scaleX, float scaleY, float shearX,
                                     float shearY) {
        ax = x;
        ay = y;
        arotation = rotation;
        ascaleX = scaleX;
        ascaleY = scaleY;
        ashearX = shearX;
        ashearY = shearY;
        appliedValid = true;

        // Local matrix columns: the x axis at rotation+shearX with length scaleX, and the y axis
        // at rotation+90+shearY with length scaleY. With rotation 0, no shear and scale 1 this
        // gives la=1, lb=0, lc=0, ld=1.
        float la = MathUtils.cosDeg(rotation + shearX) * scaleX;
        float lb = MathUtils.cosDeg(rotation + 90 + shearY) * scaleY;
        float lc = MathUtils.sinDeg(rotation + shearX) * scaleX;
        float ld = MathUtils.sinDeg(rotation + 90 + shearY) * scaleY;
        // A root bone's world matrix is its local matrix, and its position is taken as given.
        if (parent == null) {
            m00 = la;
            m01 = lb;
            m10 = lc;
            m11 = ld;
            worldX = x;
            worldY = y;
            return;
        }
        // world = parent matrix x local. The parent's world transform must already be current, so
        // parents have to be updated before their children.
        float pa = parent.m00, pb = parent.m01, pc = parent.m10, pd = parent.m11;
        m00 = pa * la + pb * lc;
        m01 = pa * lb + pb * ld;
        m10 = pc * la + pd * lc;
        m11 = pc * lb + pd * ld;
        // x and y are in the parent's space, so they are turned by the parent's matrix and then
        // offset by the parent's world position.
        worldX = pa * x + pb * y + parent.worldX;
        worldY = pc * x + pd * y + parent.worldY;
    }

    /**
     * Computes the applied values from the world transform, after the world transform was changed
     * directly. shearX comes out as 0.
     */
    public void updateAppliedTransform() {
        appliedValid = true;
        float a = m00, b = m01, c = m10, d = m11;
        if (parent == null) {
            ax = worldX;
            ay = worldY;
        } else {
            float pa = parent.m00, pb = parent.m01, pc = parent.m10, pd = parent.m11;
            // A parent matrix with a zero determinant, such as one with a zero scale, makes invDet
            // infinite and the applied values NaN or infinite.
            float invDet = 1 / (pa * pd - pb * pc);
            float dx = worldX - parent.worldX, dy = worldY - parent.worldY;
            ax = (dx * pd - dy * pb) * invDet;
            ay = (dy * pa - dx * pc) * invDet;
            // local matrix = inverse(parent) * world
            float ia = pd * invDet, ib = -pb * invDet, ic = -pc * invDet, id = pa * invDet;
            a = ia * m00 + ib * m10;
            b = ia * m01 + ib * m11;
            c = ic * m00 + id * m10;
            d = ic * m01 + id * m11;
        }
        // Any shear along x ends up in arotation, because rotation is read from the x axis.
        ashearX = 0;
        ascaleX = (float) Math.sqrt(a * a + c * c);
        ascaleY = (float) Math.sqrt(b * b + d * d);
        arotation = MathUtils.atan2(c, a) * MathUtils.radDeg;
        float shearY = MathUtils.atan2(d, b) * MathUtils.radDeg - arotation - 90;
        // Wraps shearY to within half a turn. Example: 350 - round(0.972)*360 = -10.
        ashearY = shearY - (Math.round(shearY / 360)) * 360;
    }

    /** Turns a point in the bone's local space into world space, in place. */
    public Vector2 localToWorld(Vector2 local) {
        float x = local.x, y = local.y;
        // Uses the world transform as last computed, so it must be updated first.
        local.x = m00 * x + m01 * y + worldX;
        local.y = m10 * x + m11 * y + worldY;
        return local;
    }
}
