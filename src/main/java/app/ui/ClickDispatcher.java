/*
 * Routes a view click to one of several actions chosen by variant, using two captured objects
 * whose types depend on that variant. Rows in record and direction lists hand their bound item to
 * the owning adapter's callback. A two-option language picker marks the clicked option and reports
 * a code. A dialog button runs a callback and then closes the dialog, and a translate panel emits
 * a TranslateRequest when its title is non-empty. Any variant without a case, including 2, does
 * nothing.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.TranslateRequest;
import app.dictionary.WordDefinitions;
import binding.LanguageSettingBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick, so it fixes what first and second must be; if they don't
     * match, the click fails with a ClassCastException.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                RecordListAdapter recordListAdapter = (RecordListAdapter) this.first;
                EntryViewHolder entryViewHolder = (EntryViewHolder) this.second;
                Intrinsics.checkNotNullParameter(recordListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(entryViewHolder, "$this_apply");
                // entry is filled by RecordListAdapter.onBindViewHolder, so a click before binding
                // throws instead of passing null on.
                WordDefinitions language = entryViewHolder.entry;
                if (language == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("record");
                    throw null;
                }
                ((Function1) recordListAdapter.items).invoke(language);
                return;
            case 1:
                DirectionListAdapter translatorListAdapter = (DirectionListAdapter) this.first;
                DirectionViewHolder translatorViewHolder = (DirectionViewHolder) this.second;
                Intrinsics.checkNotNullParameter(translatorListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(translatorViewHolder, "$this_apply");
                Object translator = translatorViewHolder.translator;
                // Same guard as variant 0: a holder that was never bound throws rather than
                // reporting null.
                if (translator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("translator");
                    throw null;
                }
                translatorListAdapter.clickListener.invoke(translator);
                return;
            case 3:
                LanguageSettingScreen languagePicker = (LanguageSettingScreen) this.first;
                Function1 languageListener = (Function1) this.second;
                Intrinsics.checkNotNullParameter(languagePicker, "this$0");
                Intrinsics.checkNotNullParameter(languageListener, "$listener");
                Intrinsics.checkNotNullParameter(view, "v");
                LanguageSettingBinding pickerBinding = (LanguageSettingBinding) languagePicker.binding;
                View firstOption = pickerBinding.firstOption;
                // Both options are set on every click, so at most one stays selected; a view that
                // is neither option deselects both and still reports "zh".
                firstOption.setSelected(view == firstOption);
                View secondOption = pickerBinding.secondOption;
                secondOption.setSelected(view == secondOption);
                languageListener.invoke(view == secondOption ? "ug" : "zh");
                return;
            case 4:
                Runnable runnable = (Runnable) this.first;
                AlertDialog dialog = (AlertDialog) this.second;
                Intrinsics.checkNotNullParameter(runnable, "$callback");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The callback runs before dismiss, so it still sees the dialog open.
                runnable.run();
                dialog.dismiss();
                return;
            case 5:
                CollapsingRecyclerHolder translatePanel = (CollapsingRecyclerHolder) this.first;
                Function1 requestListener = (Function1) this.second;
                Intrinsics.checkNotNullParameter(translatePanel, "this$0");
                Intrinsics.checkNotNullParameter(requestListener, "$listener");
                String title = translatePanel.title;
                // An empty title sends nothing; subtitle and description go into the request as
                // they are, even if empty.
                if (title.length() != 0) {
                    requestListener.invoke(new TranslateRequest(title, translatePanel.subtitle, translatePanel.description));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
