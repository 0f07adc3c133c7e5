package calmeVo.spine.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

/**
 * Holds the bones that constraints act on.
 */
public class Skeleton {
    final Array<Bone> bones = new Array<>();

    /** Returns the bone with the given name, or null. */
    public Bone findBone(String boneName) {
        // A linear scan: if two bones share a name, the first one in the array wins.
        for (Bone bone : bones) {
            if (bone.data.name.equals(boneName)) {
                return bone;
            }
        }
        return null;
    }
}
