/*
 * Starts MainActivity and taps bottom navigation items. For each tab it reads the shown fragment
 * from the nav host's primary navigation fragment and checks its type and toolbar title. It also
 * presses back through the dispatcher to check the exit toast and the finishing, and taps rows on
 * the Study and Me tabs to see which activity intent each one records. checkActivities(true) makes
 * those starts resolve against the manifest.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ltd.kran.dict.ui.AboutActivity;
import ltd.kran.dict.ui.MainActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.letters.LettersActivity;
import ltd.kran.dict.ui.main.favorite.FavoriteFragment;
import ltd.kran.dict.ui.main.home.HomeFragment;
import ltd.kran.dict.ui.main.me.MeFragment;
import ltd.kran.dict.ui.main.study.StudyFragment;

/**
 * The main screen: its tabs, back twice to leave, and the Study and Me tabs' rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Built fresh for each test; setup takes it through create, start, resume and visible.
     */
    private MainActivity activity;

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment openTab(int itemId) {
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        // Tapping the menu item's view goes through the navigation listener the way a user would,
        // rather than selecting the item in code.
        Finger.tap(navView.findViewById(itemId));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination now on
        // screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String title(Fragment fragment) {
        // Reads toolbar_title, which the Home, Favourites and Study tabs have. The Me tab is read
        // through title_text instead.
        return ((TextView) fragment.requireView().findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void eachTabShowsItsScreen() {
        Fragment home = openTab(R.id.navigation_home);
        assertTrue(home instanceof HomeFragment);
        assertEquals(activity.getString(R.string.title_home), title(home));

        Fragment favorite = openTab(R.id.navigation_favorite);
        assertTrue(favorite instanceof FavoriteFragment);
        assertEquals(activity.getString(R.string.title_favorites), title(favorite));
        // As a tab, Favourites hides its back arrow, while FavoriteActivity shows it, as ListsTest
        // checks.
        assertEquals(View.GONE, favorite.requireView().findViewById(R.id.toolbar_back).getVisibility());

        Fragment study = openTab(R.id.navigation_study);
        assertTrue(study instanceof StudyFragment);
        assertEquals(activity.getString(R.string.study_title), title(study));

        Fragment me = openTab(R.id.navigation_me);
        assertTrue(me instanceof MeFragment);
        assertEquals(activity.getString(R.string.me_title), ((TextView) me.requireView().findViewById(R.id.title_text)).getText().toString());
        // The Me menu item ends up checked, so the navigation bar tracks the tapped destination.
        assertTrue(((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_me).isChecked());
    }

    @Test
    public void backOnceShowsTheTipAndTwiceLeaves() {
        // The first press only shows main_exit_tip in a custom toast layout, whose text is read
        // from its text_view, and keeps the activity running.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.main_exit_tip), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_view)).getText().toString());

        // The second press comes with no time passing in between, and it finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void studyPictureOpensTheLetters() {
        Fragment study = openTab(R.id.navigation_study);
        Finger.tap(study.requireView().findViewById(R.id.icon));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A null intent here would mean the tap started nothing.
        assertNotNull(started);
        assertEquals(LettersActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void meSettingsRowOpensSettings() {
        Fragment me = openTab(R.id.navigation_me);
        Finger.tap(me.requireView().findViewById(R.id.me_settings));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void meAboutRowOpensAboutAndItsBackArrowCloses() {
        Fragment me = openTab(R.id.navigation_me);
        Finger.tap(me.requireView().findViewById(R.id.me_about));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        // The About screen is built from the recorded intent. Its title, app name and version text
        // are checked, then its back arrow must finish it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals(about.getString(R.string.me_row_about), ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        Finger.tap(about.findViewById(R.id.toolbar_back));
        assertTrue(about.isFinishing());
    }
}
