/*
 * Turns the source's text into a shaped, reversed string and emits it once through the Single's
 * emitter. Shaping works character by character against tables from
 * ArabicShaper.findContextualForms, indexing slots 1 to 4, where a zero slot means that form is
 * absent. Shaping one character may also rewrite the one appended just before it.
 */
package app.ui;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import dict.translate.ArabicShaper;

import java.util.function.Consumer;

/**
 * subscribe reads source as an ArabicShaper and deliver reads it as a Consumer. Each throws
 * ClassCastException when the source is the other type.
 */
public final class Loader implements SingleOnSubscribe {
    public final Object source;

    public Loader(final Object source) {
        this.source = source;
    }

    // Joins letters into their contextual forms, mirrors paired brackets and reverses the text.
    @Override
    public void subscribe(final SingleEmitter emitter) {
        // The value must be a non-null String; empty input skips shaping and ends up emitting an
        // empty string.
        final String value = (String) ((ArabicShaper) this.source).value;
        String shapedText;
        if (value.isEmpty()) {
            shapedText = "";
        }
        else {
            final StringBuilder sb = new StringBuilder();
            char firstChar = value.charAt(0);
            final char[] firstForms = ArabicShaper.findContextualForms(firstChar);
            if (firstForms != null) {
                // The first character has no predecessor, so it starts in slot 4; the next
                // character's shaping may still rewrite it.
                firstChar = firstForms[4];
            }
            sb.append(firstChar);
            for (int i = 1; i < value.length(); ++i) {
                final char current = value.charAt(i);
                final char[] currentForms = ArabicShaper.findContextualForms(current);
                char shaped = current;
                if (currentForms != null) {
                    // The predecessor is looked up in the original text, while lastChar below is
                    // its already shaped form in the builder.
                    final char[] previousForms = ArabicShaper.findContextualForms(value.charAt(i - 1));
                    if (previousForms != null) {
                        final int lastIndex = sb.length() - 1;
                        final char lastChar = sb.charAt(lastIndex);
                        // Example with all slots non-zero and distinct: for A then B, A starts as
                        // A[4], which matches neither A[3] nor A[1], so the last branch rewrites
                        // it to A[1] and B becomes B[3]. A third letter C then finds B[3], so B
                        // becomes B[2] and C becomes C[3].
                        if (lastChar == previousForms[3]) {
                            if (currentForms[3] == 0) {
                                shaped = currentForms[4];
                            }
                            else {
                                shaped = currentForms[4];
                                if (previousForms[2] != 0) {
                                    // Replacing from lastIndex to the end swaps only the last
                                    // character, keeping the builder's length equal to the
                                    // characters read.
                                    sb.replace(lastIndex, sb.length(), String.valueOf(previousForms[2]));
                                    shaped = currentForms[3];
                                }
                            }
                        }
                        else if (lastChar == previousForms[1]) {
                            final char form = currentForms[3];
                            if (form != 0) {
                                shaped = form;
                            }
                            else {
                                sb.replace(lastIndex, sb.length(), String.valueOf(previousForms[3]));
                                shaped = currentForms[4];
                            }
                        }
                        else {
                            shaped = currentForms[4];
                            if (previousForms[1] != 0) {
                                sb.replace(lastIndex, sb.length(), String.valueOf(previousForms[1]));
                                shaped = currentForms[3];
                            }
                        }
                    }
                    else {
                        // A predecessor without a table leaves the current character in slot 4.
                        shaped = currentForms[4];
                    }
                }
                // Characters without a table are appended unchanged.
                sb.append(shaped);
            }
            shapedText = sb.toString();
        }
        // Two fixed two-character sequences are collapsed to single characters before mirroring,
        // which shortens the text by one per match.
        final StringBuilder mirrored = new StringBuilder(shapedText.replaceAll("\ufedf\ufe8e", "\ufefb").replaceAll("\ufee0\ufe8e", "\ufefc"));
        // Each swap replaces one character with one, so indices stay valid and a swapped bracket
        // is not visited again.
        for (int j = 0; j < mirrored.length(); ++j) {
            final char ch = mirrored.charAt(j);
            if (ch != '(') {
                if (ch != ')') {
                    if (ch != '<') {
                        if (ch != '>') {
                            if (ch != '\u00ab') {
                                if (ch != '\u00bb') {
                                    continue;
                                }
                                mirrored.replace(j, j + 1, "\u00ab");
                            }
                            else {
                                mirrored.replace(j, j + 1, "\u00bb");
                            }
                        }
                        else {
                            mirrored.replace(j, j + 1, "<");
                        }
                    }
                    else {
                        mirrored.replace(j, j + 1, ">");
                    }
                }
                else {
                    mirrored.replace(j, j + 1, "(");
                }
            }
            else {
                mirrored.replace(j, j + 1, ")");
            }
        }
        emitter.onSuccess(mirrored.reverse().toString());
    }

    // Used when the held source is a consumer of results.
    public void deliver(final String s) {
        ((Consumer) this.source).accept(s);
    }
}
