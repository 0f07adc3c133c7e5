/*
 * Builds two static lookup tables in a static initializer, before any code reads them: avatar keys
 * in the same "ava_" + index form that AvatarDeck and PlayerProfile.avatar use, and a name list
 * produced by splitting one comma-separated string.
 */
package app.cardgame;

/**
 * Built once at class load: avatar keys and the fixed names of the leaderboard's other players.
 */
public class AvatarData {

    /**
     * Holds 100 keys, "ava_0" through "ava_99", filled in index order by the loop below.
     */
    public static String[] avatars = new String[100];
    /**
     * Holds 100 entries, "Player1" through "Player100", in the order they appear in the string.
     */
    public static String[] leaderboardNames;
    /**
     * Only the static initializer reads this string, and only to split it into leaderboardNames.
     */
    private static String nameListCsv;

    static {
        // Each slot's key ends in its own index, so avatars[i] is the key for avatar i.
        for (int i = 0; i < avatars.length; i++) {
            avatars[i] = "ava_" + i;
        }

        // There is no comma after the last name, so the split yields exactly one entry per name
        // and no empty last element.
        nameListCsv = "Player1," +
                "Player2," +
                "Player3," +
                "Player4," +
                "Player5," +
                "Player6," +
                "Player7," +
                "Player8," +
                "Player9," +
                "Player10," +
                "Player11," +
                "Player12," +
                "Player13," +
                "Player14," +
                "Player15," +
                "Player16," +
                "Player17," +
                "Player18," +
                "Player19," +
                "Player20," +
                "Player21," +
                "Player22," +
                "Player23," +
                "Player24," +
                "Player25," +
                "Player26," +
                "Player27," +
                "Player28," +
                "Player29," +
                "Player30," +
                "Player31," +
                "Player32," +
                "Player33," +
                "Player34," +
                "Player35," +
                "Player36," +
                "Player37," +
                "Player38," +
                "Player39," +
                "Player40," +
                "Player41," +
                "Player42," +
                "Player43," +
                "Player44," +
                "Player45," +
                "Player46," +
                "Player47," +
                "Player48," +
                "Player49," +
                "Player50," +
                "Player51," +
                "Player52," +
                "Player53," +
                "Player54," +
                "Player55," +
                "Player56," +
                "Player57," +
                "Player58," +
                "Player59," +
                "Player60," +
                "Player61," +
                "Player62," +
                "Player63," +
                "Player64," +
                "Player65," +
                "Player66," +
                "Player67," +
                "Player68," +
                "Player69," +
                "Player70," +
                "Player71," +
                "Player72," +
                "Player73," +
                "Player74," +
                "Player75," +
                "Player76," +
                "Player77," +
                "Player78," +
                "Player79," +
                "Player80," +
                "Player81," +
                "Player82," +
                "Player83," +
                "Player84," +
                "Player85," +
                "Player86," +
                "Player87," +
                "Player88," +
                "Player89," +
                "Player90," +
                "Player91," +
                "Player92," +
                "Player93," +
                "Player94," +
                "Player95," +
                "Player96," +
                "Player97," +
                "Player98," +
                "Player99," +
                "Player100";

        leaderboardNames = nameListCsv.split(",");
    }
}
