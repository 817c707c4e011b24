/*
 * Converts a string's Arabic and Persian letters to their positional presentation forms, so they
 * join when drawn without a shaping engine. reshape walks the text once. For each letter found in
 * FORMS it finds the nearest neighbour on each side that is not a mark, decides whether the letter
 * joins that side, and appends the matching form. A lam before one of the alef forms becomes a
 * single ligature. Characters not in the table pass through unchanged.
 */
package ir.pelvazo.zekraneh.amr.arabic;

/**
 * Turns Arabic and Persian letters into their presentation forms (isolated, final, initial,
 * medial) by the letters beside them, for text drawn without a shaping engine.
 */
public class ArabicUtilities {

    /** Each row: letter, isolated, final, initial, medial (0 = the letter does not join its next letter). */
    private static final char[][] FORMS = {
            {'\u0621', '\uFE80', 0, 0, 0},
            {'\u0622', '\uFE81', '\uFE82', 0, 0},
            {'\u0623', '\uFE83', '\uFE84', 0, 0},
            {'\u0624', '\uFE85', '\uFE86', 0, 0},
            {'\u0625', '\uFE87', '\uFE88', 0, 0},
            {'\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C'},
            {'\u0627', '\uFE8D', '\uFE8E', 0, 0},
            {'\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92'},
            {'\u0629', '\uFE93', '\uFE94', 0, 0},
            {'\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98'},
            {'\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C'},
            {'\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0'},
            {'\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4'},
            {'\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8'},
            {'\u062F', '\uFEA9', '\uFEAA', 0, 0},
            {'\u0630', '\uFEAB', '\uFEAC', 0, 0},
            {'\u0631', '\uFEAD', '\uFEAE', 0, 0},
            {'\u0632', '\uFEAF', '\uFEB0', 0, 0},
            {'\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4'},
            {'\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8'},
            {'\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC'},
            {'\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0'},
            {'\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4'},
            {'\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8'},
            {'\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC'},
            {'\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0'},
            {'\u0640', '\u0640', '\u0640', '\u0640', '\u0640'},
            {'\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4'},
            {'\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8'},
            {'\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC'},
            {'\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0'},
            {'\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4'},
            {'\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8'},
            {'\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC'},
            {'\u0648', '\uFEED', '\uFEEE', 0, 0},
            {'\u0649', '\uFEEF', '\uFEF0', 0, 0},
            {'\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4'},
            {'\u0671', '\uFB50', '\uFB51', 0, 0},
            {'\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59'},
            {'\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D'},
            {'\u0698', '\uFB8A', '\uFB8B', 0, 0},
            {'\u06A9', '\uFB8E', '\uFB8F', '\uFB90', '\uFB91'},
            {'\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95'},
            {'\u06CC', '\uFBFC', '\uFBFD', '\uFBFE', '\uFBFF'},
    };

    /** Alef forms that join a preceding lam into one ligature: alef, isolated ligature, final ligature. */
    private static final char[][] LAM_ALEF = {
            {'\u0622', '\uFEF5', '\uFEF6'},
            {'\u0623', '\uFEF7', '\uFEF8'},
            {'\u0625', '\uFEF9', '\uFEFA'},
            {'\u0627', '\uFEFB', '\uFEFC'},
    };

    /**
     * This is a linear search of the table; null means the character is not a joining letter and
     * is copied unchanged.
     */
    private static char[] forms(char c) {
        for (char[] row : FORMS)
            if (row[0] == c) return row;
        return null;
    }

    /** Harakat and the superscript alef sit on a letter and do not break its joining. */
    private static boolean isTransparent(char c) {
        return (c >= '\u064B' && c <= '\u065F') || c == '\u0670';
    }

    /**
     * Steps from i by step (-1 backward, 1 forward), skips transparent marks, and returns the
     * first other index, or -1 at either end of the string. For a letter, a harakah and then a
     * letter, neighbour(s, 0, 1) is 2.
     */
    private static int neighbour(String s, int i, int step) {
        for (int j = i + step; j >= 0 && j < s.length(); j += step)
            if (!isTransparent(s.charAt(j))) return j;
        return -1;
    }

    public static String reshape(String text) {
        // Null in gives null out, and an empty string gives an empty string.
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char[] f = forms(c);
            if (f == null) {
                out.append(c);
                continue;
            }
            int p = neighbour(text, i, -1);
            int n = neighbour(text, i, 1);
            // A neighbour that is not a table letter (a space, a Latin letter, or no neighbour at
            // all) leaves pf or nf null, which breaks the join on that side.
            char[] pf = p < 0 ? null : forms(text.charAt(p));
            char[] nf = n < 0 ? null : forms(text.charAt(n));
            // A letter joins the previous one only if that one has an initial form, meaning it
            // connects forward, and this one has a final form. After the U+0627 row (initial form
            // 0), the next letter starts fresh.
            boolean joinsPrevious = pf != null && pf[3] != 0 && f[2] != 0;
            // A lam followed, past any marks, by one of the four LAM_ALEF letters is written as
            // one ligature. It takes the final ligature if the lam joins backward and the isolated
            // one otherwise. Any marks between the two letters are copied after it, and i jumps to
            // the alef so the alef is not emitted again.
            if (c == '\u0644' && n >= 0) {
                char[] ligature = null;
                for (char[] row : LAM_ALEF)
                    if (row[0] == text.charAt(n)) ligature = row;
                if (ligature != null) {
                    out.append(joinsPrevious ? ligature[2] : ligature[1]).append(text, i + 1, n);
                    i = n;
                    continue;
                }
            }
            // Joining forward needs an initial form here and a final form on the next letter. The
            // four combinations then pick the medial, final, initial or isolated column.
            boolean joinsNext = f[3] != 0 && nf != null && nf[2] != 0;
            if (joinsPrevious && joinsNext) out.append(f[4]);
            else if (joinsPrevious) out.append(f[2]);
            else if (joinsNext) out.append(f[3]);
            else out.append(f[1]);
        }
        return out.toString();
    }
}
