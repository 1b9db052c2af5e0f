package app.binding

import android.content.Context
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.D_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.actionmode.ActionModeMenuHost
import app.actionmode.ActionModeWrapper
import app.actionmode.SupportActionMode
import app.base.ActionModeWrapperHost
import app.collection.IndexedMap
import app.collection.LongKeyArray
import app.collection.SimpleMap
import app.compat.CompatMenuItem
import app.layout.ViewHolder
import app.layout.animation.BaseItemAnimator
import app.layout.animation.ItemAnimationInfo
import app.menu.MenuItemWrapper
import app.menu.MenuModel
import app.menu.MenuWrapper
import app.pool.ObjectPool
import app.ui.listener.ItemViewProvider
import app.view.ActionModeHost
import app.view.ViewAnimation
import java.util.ArrayList
import java.util.HashSet
import kotlin.reflect.KClass

/**
 * One class serves several roles; kind selects which constructor filled the four slots and which
 * overrides are valid.
 */
class LanguageItemBinding : ItemViewProvider, ActionModeHost, ActionModeWrapperHost, ActionModeMenuHost {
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
     * Kind 10 gets a pool, map, list and set. Every other kind gets two IndexedMaps, a SparseArray
     * and a LongKeyArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                first = ObjectPool(10)
                second = SimpleMap()
                third = ArrayList<Any?>()
                fourth = HashSet<Any?>()
            }
            else -> {
                first = IndexedMap()
                second = SparseArray<Any>()
                third = LongKeyArray()
                fourth = IndexedMap()
            }
        }
    }

    /**
     * All four slots stay null, so the caller must assign them before any override runs.
     */
    constructor(kind: Int, skipDefaults: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 6 resolves a ViewModel lazily. The slot first stays null until value is read.
     */
    constructor(viewModelClass: KClass<*>, storeProducer: Function0<*>, factoryProducer: Function0<*>) {
        kind = 6
        second = viewModelClass
        third = storeProducer
        fourth = factoryProducer
    }

    /**
     * Kind 7 adapts an ActionMode.Callback. The list in third caches mode wrappers and the map in
     * fourth caches menu wrappers.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 7
        second = context
        first = callback
        third = ArrayList<Any?>()
        fourth = SimpleMap()
    }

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
    override val itemView: View?
        get() {
            val kind = kind
            val root = first
            return when (kind) {
                0 -> root as FrameLayout
                1 -> root as FrameLayout
                else -> root as Toolbar
            }
        }

    override fun prepareActionMode(context: SupportActionMode, menu: MenuModel?): Boolean {
        val wrapper = getActionModeWrapper(context)
        val cache = fourth as SimpleMap
        // Each menu gets one cached wrapper, so create and prepare hand the callback the same Menu
        // object.
        var wrappedMenu = cache.getOrDefault(menu, null) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(second as Context, menu)
            cache.put(menu, wrappedMenu)
        }

        return (first as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Wrappers are matched by identity, not equals. Each distinct mode adds one entry that is
     * kept, and null entries are skipped.
     */
    fun getActionModeWrapper(context: SupportActionMode): ActionModeWrapper {
        val wrappers = third as ArrayList<Any?>
        val wrapperCount = wrappers.size
        for (i in 0 until wrapperCount) {
            val cached = wrappers[i] as ActionModeWrapper?
            if (cached != null && cached.wrapped === context) {
                return cached
            }
        }

        val newWrapper = ActionModeWrapper(second as Context, context)
        wrappers.add(newWrapper)
        return newWrapper
    }

    override fun finishActionMode(context: SupportActionMode) {
        val wrapper = getActionModeWrapper(context)
        (first as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * This is a depth-first post-order walk: a node is added only after its neighbours, so
     * dependencies come first. For a→b and b→c the result is [c, b, a].
     */
    fun visitTopologically(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        if (sorted.contains(node)) {
            return
        }

        // The visiting set holds the current path, and meeting a node on it again means a cycle.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }

        visiting.add(node)
        // A node with no entry in the map counts as a leaf.
        val neighbors = (second as SimpleMap).getOrDefault(node, null) as ArrayList<Any?>?
        if (neighbors != null) {
            val neighborCount = neighbors.size
            for (i in 0 until neighborCount) {
                visitTopologically(neighbors[i], sorted, visiting)
            }
        }

        visiting.remove(node)
        sorted.add(node)
    }

    override fun release(view: View?) {
        val manager = first as BaseItemAnimator
        val deps = second as ItemAnimationInfo
        val holder = third as ViewHolder

        val parent = fourth as ViewAnimation
        // The listener is detached and the slots cleared before the animator is notified.
        parent.setListener(null)
        first = null
        second = null
        third = null
        fourth = null

        manager.updateUnused(deps, holder)
        manager.finishRemove(deps, holder)
        deps.clearHolder(holder)
        manager.pendingRemovals.remove(holder)

        val r = manager.recyclerView
        // Finish is reported only when nothing else is still animating.
        if (!r.isAnimating()) {
            r.notifyAnimationsFinished()
        }
    }

    override fun createActionMode(context: SupportActionMode, menu: MenuModel?): Boolean {
        val wrapper = getActionModeWrapper(context)
        val cache = fourth as SimpleMap
        var wrappedMenu = cache.getOrDefault(menu, null) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(second as Context, menu)
            cache.put(menu, wrappedMenu)
        }

        return (first as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    override fun attach(view: View?) {
        (first as BaseItemAnimator).animateAddImpl(second as ItemAnimationInfo, third as ViewHolder)
    }

    override fun actionItemClicked(context: SupportActionMode, menu: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(context)
        val wrappedEnd = MenuItemWrapper(second as Context, menu as CompatMenuItem)
        return (first as ActionMode.Callback).onActionItemClicked(wrapper, wrappedEnd)
    }

    /**
     * The result is cached in first, so the producers run only on the first read that finds first
     * null.
     */
    override val value: Any?
        @Suppress("UNCHECKED_CAST")
        get() {
            var viewModel = first as ViewModel?
            if (viewModel == null) {
                val factory = (fourth as Function0<*>).invoke() as ViewModelProvider.Factory
                val store = (third as Function0<*>).invoke() as ViewModelStore
                val viewModelClass = (second as KClass<*>).java as Class<ViewModel>

                // Local and anonymous classes have no canonical name, which the store key needs.
                val canonicalName = viewModelClass.canonicalName
                if (canonicalName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }

                // There is one entry per class per store. The same class always maps to the same
                // key.
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
                viewModel = store.get(key)
                // A matching stored instance is reused. Otherwise a new one replaces the entry,
                // and the displaced model gets onCleared.
                if (viewModelClass.isInstance(viewModel)) {
                    if (factory is D_2) {
                        factory.c(viewModel)
                    }
                } else {
                    viewModel = if (factory is D_2) {
                        factory.b(key, viewModelClass)
                    } else {
                        factory.create(viewModelClass)
                    }
                    val previous = store.mMap.put(key, viewModel)
                    previous?.onCleared()
                }

                first = viewModel
            }

            return viewModel
        }

    override fun update() {
        (first as BaseItemAnimator).animateRemoveImpl(second as ItemAnimationInfo, third as ViewHolder)
    }
}
