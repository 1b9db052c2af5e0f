/*
 * Routes a one-argument callback to one of several actions, chosen by index. Each branch casts the
 * shared receiver and the argument to the types it expects. Some branches restart or open screens
 * through intents. Others update view-model or binding state. The rest compute a value: a
 * TranslationResult, a matching DictionaryInfo, a chosen Translator, or a sorted list of
 * Translators built from installed dictionaries. Every exception leaves invoke unchanged through
 * rethrow, checked ones included, so a caller can receive a FileNotFoundException even though
 * invoke declares none.
 */
package app.adapters;

import android.content.Intent;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import databinding.FontScaleBinding;
import app.dictionary.DictionaryInfo;
import app.dictionary.DictionaryViewModel;
import app.dictionary.DirectionsDialog;
import app.ui.FontScaleScreen;
import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.LanguageSettingActivity;
import ltd.kran.dict.ui.MainActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.WebActivity;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;
import app.dict.AppServices;
import app.dict.storage.Translator;
import app.sort.TranslatorComparator;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tasks.NameTask;
import dict.source.TranslatorSource;
import dict.translate.TranslateWithHint;
import dict.translate.TranslationResult;


// Single-argument callback whose behaviour is selected by index
public final class ActionFunction extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke. Values without a case, such as 6, 7 or anything above 10, run
     * the default branch.
     */
    public final int index;
    /**
     * Each branch casts this to its own type, so the index and the receiver must be paired to
     * match. A mismatch throws ClassCastException inside invoke.
     */
    public final Object receiver;

    public ActionFunction(int index, Object receiver) {
        // Arity 1 tells the Kotlin Lambda base that this is a one-argument function.
        super(1);

        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (index) {
                case 0:
                    Float fontScale = (Float) obj;

                    FontScaleActivity fontScaleActivity = (FontScaleActivity) receiver;

                    fontScaleActivity.getClass();

                    // NEW_TASK together with CLEAR_TASK drops the current task's activities, this
                    // one included, so MainActivity comes up as the only screen.
                    Intent intent = new Intent(fontScaleActivity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fontScaleActivity.startActivity(intent);

                    return Unit.INSTANCE;

                case 1:
                    Float newScale = (Float) obj;
                    // A null scale fails here with a null-pointer error, before the unboxing on
                    // the next line.
                    Intrinsics.checkNotNull(newScale);
                    float scaleValue = newScale;

                    ((FontScaleBinding) ((FontScaleScreen) receiver).binding).scaleController
                            .setFontScale(
                                    scaleValue
                            );

                    return Unit.INSTANCE;

                case 2:
                    String language = (String) obj;

                    LanguageSettingActivity languageSettingActivity = (LanguageSettingActivity) receiver;

                    languageSettingActivity.getClass();

                    // Same restart as branch 0, this time from the language screen.
                    Intent intent2 = new Intent(languageSettingActivity, MainActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    languageSettingActivity.startActivity(intent2);

                    return Unit.INSTANCE;

                case 3:
                    String tag = (String) obj;
                    Intrinsics.checkNotNullParameter(tag, "str");

                    SettingsActivity settings = (SettingsActivity) receiver;

                    Intent intent3 = new Intent(settings, WebActivity.class);
                    // The string argument reaches WebActivity as the "tag" extra.
                    intent3.putExtra("tag", tag);
                    settings.startActivity(intent3);

                    return Unit.INSTANCE;

                case 4:
                    List directionList = (List) obj;
                    // Shows a new DirectionsDialog in the fragment's child fragment manager under
                    // the tag "directions".
                    new DirectionsDialog().show(((DictionaryFragment) receiver).getChildFragmentManager(), "directions");

                    return Unit.INSTANCE;

                case 5:
                    Translator selected = (Translator) obj;
                    Intrinsics.checkNotNullParameter(selected, "translator");

                    // The receiver dialog writes the chosen translator into its view model's
                    // selectedTranslator and then dismisses itself.
                    DirectionsDialog fragmentDirections = (DirectionsDialog) receiver;

                    ((DictionaryViewModel) fragmentDirections.viewModel.getValue())
                            .selectedTranslator.setValue(
                                    selected
                            );

                    fragmentDirections.dismiss();

                    return Unit.INSTANCE;

                case 8:
                    ArrayList data = (ArrayList) obj;
                    Intrinsics.checkNotNullParameter(data, "data");

                    TranslateWithHint hint = (TranslateWithHint) receiver;
                    Translator translation = hint.translator;
                    app.dictionary.WordDefinitions target = hint.language;

                    // Bundles the hint's translator and language with the received list, which is
                    // passed on as given.
                    return new TranslationResult(translation, target, data);

                case 9:
                    Iterable dictionaries = (List) obj;
                    Intrinsics.checkNotNullParameter(dictionaries, "dictionaries");

                    for (DictionaryInfo next : (Iterable<DictionaryInfo>) dictionaries) {
                        TranslatorSource source = (TranslatorSource) receiver;
                        // A dictionary matches only when both its target and its source equal the
                        // receiver translator's tIdentity and sIdentity. The first match in list
                        // order is returned.
                        if (Intrinsics.areEqual(((Translator) source.value).tIdentity, next.targetLanguage)
                                && Intrinsics.areEqual(((Translator) source.value).sIdentity, next.sourceLanguage)) {
                            return next;
                        }
                    }

                    // Reached when the list is empty or when no dictionary matches.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");

                case 10:
                    List translators = (List) obj;
                    Intrinsics.checkNotNullParameter(translators, "translators");

                    NameTask context = (NameTask) receiver;
                    Translator chosen;

                    // With no name set and a non-empty list, the first translator is taken.
                    // Otherwise the list is scanned for an identity equal to the name. Example: a
                    // null name with an empty list skips this branch, the scan finds nothing, and
                    // FileNotFoundException is thrown.
                    if (context.name == null && !translators.isEmpty()) {
                        if (translators.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        chosen = (Translator) translators.get(0);
                    } else {
                        Iterator iterator = translators.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                // This checked exception escapes invoke through rethrow.
                                throw new FileNotFoundException();
                            }
                            chosen = (Translator) iterator.next();
                        } while (!Intrinsics.areEqual(chosen.identity, context.name));
                    }

                    return chosen;

                default:
                    Iterable installed = (List) obj;
                    Intrinsics.checkNotNullParameter(installed, "temp");

                    AppServices services = (AppServices) receiver;

                    // The two string-array resources run in parallel: the id at position i in the
                    // first has its display name at position i in the second.
                    String[] pairIds = services.context.getResources().getStringArray(2130903041);

                    Intrinsics.checkNotNullExpressionValue(pairIds, "getStringArray(...)");

                    String[] pairNames = services.context.getResources().getStringArray(2130903042);

                    Intrinsics.checkNotNullExpressionValue(pairNames, "getStringArray(...)");

                    // Pre-sizes the list to the input's size when the input is a Collection, and
                    // to 10 otherwise.
                    int capacity = CollectionsKt.collectionSizeOrDefault(installed, 10);
                    ArrayList unsorted = new ArrayList<>(capacity);

                    for (DictionaryInfo dictionary : (Iterable<DictionaryInfo>) installed) {
                        String sourceLanguage = dictionary.sourceLanguage;
                        Intrinsics.checkNotNullExpressionValue(sourceLanguage, "getSourceLanguage(...)");
                        String targetLanguage = dictionary.targetLanguage;
                        Intrinsics.checkNotNullExpressionValue(targetLanguage, "getTargetLanguage(...)");

                        // The pair id joins source and target with a dash, so "en" and "de" give
                        // "en-de". The id must occur in pairIds, because indexOf returns -1
                        // otherwise and the name lookup then throws
                        // ArrayIndexOutOfBoundsException.
                        String pairId = sourceLanguage + "-" + targetLanguage;
                        int pairIndex = ArraysKt.indexOf(pairIds, pairId);
                        String pairName = pairNames[pairIndex];

                        String sourceLanguage2 = dictionary.sourceLanguage;
                        Intrinsics.checkNotNullExpressionValue(sourceLanguage2, "getSourceLanguage(...)");

                        Translator translator = new Translator(
                                pairId,
                                pairName,
                                sourceLanguage2,
                                targetLanguage
                        );

                        // Keeps the pair's position in the resource array as sortFactor.
                        translator.sortFactor = pairIndex;

                        unsorted.add(translator);
                    }

                    List copy = CollectionsKt.toList(unsorted);
                    TranslatorComparator comparator = new TranslatorComparator(1);
                    // A TreeSet orders elements by the comparator and keeps only one of any
                    // elements the comparator rates equal, so such duplicates are dropped.
                    TreeSet sorted = new TreeSet<>(comparator);
                    sorted.addAll(copy);

                    return CollectionsKt.toList(sorted);
            }
        } catch (Throwable th) {
            // Passes every throwable on unchanged. The throw keyword satisfies the compiler, since
            // rethrow itself never returns.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time, so the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
