package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.ui.listener.ItemViewProvider

/**
 * One class serves several roles; kind selects which constructor filled the four slots and which
 * overrides are valid.
 */
class LanguageItemBinding : ItemViewProvider {
    @JvmField
    val kind: Int

    // General-purpose slots; what each one holds depends on [kind].
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Order matters here: viewB goes to fourth and textView to third.
     */
    constructor(root: ViewGroup, viewA: View, viewB: View, textView: AppCompatTextView, kind: Int) {
        this.kind = kind
        first = root
        second = viewA
        fourth = viewB
        third = textView
    }

    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?, kind: Int) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Kinds 0 and 1 need first to be a FrameLayout and every other kind a Toolbar, or the cast
     * throws.
     */
    override fun getItemView(): View {
        val kind = kind
        val root = first
        return when (kind) {
            0 -> root as FrameLayout
            1 -> root as FrameLayout
            else -> root as Toolbar
        }
    }
}
