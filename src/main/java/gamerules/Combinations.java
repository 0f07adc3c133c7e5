/*
 * Lists every k-element subset of 1 to n in lexicographic order, each as an ascending Integer
 * array.
 */
package gamerules;

import java.util.ArrayList;
import java.util.List;

public class Combinations {
    private static void generateCombinations(int step, int[] a, int n, int k, List<Integer[]> ret) {
        int last = a[step - 1];
        // The bound n-k+step leaves room for the values still to come. For k=2 and n=3 this yields
        // {1,2}, {1,3} and then {2,3}.
        for (int x = last + 1; x <= n - k + step; x++) {
            a[step] = x;
            if (step == k) {
                Integer[] genCombination = copyPrefix(a, k);
                ret.add(genCombination);
            } else {
                generateCombinations(step + 1, a, n, k, ret);
            }
        }
    }

    public static List<Integer[]> combinations(int k, int n) {
        List<Integer[]> ret = new ArrayList<>();

        // Slot 0 holds a 0 sentinel so that values start at 1. The 25 slots allow k up to 24.
        int[] a = new int[25];

        a[0] = 0;
        generateCombinations(1, a, n, k, ret);
        return ret;
    }

    private static Integer[] copyPrefix(int[] a, int k) {
        Integer[] ret = new Integer[k];
        for (int i = 1; i <= k; i++) ret[i - 1] = a[i];
        return ret;
    }
}
