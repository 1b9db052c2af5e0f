package app.ui;

import android.text.Editable;
import android.view.View;

import base.BoundView;
import databinding.InputDialogBinding;
import databinding.LanguagePickerBinding;
import holders.ChoiceHolder;
import holders.OptionHolder;
import items.TranslateRequest;
import records.Language;
import text.Strings;
import translation.Translator;
import views.OptionsPanel;

/**
 * One click listener for several screens; variant decides how first and second are cast, so each
 * creator must pass the pair that case expects.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int variant;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object obj, Object obj2, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                RecordListAdapter recordListAdapter = (RecordListAdapter) this.first;
                EntryViewHolder entryViewHolder = (EntryViewHolder) this.second;
                H1.f_2.f(recordListAdapter, "this$0");
                H1.f_2.f(entryViewHolder, "$this_apply");
                Language language = entryViewHolder.entry;
                // A holder clicked before it was bound has no record and fails here instead of
                // passing null on.
                if (language == null) {
                    H1.f_2.k("record");
                    throw null;
                }
                ((G1.l_2) recordListAdapter.items).b(language);
                return;
            case 1:
                TranslatorListAdapter translatorListAdapter = (TranslatorListAdapter) this.first;
                TranslatorViewHolder translatorViewHolder = (TranslatorViewHolder) this.second;
                H1.f_2.f(translatorListAdapter, "this$0");
                H1.f_2.f(translatorViewHolder, "$this_apply");
                Translator translator = translatorViewHolder.translator;
                if (translator == null) {
                    H1.f_2.k("translator");
                    throw null;
                }
                translatorListAdapter.onSelect.b(translator);
                return;
            case 2:
                InputScreen inputScreen = (InputScreen) this.first;
                G1.l_2 textListener = (G1.l_2) this.second;
                H1.f_2.f(inputScreen, "this$0");
                H1.f_2.f(textListener, "$listener");
                Editable text = ((InputDialogBinding) inputScreen.contentBinding).editText.getText();
                String obj = text != null ? text.toString() : null;
                // Empty or absent input shows a message and the listener is not called.
                if (obj == null || obj.length() == 0) {
                    inputScreen.showMessage(Strings.get(inputScreen, 2131886175));
                    return;
                } else {
                    textListener.b(obj);
                    return;
                }
            case 3:
                BoundView languagePicker = (LanguagePicker) this.first;
                G1.l_2 languageListener = (G1.l_2) this.second;
                H1.f_2.f(languagePicker, "this$0");
                H1.f_2.f(languageListener, "$listener");
                H1.f_2.f(view, "v");
                LanguagePickerBinding pickerBinding = (LanguagePickerBinding) languagePicker.contentBinding;
                // Selection is exclusive: only the tapped option ends up selected, and any view
                // other than the Uyghur option reports "zh".
                View view2 = pickerBinding.chineseOption;
                view2.setSelected(view == view2);
                View view3 = pickerBinding.uyghurOption;
                view3.setSelected(view == view3);
                languageListener.b(view == view3 ? "ug" : "zh");
                return;
            case 4:
                Runnable runnable = (Runnable) this.first;
                e.s_2 dialog = (e.e_2) this.second;
                H1.f_2.f(runnable, "$callback");
                H1.f_2.f(dialog, "$dialog");
                // The callback runs before the dialog closes, so it still sees the dialog open.
                runnable.run();
                dialog.dismiss();
                return;
            case 5:
                TranslatePanel translatePanel = (TranslatePanel) this.first;
                G1.l_2 requestListener = (G1.l_2) this.second;
                H1.f_2.f(translatePanel, "this$0");
                H1.f_2.f(requestListener, "$listener");
                String str = translatePanel.text;
                // An empty panel text sends nothing.
                if (str.length() != 0) {
                    requestListener.b(new TranslateRequest(str, translatePanel.source, translatePanel.target));
                    return;
                }
                return;
            case 6:
                OptionsPanel optionsPanel = (OptionsPanel) this.first;
                optionsPanel.getClass();
                optionsPanel.select(((OptionHolder) this.second).position());
                return;
            default:
                OptionsPanel choicePanel = (OptionsPanel) this.first;
                choicePanel.getClass();
                choicePanel.select(((ChoiceHolder) this.second).position());
                return;
        }
    }
}
