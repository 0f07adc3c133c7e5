/*
 * Pulls a list of bones toward one target bone's transform, weighted by four mix factors for
 * rotation, translation, scale and shear. apply picks one of four paths from the data's local and
 * relative flags. The two local paths read each bone's applied values and pass blended values to
 * updateWorldTransform. The two world paths edit the world matrix m00..m11 and worldX/worldY
 * directly, then clear appliedValid. Once appliedValid is false, a later local pass calls
 * updateAppliedTransform again before reading the applied values. The scratch vector tempPosition
 * is reused across bones and calls.
 */
package calmeVo.spine.esotericsoftware.spine;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class TransformConstraint implements Constraint {
    /**
     * Supplies the offsets, the flags that choose the path, and the names used to find the bones.
     */
    final TransformConstraintData data;
    /**
     * Holds the constrained bones in the same order as data.bones.
     */
    final Array<Bone> bones;
    Bone target;
    /**
     * The four mixes are copied from the data at construction, so each instance can change them
     * without touching the shared data.
     */
    float rotateMix;
    float translateMix;
    float scaleMix;
    float shearMix;
    boolean active;
    final Vector2 tempPosition = new Vector2();

    public TransformConstraint(TransformConstraintData data, Skeleton skeleton) {
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null.");
        } else if (skeleton == null) {
            throw new IllegalArgumentException("skeleton cannot be null.");
        } else {
            this.data = data;
            this.rotateMix = data.rotateMix;
            this.translateMix = data.translateMix;
            this.scaleMix = data.scaleMix;
            this.shearMix = data.shearMix;
            // Resolves each bone by name from the given skeleton, so the constraint acts on that
            // skeleton's live Bone objects.
            this.bones = new Array<>(data.bones.size);
            Iterator<BoneData> iterator = data.bones.iterator();

            while (iterator.hasNext()) {
                BoneData boneData = iterator.next();
                this.bones.add(skeleton.findBone(boneData.name));
            }

            this.target = skeleton.findBone(data.target.name);
        }
    }

    @Override
    public void apply() {
        if (this.data.local) {
            if (this.data.relative) {
                this.applyRelative();
            } else {
                this.applyAbsolute();
            }
        } else if (this.data.relative) {
            this.applyRelativeSkewed();
        } else {
            this.applyAbsoluteSkewed();
        }

    }

    /**
     * Moves each bone's applied values toward the target's by the difference times the mix. For
     * example, with ax 10, target ax 30, offsetX 0 and translateMix 0.5, x becomes 10 + 20 × 0.5 =
     * 20.
     */
    private void applyAbsolute() {
        float rotateMix = this.rotateMix;
        float translateMix = this.translateMix;
        float scaleMix = this.scaleMix;
        float shearMix = this.shearMix;
        Bone target = this.target;
        // Refreshes the applied values first if an earlier world-space pass marked them stale.
        if (!target.appliedValid) {
            target.updateAppliedTransform();
        }

        Array<Bone> bones = this.bones;
        int count = bones.size;

        for (int i = 0; i < count; ++i) {
            Bone bone = bones.get(i);
            if (!bone.appliedValid) {
                bone.updateAppliedTransform();
            }

            float rotation = bone.arotation;
            if (rotateMix != 0.0F) {
                // For example, an r of 270 is wrapped to -90, because the truncating cast rounds
                // r/360 to the nearest whole turn.
                float r = target.arotation - rotation + this.data.offsetRotation;
                // wrap the angle difference into the -180..180 range
                rotation += (r - (16384 - (int) (16384.499999999996 - r / 360.0F)) * 360) * rotateMix;
            }

            float x = bone.ax;
            float y = bone.ay;
            if (translateMix != 0.0F) {
                x += (target.ax - x + this.data.offsetX) * translateMix;
                y += (target.ay - y + this.data.offsetY) * translateMix;
            }

            float scaleX = bone.ascaleX;
            float scaleY = bone.ascaleY;
            if (scaleMix != 0.0F) {
                // A zero scale skips the blend.
                if (scaleX != 0.0F) {
                    scaleX += (target.ascaleX - scaleX + this.data.offsetScaleX) * scaleMix;
                }

                if (scaleY != 0.0F) {
                    scaleY += (target.ascaleY - scaleY + this.data.offsetScaleY) * scaleMix;
                }
            }

            float shearY = bone.ashearY;
            if (shearMix != 0.0F) {
                float r = target.ashearY - shearY + this.data.offsetShearY;
                // wrap the angle difference into the -180..180 range
                shearY += (r - (16384 - (int) (16384.499999999996 - r / 360.0F)) * 360) * shearMix;
            }

            // ashearX passes through unchanged, because only the Y shear is blended.
            bone.updateWorldTransform(x, y, rotation, scaleX, scaleY, bone.ashearX, shearY);
        }

    }

    /**
     * Adds the target's applied values (plus offsets) on top of the bone's own values instead of
     * moving toward them.
     */
    private void applyRelative() {
        float rotateMix = this.rotateMix;
        float translateMix = this.translateMix;
        float scaleMix = this.scaleMix;
        float shearMix = this.shearMix;
        Bone target = this.target;
        if (!target.appliedValid) {
            target.updateAppliedTransform();
        }

        Array<Bone> bones = this.bones;
        int count = bones.size;

        for (int i = 0; i < count; ++i) {
            Bone bone = bones.get(i);
            if (!bone.appliedValid) {
                bone.updateAppliedTransform();
            }

            float rotation = bone.arotation;
            if (rotateMix != 0.0F) {
                rotation += (target.arotation + this.data.offsetRotation) * rotateMix;
            }

            float x = bone.ax;
            float y = bone.ay;
            if (translateMix != 0.0F) {
                x += (target.ax + this.data.offsetX) * translateMix;
                y += (target.ay + this.data.offsetY) * translateMix;
            }

            float scaleX = bone.ascaleX;
            float scaleY = bone.ascaleY;
            if (scaleMix != 0.0F) {
                // Scale multiplies instead of adding. A target scale of 2 with offset 0 and mix
                // 0.5 gives a factor of (2 − 1) × 0.5 + 1 = 1.5, and a target scale of 1 leaves
                // the bone unchanged.
                scaleX *= (target.ascaleX - 1.0F + this.data.offsetScaleX) * scaleMix + 1.0F;
                scaleY *= (target.ascaleY - 1.0F + this.data.offsetScaleY) * scaleMix + 1.0F;
            }

            float shearY = bone.ashearY;
            if (shearMix != 0.0F) {
                shearY += (target.ashearY + this.data.offsetShearY) * shearMix;
            }

            bone.updateWorldTransform(x, y, rotation, scaleX, scaleY, bone.ashearX, shearY);
        }

    }

    /**
     * Blends in world space using the matrix columns: (m00, m10) is the world X axis and (m01,
     * m11) is the world Y axis.
     */
    private void applyAbsoluteSkewed() {
        float rotateMix = this.rotateMix;
        float translateMix = this.translateMix;
        float scaleMix = this.scaleMix;
        float shearMix = this.shearMix;
        Bone target = this.target;
        float ta = target.m00;
        float tb = target.m01;
        float tc = target.m10;
        float td = target.m11;
        // degrees to radians, mirrored when the target transform is reflected
        float degRadReflect;
        // A positive determinant means the target's world transform is not mirrored.
        if (ta * td - tb * tc > 0.0F) {
            degRadReflect = MathUtils.degRad;
        } else {
            degRadReflect = -MathUtils.degRad;
        }

        // Converts both angle offsets to radians once, outside the loop.
        float offsetRotation = this.data.offsetRotation * degRadReflect;
        float offsetShearY = this.data.offsetShearY * degRadReflect;
        Array<Bone> bones = this.bones;
        int count = bones.size;

        for (int i = 0; i < count; ++i) {
            Bone bone = bones.get(i);
            // Tracks whether any part changed, so that appliedValid is cleared only for bones that
            // were edited.
            boolean modified = false;
            if (rotateMix != 0.0F) {
                float a = bone.m00;
                float b = bone.m01;
                float c = bone.m10;
                float d = bone.m11;
                // Finds the angle from the bone's world X axis to the target's. One 2π step brings
                // it back into range, then the mix scales it.
                float r = MathUtils.atan2(tc, ta) - MathUtils.atan2(c, a) + offsetRotation;
                if (r > MathUtils.PI) {
                    r -= MathUtils.PI2;
                } else if (r < -MathUtils.PI) {
                    r += MathUtils.PI2;
                }

                r *= rotateMix;
                float cos = MathUtils.cos(r);
                float sin = MathUtils.sin(r);
                // Rotates both axis columns by r and keeps their lengths. The right-hand sides
                // read the saved a, b, c and d, not the fields being overwritten.
                bone.m00 = cos * a - sin * c;
                bone.m01 = cos * b - sin * d;
                bone.m10 = a * sin + c * cos;
                bone.m11 = sin * b + cos * d;
                modified = true;
            }

            if (translateMix != 0.0F) {
                Vector2 temp = this.tempPosition;
                // Converts the offset point from the target's local space to world space, then
                // moves the bone's world position toward that point by the mix.
                target.localToWorld(temp.set(this.data.offsetX, this.data.offsetY));
                float worldX = bone.worldX;
                bone.worldX = worldX + (temp.x - worldX) * translateMix;
                float worldY = bone.worldY;
                bone.worldY = worldY + (temp.y - worldY) * translateMix;
                modified = true;
            }

            // Scale and shear run only for a positive mix, while rotation and translation run for
            // any non-zero mix.
            if (scaleMix > 0.0F) {
                float a = bone.m00;
                float c = bone.m10;
                float s = (float) Math.sqrt(a * a + c * c);
                if (s != 0.0F) {
                    // Turns the blend into a multiplier for the column length. With a length of 1,
                    // a target length of 3 and mix 0.5, the multiplier is ((3 − 1) × 0.5 + 1) / 1
                    // = 2. A zero-length column gives a multiplier of 0 and stays zero.
                    s = (((float) Math.sqrt(ta * ta + tc * tc) - s + this.data.offsetScaleX) * scaleMix + s) / s;
                }

                bone.m00 *= s;
                bone.m10 *= s;
                float b = bone.m01;
                float d = bone.m11;
                s = (float) Math.sqrt(b * b + d * d);
                if (s != 0.0F) {
                    s = (((float) Math.sqrt(tb * tb + td * td) - s + this.data.offsetScaleY) * scaleMix + s) / s;
                }

                bone.m01 *= s;
                bone.m11 *= s;
                modified = true;
            }

            if (shearMix > 0.0F) {
                float b = bone.m01;
                float d = bone.m11;
                float by = MathUtils.atan2(d, b);
                // Subtracts the bone's Y-minus-X axis angle from the target's, which gives the
                // shear difference. The bone's X angle is read after the rotation and scale steps
                // above have changed it.
                float r = MathUtils.atan2(td, tb) - MathUtils.atan2(tc, ta) - (by - MathUtils.atan2(bone.m10, bone.m00));
                if (r > MathUtils.PI) {
                    r -= MathUtils.PI2;
                } else if (r < -MathUtils.PI) {
                    r += MathUtils.PI2;
                }

                // Sets the new Y axis angle to the old one plus the blended difference, and keeps
                // the Y column's length s.
                r = by + (r + offsetShearY) * shearMix;
                float s = (float) Math.sqrt(b * b + d * d);
                bone.m01 = MathUtils.cos(r) * s;
                bone.m11 = MathUtils.sin(r) * s;
                modified = true;
            }

            if (modified) {
                bone.appliedValid = false;
            }
        }

    }

    /**
     * Adds the target's world rotation, position, scale and shear to each bone instead of moving
     * the bone toward them.
     */
    private void applyRelativeSkewed() {
        float rotateMix = this.rotateMix;
        float translateMix = this.translateMix;
        float scaleMix = this.scaleMix;
        float shearMix = this.shearMix;
        Bone target = this.target;
        float ta = target.m00;
        float tb = target.m01;
        float tc = target.m10;
        float td = target.m11;
        // degrees to radians, mirrored when the target transform is reflected
        float degRadReflect;
        if (ta * td - tb * tc > 0.0F) {
            degRadReflect = MathUtils.degRad;
        } else {
            degRadReflect = -MathUtils.degRad;
        }

        float offsetRotation = this.data.offsetRotation * degRadReflect;
        float offsetShearY = this.data.offsetShearY * degRadReflect;
        Array<Bone> bones = this.bones;
        int count = bones.size;

        for (int i = 0; i < count; ++i) {
            Bone bone = bones.get(i);
            boolean modified = false;
            if (rotateMix != 0.0F) {
                float a = bone.m00;
                float b = bone.m01;
                float c = bone.m10;
                float d = bone.m11;
                // Rotates by the target's own world X axis angle plus the offset, not by a
                // difference between target and bone.
                float r = MathUtils.atan2(tc, ta) + offsetRotation;
                if (r > MathUtils.PI) {
                    r -= MathUtils.PI2;
                } else if (r < -MathUtils.PI) {
                    r += MathUtils.PI2;
                }

                r *= rotateMix;
                float cos = MathUtils.cos(r);
                float sin = MathUtils.sin(r);
                bone.m00 = cos * a - sin * c;
                bone.m01 = cos * b - sin * d;
                bone.m10 = a * sin + c * cos;
                bone.m11 = sin * b + cos * d;
                modified = true;
            }

            if (translateMix != 0.0F) {
                Vector2 temp = this.tempPosition;
                target.localToWorld(temp.set(this.data.offsetX, this.data.offsetY));
                // Adds the world-space offset point times the mix, rather than moving toward that
                // point.
                bone.worldX += temp.x * translateMix;
                bone.worldY += temp.y * translateMix;
                modified = true;
            }

            if (scaleMix > 0.0F) {
                // A target column length of 1 with offset 0 gives a factor of 1, so that axis
                // keeps its scale.
                float s = ((float) Math.sqrt(ta * ta + tc * tc) - 1.0F + this.data.offsetScaleX) * scaleMix + 1.0F;
                bone.m00 *= s;
                bone.m10 *= s;
                s = ((float) Math.sqrt(tb * tb + td * td) - 1.0F + this.data.offsetScaleY) * scaleMix + 1.0F;
                bone.m01 *= s;
                bone.m11 *= s;
                modified = true;
            }

            if (shearMix > 0.0F) {
                // Finds the angle between the target's axes. Subtracting HALF_PI below leaves only
                // the target's shear: an unsheared target gives π/2 − π/2 = 0.
                float r = MathUtils.atan2(td, tb) - MathUtils.atan2(tc, ta);
                if (r > MathUtils.PI) {
                    r -= MathUtils.PI2;
                } else if (r < -MathUtils.PI) {
                    r += MathUtils.PI2;
                }

                float b = bone.m01;
                float d = bone.m11;
                r = MathUtils.atan2(d, b) + (r - MathUtils.HALF_PI + offsetShearY) * shearMix;
                float s = (float) Math.sqrt(b * b + d * d);
                bone.m01 = MathUtils.cos(r) * s;
                bone.m11 = MathUtils.sin(r) * s;
                modified = true;
            }

            if (modified) {
                bone.appliedValid = false;
            }
        }

    }

    @Override
    public String toString() {
        // Uses the data's name as the constraint's text form.
        return this.data.name;
    }
}
