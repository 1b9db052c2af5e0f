/*
 * Builds a toolbar screen holding a reorderable list. The layout is inflated into an
 * ItemListBinding before the superclass runs. The init block then wires the RecyclerView to a
 * touch guard, a drag-and-drop manager, a DraggableItemAnimator and a divider. The drag manager
 * wraps a TranslatorListAdapter over a fresh DataModel, and that wrapper is what the RecyclerView
 * receives. onPause cancels any drag in progress. onDestroy releases both managers, detaches the
 * animator and adapter, and releases the wrapper chain before handing off to the superclass.
 */
package app.ui

import android.graphics.drawable.NinePatchDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemListBinding
import app.animation.ActionAdapter
import app.list.DataModel
import app.list.ItemMoveListener
import app.list.TranslatorListAdapter
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import ltd.kran.dict.R

/**
 * Inflation happens inside the superclass-call argument, before any init code runs. That is why
 * inflate lives in the companion object rather than being an instance method.
 */
class ItemListScreen(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    @JvmField val listener: ItemMoveListener,
) : ToolbarScreen(inflate(inflater, parent), inflater, parent) {

    @JvmField
    val touchGuardManager: RecyclerViewTouchActionGuardManager

    @JvmField
    val dragDropManager: RecyclerViewDragDropManager

    @JvmField
    val dataModel: DataModel

    @JvmField
    val adapter: TranslatorListAdapter

    @JvmField
    val wrappedAdapter: RecyclerView.Adapter<*>

    init {
        setTitleRes(R.string.title_rotate_current)

        val layoutManager = LinearLayoutManager(context)
        touchGuardManager = RecyclerViewTouchActionGuardManager().apply {
            setInterceptVerticalScrollingWhileAnimationRunning(true)
            isEnabled = true
        }
        dragDropManager = RecyclerViewDragDropManager()

        // Throws ClassCastException if list_cue is not a nine-patch drawable.
        dragDropManager.setDraggingItemShadowDrawable(context.getDrawable(R.drawable.list_cue) as NinePatchDrawable)

        dataModel = DataModel(0)
        adapter = TranslatorListAdapter(dataModel).apply {
            listener = ActionAdapter(13, this@ItemListScreen)
        }

        // The wrapper must exist and be set on the RecyclerView before
        // dragDropManager.attachRecyclerView is called further down.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter)

        // With change animations off, only add, remove and move animations run.
        val animator = DraggableItemAnimator().apply { supportsChangeAnimations = false }

        val listBinding = binding as ItemListBinding
        listBinding.recyclerView.setLayoutManager(layoutManager)
        // The RecyclerView gets the dragDropManager rather than the bridge, so drag positions pass through
        // it.
        listBinding.recyclerView.setAdapter(wrappedAdapter)
        listBinding.recyclerView.setItemAnimator(animator)

        val divider = context.getDrawable(R.drawable.list_divider)
        // An index of -1 appends the divider after any decorations already present.
        listBinding.recyclerView.addItemDecoration(SimpleListDividerDecorator(divider, true), -1)

        // The touch guard is attached before the drag manager, and both only after the wrapped
        // adapter is in place.
        touchGuardManager.attachRecyclerView(listBinding.recyclerView)

        // Attach the drag-and-drop manager to the list.
        dragDropManager.attachRecyclerView(listBinding.recyclerView)
    }

    override fun onDestroy() {
        // Release the drag-and-drop manager.
        dragDropManager.release()

        touchGuardManager.release()

        val listBinding = binding as ItemListBinding
        // The animator and adapter are detached first, so the RecyclerView no longer references
        // the wrappers when releaseAll runs.
        listBinding.recyclerView.setItemAnimator(null)
        listBinding.recyclerView.setAdapter(null)

        // Releases each adapter in the wrapper chain created by createWrappedAdapter.
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
        super.onDestroy()
    }

    override fun onPause() {
        // Cancelling here means no drag is still in progress once the screen is paused.
        dragDropManager.cancelDrag()
        super.onPause()
    }

    companion object {
        private fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemListBinding {
            // The ViewBindings lookup throws a NullPointerException naming the missing id if
            // R.id.ag is absent. The root cast assumes the layout's root is a ConstraintLayout.
            val root = inflater.inflate(R.layout.fragment_convo, parent, false)
            val listView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.ag)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.ag))
                )

            return ItemListBinding(root as ConstraintLayout, listView)
        }
    }
}
