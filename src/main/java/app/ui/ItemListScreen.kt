package app.ui

import android.graphics.drawable.NinePatchDrawable
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animator.ItemAnimatorImpl
import app.binding.ItemListBinding
import app.animation.ActionAdapter
import app.decoration.DividerDecoration
import app.drag.DragDropManager
import app.drag.DragHandler
import app.drag.DraggableWrapperAdapter
import app.drag.EdgeEffectDecorator
import app.helper.ContextHelper
import app.layout.TouchActionGuard
import app.list.DataModel
import app.list.ItemMoveListener
import app.list.ListAdapterBridge
import app.util.ViewLookup

/**
 * This screen hosts a vertical list whose items can be reordered by drag and drop.
 */
class ItemListScreen(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    @JvmField val listener: ItemMoveListener,
) : ToolbarScreen(inflate(inflater, parent), inflater, parent) {

    @JvmField
    val snapHelper: TouchActionGuard

    @JvmField
    val wrapper: DragDropManager

    @JvmField
    val data: DataModel

    @JvmField
    val adapter: ListAdapterBridge

    @JvmField
    val wrappedAdapter: DraggableWrapperAdapter

    init {
        setTitleRes(R.string.title_rotate_current)

        ContextHelper.contextOf(this)
        val layoutManager = LinearLayoutManager(1)
        snapHelper = TouchActionGuard().apply { interceptScrollWhileAnimating = true; enable() }
        wrapper = DragDropManager()

        val cue = ContextHelper.contextOf(this).getDrawable(R.drawable.list_cue)
        val nine = cue as NinePatchDrawable
        wrapper.shadowDrawable = nine

        data = DataModel(0)
        adapter = ListAdapterBridge(data).apply {
            itemActions = ActionAdapter(13, this@ItemListScreen)
        }

        // Drag and drop needs stable IDs, and a manager can wrap only one adapter. Both are
        // checked before wrapping.
        if (!adapter.stableIds) {
            throw IllegalArgumentException("The passed adapter does not support stable IDs")
        } else if (wrapper.wrapperAdapter != null) {
            throw IllegalStateException("already have a wrapped adapter")
        }

        val wrappedAdapter = DraggableWrapperAdapter(adapter)
        // -1 marks that no item is being dragged and that there is no drop target yet.
        wrappedAdapter.draggingPosition = -1
        wrappedAdapter.dropPosition = -1
        wrappedAdapter.dragDropManager = wrapper
        wrapper.wrapperAdapter = wrappedAdapter
        this.wrappedAdapter = wrappedAdapter

        val animator = ItemAnimatorImpl().apply { supportsChangeAnimations = false }

        val listBinding = binding as ItemListBinding
        listBinding.recyclerView.setLayoutManager(layoutManager)
        // The RecyclerView gets the wrapper rather than the bridge, so drag positions pass through
        // it.
        listBinding.recyclerView.setAdapter(wrappedAdapter)
        listBinding.recyclerView.setItemAnimator(animator)

        val divider = ContextHelper.contextOf(this).getDrawable(R.drawable.list_divider)
        listBinding.recyclerView.addItemDecoration(DividerDecoration(divider), -1)

        snapHelper.attach(listBinding.recyclerView)

        // Attach the drag-and-drop manager to the list.
        val manager = wrapper
        val recyclerView = listBinding.recyclerView
        // A null touch listener means onDestroy already ran, and a set recyclerView means the
        // manager is already attached. The manager attaches once per lifetime.
        if (manager.itemTouchListener == null) {
            throw IllegalStateException("Accessing released object")
        } else if (manager.recyclerView != null) {
            throw IllegalStateException("RecyclerView instance has already been set")
        }

        manager.recyclerView = recyclerView
        recyclerView.addOnScrollListener(manager.scrollListener)
        manager.recyclerView.addOnItemTouchListener(manager.itemTouchListener)
        manager.displayDensity = manager.recyclerView.resources.displayMetrics.density
        val touchSlopCompat = ViewConfiguration.get(manager.recyclerView.context).scaledTouchSlop
        manager.touchSlop = touchSlopCompat
        // This is rounded to the nearest pixel. With a slop of 8: 8 × 1.5 + 0.5 = 12.5, which
        // becomes 12.
        manager.scrollTouchSlop = (touchSlopCompat * 1.5f + 0.5f).toInt()
        val handler2 = DragHandler(0).apply { this.owner = manager }
        manager.handler = handler2

        // The edge effect decorator depends on the list orientation.
        when (ContextHelper.orientationOf(manager.recyclerView)) {
            0 -> {
                manager.edgeEffectDecorator = EdgeEffectDecorator(manager.recyclerView, 0)
            }

            1 -> {
                manager.edgeEffectDecorator = EdgeEffectDecorator(manager.recyclerView, 1)
            }
        }

        val decorator = manager.edgeEffectDecorator
        // The started flag keeps the decoration from being added twice.
        if (decorator != null && !decorator.started) {
            decorator.firstEdge = decorator.createEdgeEffect(0)
            decorator.secondEdge = decorator.createEdgeEffect(1)
            val recyclerView2 = decorator.recyclerView
            recyclerView2.addItemDecoration(decorator, -1)
            decorator.started = true
        }
    }

    override fun onDestroy() {
        // Release the drag-and-drop manager.
        val manager = wrapper
        // The drag is cancelled first, while the recyclerView and adapter are still set.
        manager.cancelDrag(true)
        val handler = manager.handler
        if (handler != null) {
            // Pending handler messages are dropped so nothing runs against the manager after
            // destroy.
            handler.removeCallbacksAndMessages(null)
            handler.owner = null
            manager.handler = null
        }

        val decorator = manager.edgeEffectDecorator
        if (decorator != null) {
            if (decorator.started) {
                // The decoration is removed only if it was added.
                decorator.recyclerView.removeItemDecoration(decorator)
            }
            decorator.releaseEffects()
            decorator.recyclerView = null
            decorator.started = false
            manager.edgeEffectDecorator = null
        }

        // Listeners are removed before recyclerView is nulled, since removal needs the view.
        val recyclerView = manager.recyclerView
        if (recyclerView != null) {
            val touchListener = manager.itemTouchListener
            if (touchListener != null) {
                recyclerView.removeOnItemTouchListener(touchListener)
            }
        }
        manager.itemTouchListener = null

        val recyclerView2 = manager.recyclerView
        if (recyclerView2 != null) {
            val scrollListener = manager.scrollListener
            if (scrollListener != null) {
                recyclerView2.removeOnScrollListener(scrollListener)
            }
        }
        manager.scrollListener = null

        val scrollProcess = manager.scrollProcess
        if (scrollProcess != null) {
            scrollProcess.pendingItems.clear()
            scrollProcess.running = false
            manager.scrollProcess = null
        }
        manager.wrapperAdapter = null
        manager.recyclerView = null
        manager.draggingItem = null

        snapHelper.release()

        val listBinding = binding as ItemListBinding
        // The animator and adapter are detached from the view before the wrapped adapter is
        // released.
        listBinding.recyclerView.setItemAnimator(null)
        listBinding.recyclerView.setAdapter(null)

        val wrapper2 = wrappedAdapter
        ContextHelper.releaseAll(wrapper2)
        super.onDestroy()
    }

    override fun onPause() {
        // An in-progress drag does not survive a pause.
        wrapper.cancelDrag(false)
        super.onPause()
    }

    companion object {
        private fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemListBinding {
            val root = inflater.inflate(R.layout.fragment_convo, parent, false)
            // If the list view is missing, this throws and names the resource ID.
            val listView = ViewLookup.findChildViewById(root, R.id.ag) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.ag))
                )

            return ItemListBinding(root as ConstraintLayout, listView)
        }
    }
}
