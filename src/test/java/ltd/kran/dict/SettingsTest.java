/*
 * Checks the settings screens. Each SettingsActivity row must record the right intent. The
 * language switch must save a code in the ugan preferences and restart MainActivity in that
 * locale. The font-scale slider must keep its saved value and its step rules. waitUntil is the
 * polling helper other test classes import: it advances the main looper clock in small steps while
 * background work runs. The restart checks build a new MainActivity from the recorded restart
 * intent and read its configuration, so they see the saved settings as a cold start would.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.dict.AppServices;
import app.dict.storage.Translator;
import app.model.TranslationItem;
import dict.translate.TranslatorCallback;
import dict.translate.TranslatorSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import databinding.FontScaleBinding;
import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.LanguageSettingActivity;
import ltd.kran.dict.ui.MainActivity;
import ltd.kran.dict.ui.PermissionsActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.VersionsActivity;
import ltd.kran.dict.ui.WebActivity;
import ltd.kran.dict.ui.layout.ViewInflater;
import ltd.kran.dict.ui.widget.FontScaleView;
import app.ui.FontScaleScreen;
import app.ui.WebScreen;
import binding.WebViewBinding;

/**
 * Settings: each row opens its screen; the language and the font size are saved and in force after
 * the restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Lets background work finish and runs what it posts to the main thread, until cond holds. */
    static void waitUntil(BooleanSupplier cond) {
        // A 10 s wall-clock limit; once it passes, the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Advancing the clock a little lets posted frames (layout, item animations) run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Depth first in child order, returning the root itself if it is a TextView, the first
     * TextView found below it, or null when the tree has none.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Before
    public void devicesResolveActivities() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Taps the row and takes the intent it started, which is null when the tap started no
     * activity.
     */
    private static Intent clickRow(SettingsActivity activity, int rowId) {
        Finger.tap(activity.findViewById(rowId));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "h640dp") // Every row on the screen at once.
    public void eachRowStartsItsScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.debug_row).getVisibility());

        assertEquals(LanguageSettingActivity.class.getName(), clickRow(activity, R.id.second_group).getComponent().getClassName());
        assertEquals(FontScaleActivity.class.getName(), clickRow(activity, R.id.font_row).getComponent().getClassName());
        assertEquals(VersionsActivity.class.getName(), clickRow(activity, R.id.versions_row).getComponent().getClassName());
        assertEquals(PermissionsActivity.class.getName(), clickRow(activity, R.id.permissions_row).getComponent().getClassName());
        // The agreement and privacy rows both open WebActivity and are told apart only by the
        // title string in the tag extra.
        Intent agreement = clickRow(activity, R.id.agreement_row);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(activity.getString(R.string.agreement_contract_title), agreement.getStringExtra("tag"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        // The agreement page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/agreement_contract.html", shadowOf(((WebViewBinding) ((WebScreen) web.delegate.requireLayout()).binding).webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.agreement_privacy_title), clickRow(activity, R.id.privacy_row).getStringExtra("tag"));

        // Nothing can open the store page here: a toast says so.
        assertEquals(null, clickRow(activity, R.id.upgrade_row));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_view);
        assertEquals(activity.getString(R.string.unsupport), toast.getText().toString());

        // With a browser the website row opens the site.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dictionary-site.example")), browser);
        Intent site = clickRow(activity, R.id.website_row);
        // The site row starts a plain VIEW intent with the site address as its data.
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.dictionary-site.example", site.getDataString());
    }

    @Test
    public void pickingUyghurSavesItAndRestartsMainInUyghur() {
        AppServices context = (AppServices) ((Dict) org.robolectric.RuntimeEnvironment.getApplication()).scope.getValue();
        ((Observable) new TranslatorCallback(context, 1).apply(Boolean.FALSE)).blockingSubscribe();
        assertEquals("汉维词典", firstTranslator(context).name);
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        View chinese = activity.findViewById(R.id.first_card);
        View uyghur = activity.findViewById(R.id.second_card);
        // Nothing saved yet: Chinese is the current language.
        waitUntil(chinese::isSelected);
        assertFalse(uyghur.isSelected());

        Finger.tap(uyghur);
        // The restart is started asynchronously, so the test polls for it before taking it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly new-task plus clear-task, so the restarted MainActivity replaces the whole
        // existing task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The choice is stored as ug under key b of the ugan preferences; key c of the same file
        // holds the font scale.
        assertEquals("ug", app.getSharedPreferences("ugan", 0).getString("b", null));

        Activity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("ug", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // In Uyghur the texts take the bundled Uyghur font.
        TextView text = firstText(main.getWindow().getDecorView());
        assertNotNull(text);
        // ViewInflater caches typefaces by asset path. The first text's typeface must be that very
        // cached Uyghur font object, not just an equal one.
        assertNotNull(ViewInflater.typefaceCache.get("fonts/AlkatipBasmaTom.ttf"));
        assertEquals(ViewInflater.typefaceCache.get("fonts/AlkatipBasmaTom.ttf"), text.getTypeface());
        // Its texts are Uyghur, laid out right to left.
        assertEquals("باش بەت", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        // The dictionary names are read again, in Uyghur.
        List items = HomeTest.home((MainActivity) main).dataSource.items;
        waitUntil(() -> !items.isEmpty());
        // The first dictionary name is now the Uyghur form of the one read in Chinese before the
        // switch.
        assertEquals("خەنزۇچە-ئۇيغۇرچە لۇغەت", ((TranslationItem) items.get(0)).item.name);

        // Back to Chinese: so are the names.
        LanguageSettingActivity again = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        Finger.tap(again.findViewById(R.id.first_card));
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("汉维词典", firstTranslator(context).name);
    }

    private static Translator firstTranslator(AppServices context) {
        // Applying TranslatorSource(4) to the services gives a Single of the translator list, and
        // blockingGet waits for it before the first entry is taken.
        return ((List<Translator>) ((Single) new TranslatorSource(4).apply(context)).blockingGet()).get(0);
    }

    @Test
    public void savedFontScaleIsInForceAfterTheRestart() {
        FontScaleActivity activity = Robolectric.buildActivity(FontScaleActivity.class).setup().get();
        FontScaleBinding binding = (FontScaleBinding) ((FontScaleScreen) activity.delegate.requireLayout()).binding;
        FontScaleView slider = binding.scaleController;
        // Laid out, and the saved scale (none yet: 1) put on the slider.
        waitUntil(() -> slider.stepWidth > 0 && activity.getViewModel().currentFontScale.getValue() != null);
        assertEquals(1.0f, slider.getFontScale(), 0.001f);

        // setFontScale snaps to a step, so the value read back is the expected saved value, not
        // 1.25 itself.
        slider.setFontScale(1.25f);
        float chosen = slider.getFontScale();
        assertTrue(chosen > 1.0f);
        Finger.tap(activity.findViewById(R.id.toolbar_action_text));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The chosen scale is saved as a float under key c of the ugan preferences.
        assertEquals(chosen, app.getSharedPreferences("ugan", 0).getFloat("c", 0f), 0.0001f);

        Activity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The new MainActivity's configuration carries the saved font scale.
        assertEquals(chosen, main.getResources().getConfiguration().fontScale, 0.0001f);
    }

    @Test
    public void fontScaleSetBeforeLayoutDoesNotThrowAndIsKept() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Built without attributes and never attached, so setFontScale runs before any step width
        // exists.
        FontScaleView slider = new FontScaleView(context, null);
        slider.setFontScale(1.25f);
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 400);
        // Ticks are 15..25 dp in 6 steps from step 2 (17 dp): 1.25 lands on 21 dp.
        assertEquals(21f / 17f, slider.getFontScale(), 0.001f);
        // Laying out also leaves the slider with a thumb.
        assertNotNull(slider.thumb);
    }

    @Test
    public void sliderStepsStayWithinTheirCountAndItKeepsItsHeightInAScroll() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Four steps with a start on the fifth, which is not there: it starts on the first.
        FontScaleView four = new FontScaleView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.attr_word_item, "4").addAttribute(R.attr.attr_status_color, "5").build());
        // A scroll container measures the height unspecified, with size 0.
        four.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A height spec that is unspecified with size 0 must still yield a positive measured
        // height.
        assertTrue(four.getMeasuredHeight() > 0);
        four.layout(0, 0, 1000, four.getMeasuredHeight());
        // thumb.state counts steps from 0, so step 0 is the first step; the seventh of eight steps
        // would be 6.
        assertEquals(0, four.thumb.state);
        // Eight steps keep a start on the seventh.
        FontScaleView eight = new FontScaleView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.attr_word_item, "8").addAttribute(R.attr.attr_status_color, "7").build());
        // Nothing is measured or laid out before this read, so the thumb already holds its start
        // step right after construction.
        assertEquals(6, eight.thumb.state);
    }
}
