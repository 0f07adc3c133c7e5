/*
 * Drives one TransformConstraint over a two-bone skeleton and checks the bone's applied transform
 * after it runs. The same constraint data is reused for all four local/relative combinations. Each
 * pass first resets both bones' world transforms so that one pass's result does not feed the next.
 * A final case checks scale at full mix.
 */
package calmeVo.spine.esotericsoftware.spine;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class TransformConstraintTest {
    @Test
    public void pullsBoneTowardTargetInEveryMode() {
        Skeleton skeleton = new Skeleton();
        Bone target = new Bone(new BoneData("target"), null);
        Bone bone = new Bone(new BoneData("bone"), null);
        skeleton.bones.add(target);
        skeleton.bones.add(bone);
        TransformConstraintData data = new TransformConstraintData("constraint");
        data.bones.add(bone.data);
        data.target = target.data;
        // With every mix at 0.5, absolute mode lands halfway: x 2 toward 10 gives 6, rotation 10
        // toward 90 gives 50, shearY 4 toward 20 gives 12. Relative mode adds half the target's
        // value: 2 + 10 * 0.5 = 7, 10 + 90 * 0.5 = 55, 4 + 20 * 0.5 = 14.
        data.rotateMix = data.translateMix = data.scaleMix = data.shearMix = 0.5f;

        for (boolean local : new boolean[]{true, false}) {
            for (boolean relative : new boolean[]{false, true}) {
                data.local = local;
                data.relative = relative;
                target.updateWorldTransform(10, 20, 90, 2, 2, 0, 20);
                bone.updateWorldTransform(2, 0, 10, 1, 1, 0, 4);

                new TransformConstraint(data, skeleton).apply();

                // The applied fields are read below, so when the constraint left them marked
                // invalid they are first recomputed from the world transform.
                if (!bone.appliedValid) {
                    bone.updateAppliedTransform();
                }
                float[] expected = relative
                        ? new float[]{7, 10, 55, 1.5f, 1.5f, 14}
                        : new float[]{6, 10, 50, 1.5f, 1.5f, 12};
                // The message names the failing combination, and the 0.05 tolerance absorbs float
                // rounding from the world-to-local conversion.
                assertArrayEquals("local " + local + ", relative " + relative, expected, new float[]{
                        bone.ax, bone.ay, bone.arotation, bone.ascaleX, bone.ascaleY, bone.ashearY}, 0.05f);
            }
        }

        // Local absolute at full scale mix: a bone scaled as its target keeps that scale.
        data.local = true;
        data.relative = false;
        data.scaleMix = 1;
        // Bone and target are both at scale 2, so at full mix an absolute constraint must leave
        // the bone at 2 and not double it.
        target.updateWorldTransform(0, 0, 0, 2, 2, 0, 0);
        bone.updateWorldTransform(0, 0, 0, 2, 2, 0, 0);
        new TransformConstraint(data, skeleton).apply();
        bone.updateAppliedTransform();
        assertArrayEquals(new float[]{2, 2}, new float[]{bone.ascaleX, bone.ascaleY}, 0.001f);
    }
}
