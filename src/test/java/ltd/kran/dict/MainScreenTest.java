package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
    private MainActivity activity;

    @Before
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment tap(int itemId) {
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        navView.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String title(Fragment fragment) {
        return ((TextView) fragment.requireView().findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void eachTabShowsItsScreen() {
        Fragment home = tap(R.id.navigation_home);
        assertTrue(home instanceof HomeFragment);
        assertEquals(activity.getString(R.string.title_home), title(home));

        Fragment favorite = tap(R.id.navigation_favorite);
        assertTrue(favorite instanceof FavoriteFragment);
        assertEquals(activity.getString(R.string.title_favorites), title(favorite));
        assertEquals(View.GONE, favorite.requireView().findViewById(R.id.toolbar_back).getVisibility());

        Fragment study = tap(R.id.navigation_study);
        assertTrue(study instanceof StudyFragment);
        assertEquals(activity.getString(R.string.study_title), title(study));

        Fragment me = tap(R.id.navigation_me);
        assertTrue(me instanceof MeFragment);
        assertEquals(activity.getString(R.string.me_title), ((TextView) me.requireView().findViewById(R.id.title_text)).getText().toString());
        assertTrue(((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_me).isChecked());
    }

    @Test
    public void backOnceShowsTheTipAndTwiceLeaves() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.main_exit_tip), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_view)).getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void studyPictureOpensTheLetters() {
        Fragment study = tap(R.id.navigation_study);
        ((View) study.requireView().findViewById(R.id.item_container).getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LettersActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void meSettingsRowOpensSettings() {
        Fragment me = tap(R.id.navigation_me);
        me.requireView().findViewById(R.id.me_settings).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }
}
