/*
 * Robolectric tests of two static pages: the versions list that expands by tapping and the
 * permissions page. The screen is made tall so that every row is attached, which lets shown() read
 * rows by child index. waitUntil, from SettingsTest, waits for the list's child count to change
 * after a tap.
 */
package ltd.kran.dict;

import static ltd.kran.dict.SettingsTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ltd.kran.dict.ui.PermissionsActivity;
import ltd.kran.dict.ui.VersionsActivity;

/**
 * Version notes from the raw XML, expanded by a tap; the permissions page.
 */
// A tall screen, so every row of the open list is laid out at once.
@Config(qualifiers = "h1500dp")
@RunWith(RobolectricTestRunner.class)
public class VersionsTest {

    /**
     * Reads only the attached children, skipping rows that lack the view or hide it, so header
     * rows and change rows can be told apart by text id.
     */
    private static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void versionsListAndExpand() {
        VersionsActivity activity = Robolectric.buildActivity(VersionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(activity.getString(R.string.title_versions), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Two version rows while collapsed, in file order with their dates.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("V1.0", "V1.1"), shown(list, android.R.id.text2));
        assertEquals(List.of("2023-03-01", "2023-09-15"), shown(list, R.id.text3));

        // A tap on the second version opens its three changes below it.
        Finger.tap(list.getChildAt(1));
        waitUntil(() -> list.getChildCount() == 5);
        assertEquals(List.of("界面语言", "字体大小", "词典管理"), shown(list, android.R.id.text1));

        Finger.tap(list.getChildAt(1));
        waitUntil(() -> list.getChildCount() == 2);
    }

    @Test
    public void permissionsPageShowsUnderItsTitle() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.title_permissions), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The toolbar's back button finishes the activity.
        Finger.tap(activity.findViewById(R.id.toolbar_back));
        assertEquals(true, activity.isFinishing());
    }
}
