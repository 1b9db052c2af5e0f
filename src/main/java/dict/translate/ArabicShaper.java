/*
 * Pairs a static table of character forms, searched by its first column, with a Transform whose
 * apply turns an AppServices context into an RxJava Single. Each constructor fixes kind and stores
 * its argument in value, and apply switches on kind. Kind 0 wraps this in a Loader. Kind 1 either
 * reads the stored boolean "d" or runs SubscribeTask mode 0. Kinds 2 and 3 run SubscribeTask modes
 * 1 and 2. The table and the Transform share no state, and findContextualForms is static and needs
 * no instance.
 */
package dict.translate;

import app.dict.AppServices;
import app.ui.Loader;
import app.dict.storage.Favorite;
import app.dict.storage.History;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

public final class ArabicShaper extends Transform {
    // each row: the base letter followed by its four presentation forms, sorted by base letter
    public static final char[][] FORMS;
    /**
     * Set by the constructor used: 0 for String, 1 for Boolean, 2 for Favorite and 3 for History.
     * Only apply's case 1 reads value directly, casting it to Boolean, so kind and value's type
     * must stay paired.
     */
    public final int kind;
    public final Object value;

    static {
        FORMS = new char[][]{new char[]{1574, 65163, 65164, 65162, 65161}, new char[]{1575, 0, 0, 65166, 65165}, new char[]{1576, 65169, 65170, 65168, 65167}, new char[]{1578, 65175, 65176, 65174, 65173}, new char[]{1579, 65179, 65180, 65178, 65177}, new char[]{1580, 65183, 65184, 65182, 65181}, new char[]{1581, 65187, 65188, 65186, 65185}, new char[]{1582, 65191, 65192, 65190, 65189}, new char[]{1583, 0, 0, 65194, 65193}, new char[]{1584, 0, 0, 65196, 65195}, new char[]{1585, 0, 0, 65198, 65197}, new char[]{1586, 0, 0, 65200, 65199}, new char[]{1587, 65203, 65204, 65202, 65201}, new char[]{1588, 65207, 65208, 65206, 65205}, new char[]{1589, 65211, 65212, 65210, 65209}, new char[]{1590, 65215, 65216, 65214, 65213}, new char[]{1591, 65219, 65220, 65218, 65217}, new char[]{1592, 65223, 65224, 65222, 65221}, new char[]{1593, 65227, 65228, 65226, 65225}, new char[]{1594, 65231, 65232, 65230, 65229}, new char[]{1601, 65235, 65236, 65234, 65233}, new char[]{1602, 65239, 65240, 65238, 65237}, new char[]{1603, 65243, 65244, 65242, 65241}, new char[]{1604, 65247, 65248, 65246, 65245}, new char[]{1605, 65251, 65252, 65250, 65249}, new char[]{1606, 65255, 65256, 65254, 65253}, new char[]{1607, 64428, 64429, 64427, 64426}, new char[]{1608, 0, 0, 65262, 65261}, new char[]{1609, 64488, 64489, 65264, 65263}, new char[]{1610, 65267, 65268, 65266, 65265}, new char[]{1662, 64344, 64345, 64343, 64342}, new char[]{1670, 64380, 64381, 64379, 64378}, new char[]{1688, 0, 0, 64395, 64394}, new char[]{1689, 0, 0, 64395, 64394}, new char[]{1700, 64364, 64365, 64363, 64362}, new char[]{1709, 64469, 64470, 64468, 64467}, new char[]{1711, 64404, 64405, 64403, 64402}, new char[]{1726, 64428, 64429, 64427, 64426}, new char[]{1733, 0, 0, 64481, 64480}, new char[]{1734, 0, 0, 64474, 64473}, new char[]{1735, 0, 0, 64472, 64471}, new char[]{1736, 0, 0, 64476, 64475}, new char[]{1737, 0, 0, 64483, 64482}, new char[]{1739, 0, 0, 64479, 64478}, new char[]{1744, 64486, 64487, 64485, 64484}, new char[]{1749, 0, 0, 65258, 65257}};
    }

    /**
     * A null flag is kept as null, and apply then only reads the stored setting instead of
     * starting a SubscribeTask.
     */
    public ArabicShaper(Boolean flag) {
        this.kind = 1;
        this.value = flag;
    }

    // binary search over FORMS by base letter
    public static char[] findContextualForms(char c) {
        // Characters below the first row's base or above the last row's base cannot match, so they
        // return null without searching.
        if (c >= 1574 && c <= 1749) {
            // 45 is the index of the last of FORMS' 46 rows, so it must change if rows are added
            // or removed. Rows must also stay in ascending base order, or the search misses them.
            int high = 45;
            int low = 0;
            while (low <= high) {
                // Example for c = 1576: mid 22 (base 1603) sets high 21, mid 10 (1585) sets high
                // 9, mid 4 (1579) sets high 3, mid 1 (1575) sets low 2, and then mid 2 holds 1576,
                // so that row is returned.
                int mid = (low + high) >>> 1;
                char[] row = FORMS[mid];
                char base = row[0];
                // Both comparisons holding means base equals c, and the whole row is returned.
                // Callers share this array, so they must not change it.
                if (base >= c) {
                    if (base <= c) {
                        return row;
                    }
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            }
        }
        // Also reached for characters inside the range that have no row, such as 1577, once low
        // passes high.
        return null;
    }

    /**
     * Cases 0, 2 and default pass this itself to Loader or SubscribeTask rather than value. Any
     * kind other than 0, 1 or 2 takes the default branch.
     */
    @Override
    public final Object apply(Object obj) {
        Single single;
        AppServices context2 = (AppServices) obj;
        switch (this.kind) {
            case 0:
                return Single.create(new Loader(this));
            case 1: {
                // The context must be non-null here and in cases 2 and default, but not in case 0,
                // which never touches it.
                Intrinsics.checkNotNullParameter(context2, "x");
                Boolean flag = (Boolean) this.value;
                if (flag == null) {
                    // Single.just evaluates its argument while apply runs, so the preference is
                    // read now and not at subscription; an unset key "d" yields false.
                    single = Single.just(context2.getPreferences().getSharedPreferences().getBoolean("d", false));
                } else {
                    single = Single.create(new SubscribeTask(context2, this, 0));
                }
                Intrinsics.checkNotNull(single);
                return single;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single2 = Single.create(new SubscribeTask(context2, this, 1));
                Intrinsics.checkNotNullExpressionValue(single2, "create(...)");
                return single2;
            }
            default: {
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single3 = Single.create(new SubscribeTask(context2, this, 2));
                Intrinsics.checkNotNullExpressionValue(single3, "create(...)");
                return single3;
            }
        }
    }

    /**
     * Null text becomes an empty string and other text is trimmed, so value is never null for kind
     * 0.
     */
    public ArabicShaper(String text) {
        this.kind = 0;
        this.value = text == null ? "" : text.trim();
    }

    /**
     * The favorite must be non-null; it is kept for apply's case 2.
     */
    public ArabicShaper(Favorite favorite) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        this.value = favorite;
    }

    /**
     * The history must be non-null; kind 3 falls to apply's default branch.
     */
    public ArabicShaper(History history) {
        this.kind = 3;
        Intrinsics.checkNotNullParameter(history, "history");
        this.value = history;
    }
}
