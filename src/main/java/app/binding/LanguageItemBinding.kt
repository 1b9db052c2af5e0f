/*
 * Holds four untyped slots whose contents, set by whichever constructor is used, decide which
 * members work: getItemView reads the first slot as a view, visitTopologically reads the second
 * slot as a dependency map, and value builds and caches a ViewModel from producers in the last
 * three slots. Nothing checks that the slots match the member being called. A mismatched
 * combination fails with a ClassCastException at the cast inside that member. Callers must pair
 * each member with the constructor that fills the slots it expects.
 */
package app.binding

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.core.util.Pools
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ui.listener.ItemViewProvider
import java.util.ArrayList
import java.util.HashSet
import kotlin.reflect.KClass

class LanguageItemBinding : ItemViewProvider, Lazy<Any?> {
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
     * Kind 10 gets a pool, map, list and set. Every other kind gets two ArrayMaps, a SparseArray
     * and a LongSparseArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                first = Pools.SimplePool<Any>(10)
                second = SimpleArrayMap<Any?, Any?>()
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            else -> {
                first = ArrayMap<Any, Any>()
                second = SparseArray<Any>()
                third = LongSparseArray<Any>()
                fourth = ArrayMap<Any, Any>()
            }
        }
    }

    /**
     * Leaves all four slots null, so unlike the single-argument constructor nothing is
     * preallocated and each slot must be assigned before use.
     */
    constructor(kind: Int, skipDefaults: Boolean) {
        this.kind = kind
    }

    /**
     * The first slot stays null here, so isInitialized reports false until value is first read.
     */
    constructor(viewModelClass: KClass<*>, storeProducer: Function0<*>, factoryProducer: Function0<*>) {
        kind = 6
        second = viewModelClass
        third = storeProducer
        fourth = factoryProducer
    }

    /**
     * The slots do not follow argument order: viewB goes into fourth and textView into third.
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
     * Kinds 0 and 1 cast the first slot to FrameLayout and every other kind casts it to Toolbar,
     * so a root of another type throws ClassCastException.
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

    /**
     * Depth-first post-order: a node is appended only after all of its neighbours, so each node's
     * dependencies come before it. With A mapped to [B] and B to [C], visiting A yields sorted [C,
     * B, A]. A later call for B then returns at once because B is already sorted. Meeting a node
     * that is still in visiting means the current path loops back, which is a cycle.
     */
    fun visitTopologically(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        if (sorted.contains(node)) {
            return
        }

        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }

        visiting.add(node)
        // Relies on the kind-10 layout, where second is a SimpleArrayMap. A node missing from the
        // map, or mapped to null, is treated as having no dependencies.
        val neighbors = (second as SimpleArrayMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<Any?>?
        if (neighbors != null) {
            val neighborCount = neighbors.size
            for (i in 0 until neighborCount) {
                visitTopologically(neighbors[i], sorted, visiting)
            }
        }

        // Removing the node once it is finished keeps visiting equal to the current recursion
        // path.
        visiting.remove(node)
        sorted.add(node)
    }

    override val value: Any?
        @Suppress("UNCHECKED_CAST")
        get() {
            // The first read calls the factory producer before the store producer and caches the
            // ViewModel in first. Every later read returns that cached instance without calling
            // either producer again.
            var viewModel = first as ViewModel?
            if (viewModel == null) {
                val factory = (fourth as Function0<*>).invoke() as ViewModelProvider.Factory
                val store = (third as Function0<*>).invoke() as ViewModelStore
                val viewModelClass = (second as KClass<*>).java as Class<ViewModel>

                viewModel = ViewModelProvider(store, factory).get(viewModelClass)
                first = viewModel
            }

            return viewModel
        }

    /**
     * Also true when a constructor put a non-null value into the first slot, not only after value
     * has been read.
     */
    override fun isInitialized(): Boolean = first != null
}
