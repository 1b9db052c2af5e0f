/*
 * Kotlin two-argument function with two shared instances, selected by kind. MERGE builds display
 * rows: up to four translator items, a separator, then one item per history entry, each carrying
 * its position in the list. KEEP_RECORDS returns its first argument unchanged and only requires
 * the second to be a Unit, which lets LookupAction wait for a side task while keeping the records.
 */
package dict.translate;

import app.dict.storage.History;
import app.dict.storage.Translator;
import app.model.HistoryItem;
import app.model.Separator;
import app.model.TranslationItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TranslationMerger extends Lambda implements Function2 {
    public static final TranslationMerger MERGE;
    public static final TranslationMerger KEEP_RECORDS;
    public final int kind;

    static {
        MERGE = new TranslationMerger(0);
        KEEP_RECORDS = new TranslationMerger(1);
    }

    public TranslationMerger(int kind) {
        // Arity 2 matches invoke's two parameters.
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                Iterable histories = (List) obj2;
                Intrinsics.checkNotNullParameter(list, "translators");
                Intrinsics.checkNotNullParameter(histories, "histories");
                ArrayList rows = new ArrayList();
                // at most the first four translators
                Iterable firstTranslators;
                // Lists of four or fewer are copied whole below; longer ones are cut to their
                // first four elements in iteration order.
                if (4 < list.size()) {
                    ArrayList taken = new ArrayList(4);
                    Iterator iterator = list.iterator();
                    int takenCount = 0;
                    while (iterator.hasNext()) {
                        taken.add(iterator.next());
                        if (++takenCount == 4) {
                            break;
                        }
                    }
                    int takenSize = taken.size();
                    if (takenSize != 0) {
                        if (takenSize != 1) {
                            firstTranslators = taken;
                        } else {
                            firstTranslators = Collections.singletonList(taken.get(0));
                            Intrinsics.checkNotNullExpressionValue(firstTranslators, "singletonList(element)");
                        }
                    } else {
                        firstTranslators = CollectionsKt.emptyList();
                    }
                } else {
                    firstTranslators = CollectionsKt.toList(list);
                }
                ArrayList translatorItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstTranslators, 10));
                int i = 0;
                for (Object translator : firstTranslators) {
                    int next = i + 1;
                    // i only grows from zero, so this fires only if the count passed
                    // Integer.MAX_VALUE and wrapped negative.
                    if (i < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    // The first translator gets type 2 and the rest get type 3. The position
                    // equals i because translator rows come first.
                    translatorItems.add(new TranslationItem((Translator) translator, i, i == 0 ? 2 : 3));
                    i = next;
                }
                rows.addAll(translatorItems);
                // The separator's position is the number of translator rows, from 0 to 4.
                rows.add(new Separator(rows.size()));
                // History rows start after the separator. Example: six translators and two
                // histories give translator rows 0 to 3 (types 2, 3, 3, 3), the separator at 4,
                // and history rows at 5 and 6 with type 1, each labelled with its keyword.
                int size = rows.size();
                ArrayList historyItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(histories, 10));
                int historyIndex = 0;
                for (Object item : histories) {
                    int nextHistoryIndex = historyIndex + 1;
                    if (historyIndex < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    History history = (History) item;
                    historyItems.add(new HistoryItem(history, size + historyIndex, 1, history.keyword));
                    historyIndex = nextHistoryIndex;
                }
                rows.addAll(historyItems);
                return rows;
            }
            default: {
                // records must be an ArrayList or the cast throws. The Unit only signals that the
                // other Single succeeded.
                ArrayList records = (ArrayList) obj;
                Unit unit = (Unit) obj2;
                Intrinsics.checkNotNullParameter(records, "records");
                Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 1>");
                return records;
            }
        }
    }
}
