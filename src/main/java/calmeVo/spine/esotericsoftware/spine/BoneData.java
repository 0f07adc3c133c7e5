package calmeVo.spine.esotericsoftware.spine;

/**
 * The setup data of a bone; bones are found by its name.
 */
public class BoneData {
    final String name;

    public BoneData(String name) {
        // findBone compares against this name with equals, so matching is case-sensitive.
        this.name = name;
    }
}
