package calmeVo.spine.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

/**
 * The setup of a transform constraint: the constrained bones, the target, one mix per channel, the
 * offsets added to the target's values, and the mode (local or world, relative or absolute).
 */
public class TransformConstraintData {
    final String name;
    final Array<BoneData> bones = new Array<>();
    BoneData target;
    /**
     * Every mix, offset and flag starts at the Java default (0 or false) until set. With both
     * flags false, the mode is world and absolute.
     */
    float rotateMix;
    float translateMix;
    float scaleMix;
    float shearMix;
    float offsetRotation;
    float offsetX;
    float offsetY;
    float offsetScaleX;
    float offsetScaleY;
    float offsetShearY;
    boolean relative;
    boolean local;

    public TransformConstraintData(String name) {
        this.name = name;
    }
}
