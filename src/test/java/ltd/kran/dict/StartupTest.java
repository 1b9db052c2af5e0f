/*
 * Robolectric tests of the first start, driven from the launcher intent into SplashActivity and on
 * to MainActivity or WebActivity. startSplash fills the controller field that splash() and views()
 * read later, so each test calls it first. Work runs off the main thread, so steps wait with
 * await, which sleeps and also moves the main looper's clock on. The state under test is the
 * "ugan" preferences file (keys "b" and "d"), the "dict" folder under the files directory, and the
 * intents that the splash starts.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.binding.SplashBinding;
import app.ui.WebScreen;
import app.ui.SplashScreen;
import binding.WebViewBinding;
import ltd.kran.dict.ui.MainActivity;
import ltd.kran.dict.ui.SplashActivity;
import ltd.kran.dict.ui.WebActivity;
import progress.DownloadProgress;
import ui.text.StyledLinkSpan;

/**
 * First start: the splash, its language and agreement rows, the dictionary unzip, the ad step and
 * the agreement links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The application context; its resources, preferences and files directory are the ones the app
     * under test uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Turns on activity checking, so that starting an activity the manifest cannot resolve fails
     * instead of passing silently.
     */
    @Before
    public void devicesResolveActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Null until startSplash runs, so splash() and any test that uses it must call startSplash
     * first.
     */
    private ActivityController<SplashActivity> controller;

    /**
     * The launcher intent must name SplashActivity; setup() then runs the activity through create,
     * start and resume.
     */
    private SplashActivity startSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return controller.get();
    }

    /** The splash on screen: a language choice brings up a new one in that language. */
    private SplashActivity splash() {
        return controller.get();
    }

    /**
     * The casts throw if the delegate's layout is not a SplashScreen bound with a SplashBinding.
     */
    private static SplashBinding views(SplashActivity splash) {
        return (SplashBinding) ((SplashScreen) splash.delegate.requireLayout()).binding;
    }

    /** Runs the main looper (and its clock) until the condition holds; work runs on Rx threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms real sleep plus 100 ms of looper time, which gives about 3 s
        // of wall time and 30 s on the virtual clock.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks one last time, so a timeout fails the test here rather than further on.
        assertTrue(condition.getAsBoolean());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("ugan", Context.MODE_PRIVATE);
    }

    private File dictDir() {
        return new File(app.getFilesDir(), "dict");
    }

    /**
     * On a first start nothing is saved, so the agreement text and the language row both show.
     */
    @Test
    public void splashShowsAgreementWithBoldTitles() throws Exception {
        assertTrue(app instanceof Dict);
        SplashActivity splash = startSplash();
        TextView agreement = views(splash).agreementText;
        String contract = app.getString(R.string.agreement_contract_title);
        String privacy = app.getString(R.string.agreement_privacy_title);
        assertEquals(View.VISIBLE, agreement.getVisibility());
        assertEquals(app.getString(R.string.agreement_text, contract, privacy), agreement.getText().toString());
        Spanned text = (Spanned) agreement.getText();
        StyledLinkSpan[] links = text.getSpans(0, text.length(), StyledLinkSpan.class);
        // Two links, in text order: the contract title first, then the privacy title; only the
        // first link's style is checked.
        assertEquals(2, links.length);
        assertEquals(contract, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals(privacy, text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        assertTrue(links[0].style.boldText && !links[0].style.underlineText);
        // No language saved yet: the language row shows.
        await(() -> views(splash).firstGroup.getVisibility() == View.VISIBLE);
        // Back and Home do nothing here.
        splash.getOnBackPressedDispatcher().onBackPressed();
        // The splash consumes Home: onKeyDown returns true and the activity keeps running.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }

    /**
     * Tapping the first option's label picks "ug", and tapping the second option accepts; after
     * that every zip entry must be unpacked.
     */
    @Test
    public void firstRunUnzipsEachDictionaryAndOpensMain() throws Exception {
        SplashActivity splash = startSplash();
        await(() -> views(splash).firstGroup.getVisibility() == View.VISIBLE);
        Finger.tap(views(splash).firstOptionLabel);
        await(() -> views(splash()).secondGroup.getVisibility() == View.VISIBLE);
        assertEquals("ug", prefs().getString("b", null));
        // The chosen language must reach the locale of the app's contextWrapper as well as the
        // preferences.
        assertEquals("ug", ((Dict) app).contextWrapper.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // This is the splash recreated in "ug"; the old instance in splash is not used after this
        // point.
        SplashActivity agreement = splash();
        assertEquals(View.GONE, views(agreement).firstGroup.getVisibility());

        Finger.tap(views(agreement).secondOption);
        await(() -> shadowOf(agreement).peekNextStartedActivity() != null);
        assertTrue(prefs().getBoolean("d", false));
        assertEquals(MainActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        await(agreement::isFinishing);
        // The progress bar must be full by the time the splash finishes.
        assertEquals(100, views(agreement).progressBar.getProgress());
        // Every file of the bundled zip is in <filesDir>/dict with its size.
        int files = 0;
        try (InputStream raw = app.getResources().openRawResource(R.raw.dict); ZipInputStream zip = new ZipInputStream(raw)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // readAllBytes reads only the current entry up to its end, which gives the
                // expected size of the unpacked file.
                long size = zip.readAllBytes().length;
                File file = new File(dictDir(), entry.getName());
                assertTrue(file.getName(), file.isFile());
                assertEquals(file.getName(), size, file.length());
                files++;
            }
        }
        for (String direction : new String[]{"zh_ug", "ug_zh", "ug_ug", "en_ug", "ug_en"}) {
            assertTrue(direction, new File(dictDir(), direction + ".ini").isFile());
        }
        // The folder must hold exactly as many names as the zip has entries, so no extra files are
        // allowed.
        assertEquals(files, dictDir().list().length);
    }

    /**
     * Tapping the first option itself, not its label, picks "zh"; tapping the second option's
     * label declines.
     */
    @Test
    public void declineStaysOnTheAgreementRow() throws Exception {
        SplashActivity splash = startSplash();
        await(() -> views(splash).firstGroup.getVisibility() == View.VISIBLE);
        Finger.tap(views(splash).firstOption);
        await(() -> views(splash()).secondGroup.getVisibility() == View.VISIBLE);
        assertEquals("zh", prefs().getString("b", null));

        Finger.tap(views(splash()).secondOptionLabel);
        // "d" is written as false once the decline is handled; the extra 3 s of looper time lets
        // any delayed work run before the checks.
        await(() -> prefs().contains("d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(prefs().getBoolean("d", true));
        assertEquals(View.VISIBLE, views(splash()).secondGroup.getVisibility());
        assertNull(shadowOf(splash()).getNextStartedActivity());
        assertFalse(dictDir().exists());
    }

    /**
     * Seeds an accepted agreement and an empty zh_ug.ini, so the splash must go straight to
     * MainActivity.
     */
    @Test
    public void secondStartSkipsTheUnzip() throws Exception {
        prefs().edit().putString("b", "zh").putBoolean("d", true).commit();
        assertTrue(dictDir().mkdirs());
        File ini = new File(dictDir(), "zh_ug.ini");
        assertTrue(ini.createNewFile());

        SplashActivity splash = startSplash();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        DownloadProgress progress = (DownloadProgress) splash.getViewModel().progress.getValue();
        // The test expects -1 downloaded, the one empty file left alone at 0 bytes and both rows
        // hidden, which together show that no unzip ran.
        assertEquals(-1L, progress.downloaded);
        assertEquals(1, dictDir().list().length);
        assertEquals(0L, ini.length());
        assertEquals(View.GONE, views(splash).firstGroup.getVisibility());
        assertEquals(View.GONE, views(splash).secondGroup.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Real text metrics, so a point on the text finds its span.
    public void linkTapOpensItsPageInTheChosenLanguage() throws Exception {
        startSplash();
        await(() -> views(splash()).firstGroup.getVisibility() == View.VISIBLE);
        Finger.tap(views(splash()).firstOptionLabel);
        await(() -> views(splash()).secondGroup.getVisibility() == View.VISIBLE);
        SplashActivity splash = splash();
        TextView agreement = views(splash).agreementText;
        Spanned text = (Spanned) agreement.getText();
        StyledLinkSpan privacyLink = text.getSpans(0, text.length(), StyledLinkSpan.class)[1];
        // A finger on the middle of the privacy title.
        int middle = (text.getSpanStart(privacyLink) + text.getSpanEnd(privacyLink)) / 2;
        Layout layout = agreement.getLayout();
        int line = layout.getLineForOffset(middle);
        // x is the left padding plus the character's pen position, and y is the top padding plus
        // the vertical middle of its line, both in view coordinates.
        Finger.tap(agreement, agreement.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle),
                agreement.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String privacy = "شەخسىي مەخپىيەتلىك سىياسىتى";
        // The privacy title as it should read in "ug"; the intent carries it as the "tag" extra.
        assertEquals(privacy, intent.getStringExtra("tag"));

        // Starts WebActivity from the captured intent, which checks that the title reaches the
        // toolbar and that the page loads the bundled privacy asset.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebScreen page = (WebScreen) web.delegate.requireLayout();
        assertEquals(privacy, page.toolbarBinding.title.getText().toString());
        WebView webView = ((WebViewBinding) page.binding).webView;
        assertEquals("file:///android_asset/agreement_privacy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aToastAskedForOnAnotherThreadShowsOnTheMainThread() throws Exception {
        // The worker thread asks for the toast, and idling the main looper then runs whatever the
        // screen posted to it.
        SplashScreen screen = (SplashScreen) startSplash().delegate.requireLayout();
        Thread worker = new Thread(() -> screen.showShortToast("hello"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so the text is read from its text_view child.
        assertEquals("hello", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_view)).getText().toString());
    }
}
