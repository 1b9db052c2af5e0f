/*
 * Describes a text input layout to accessibility services, filling the host view's node info from
 * the layout's text, hint, placeholder, counter and error. The base delegate fills the node first,
 * and this method then overrides the text, hint, max length and error.
 */
package app.textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import compat.AccessibilityDelegateBase;
import nodeinfo.NodeInfoWrapper;

public class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // The base delegate runs first so that the values set below replace its defaults.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        EditText editText = inputLayout.getEditText();
        // The field's typed text. It is null when no EditText is
        // attached.
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence hintText = inputLayout.getHint();
        CharSequence error = inputLayout.getError();
        CharSequence placeholderText = inputLayout.getPlaceholderText();
        int counterMaxLength = inputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();
        boolean isHintEnabled = !TextUtils.isEmpty(hintText);
        boolean hasText = !TextUtils.isEmpty(inputText);
        // The hint counts as visible while G0_3 is false.
        boolean isHintVisible = !inputLayout.G0_3;
        boolean isErrorEnabled = !TextUtils.isEmpty(error);
        // True when an error is set or an overflow description exists; if both are present, the
        // error is the one shown below.
        boolean isCounterOverflowed = isErrorEnabled || !TextUtils.isEmpty(counterOverflowDescription);

        String stringHint = isHintEnabled ? hintText.toString() : "";

        // Typed text comes first. Failing that, the hint is used, joined with the placeholder when
        // the hint is visible, so hint "Word" and placeholder "type here" give "Word, type here".
        // Failing both, the placeholder alone is used.
        if (hasText) {
            info.setText(inputText);
        } else if (!TextUtils.isEmpty(stringHint)) {
            info.setText(stringHint);

            if (isHintVisible && placeholderText != null) {
                info.setText(stringHint + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }

        if (!TextUtils.isEmpty(stringHint)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info.setHintText(stringHint);
            } else {
                // Before Android O the node has no hint field, so the hint is folded into the
                // text: "cat" with hint "Word" gives "cat, Word".
                CharSequence existingText = hasText ? inputText + ", " + stringHint : stringHint;
                info.setText(existingText);
            }
            final boolean showingHintText = !hasText;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info.nodeInfo.setShowingHintText(showingHintText);
            } else {
                // 4 is the "showing hint text" boolean property
                info.setBooleanProperty(4, showingHintText);
            }
        }

        // The max length is reported only when the text is exactly at the counter limit, such as
        // 20 characters of 20; otherwise it is -1.
        final int maxTextLength = inputText != null && inputText.length() == counterMaxLength
                ? counterMaxLength
                : -1;
        info.nodeInfo.setMaxTextLength(maxTextLength);

        if (isCounterOverflowed) {
            final CharSequence shownError;
            if (isErrorEnabled) {
                shownError = error;
            } else {
                shownError = counterOverflowDescription;
            }
            info.nodeInfo.setError(shownError);
        }

        if (editText != null) {
            // Points the edit text's label at the view with this fixed resource id.
            editText.setLabelFor(2131296821);
        }
    }
}
