package ui;

/** Wraps text in font colour markup; the fonts have markup enabled. */
public class Colors {

    private static String color(String name, String text) {
        // An empty [] restores the colour in use before, so a wrapped piece can sit inside other
        // coloured text.
        return "[" + name + "]" + text + "[]";
    }

    public static String green(String text) {
        return color("GREEN", text);
    }

    public static String yellow(String text) {
        return color("YELLOW", text);
    }

    public static String orange(String text) {
        return color("ORANGE", text);
    }

    public static String red(String text) {
        return color("RED", text);
    }
}
