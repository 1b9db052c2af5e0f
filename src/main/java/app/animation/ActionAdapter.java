package app.animation;

import actionbar.ActionBarHost;

import anim.ViewUpdateListener;

import animations.CurveKeyframeAnimation;
import animations.FixedKeyframeAnimation;
import animations.KeyframeAnimation;

import app.ui.listener.ItemViewProvider;

import bottomnav.MenuHolder;
import bottomnav.OnItemSelectedListener;

import computation.ComputationScheduler;

import databinding.ItemBinding;

import app.dictionary.DictEntry;
import dictionary.DictResult;
import app.dictionary.DictionaryFile;
import app.dictionary.EntryIterator;
import app.dictionary.Segment;

import frames.Keyframe;

import functions.Consumer3;

import helper.ContextHelper;

import viewbase.ItemHolderMarker;

import input.ContentInfoApi25;

import inputcompat.ContentInfoBase;

import keyframes.KeyframeSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.list.ItemMoveListener;

import locale.ContextLocaleProvider;

import menu.CascadingPopup;
import menu.HoverShowTask;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

import app.model.ArticleItem;
import app.model.FolderItem;

import pairs.DictPair;

import pools.SchedulerPool;

import app.rx.SchedulerSupplier;

import app.scheduler.SchedulerHolder;

import scheduling.TaskScheduler;

import selection.ItemSelectListener;

import signal.CancelListener;

import strings.StringUtil;

import app.ui.ItemListScreen;
import app.ui.Loader;

import viewmodel.DefaultViewModelFactory;

import widget.MenuHoverListener;

import android.animation.Animator;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.X_2;
import androidx.fragment.app.r_2;
import androidx.lifecycle.C;
import androidx.navigation.n_2;
import androidx.navigation.o_2;
import androidx.navigation.q_2;
import androidx.recyclerview.widget.RecyclerView;

import ltd.kran.dict.ui.layout.adapter.widget.ExpandableItemIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * kind selects behaviour in the switching methods, and target holds the object for that role. Each
 * method casts target to the type its role needs and throws ClassCastException when used with
 * another kind.
 */
public final class ActionAdapter implements Consumer3, SchedulerSupplier, MenuCallback, KeyframeSource, ItemViewProvider,
		ItemMoveListener, ItemSelectListener, ItemHolderMarker, CancelListener, ContextLocaleProvider, ViewUpdateListener,
		MenuHoverListener {

	public final int kind;

	public Object target;

	public ActionAdapter(int kind) {
		this.kind = kind;
		// Kind 5 needs SchedulerHolder.scheduler set beforehand. Kind 17 starts with an empty
		// group list. All other kinds take SchedulerPool.computation.
		switch (kind) {
			case 5:
				TaskScheduler scheduler = SchedulerHolder.scheduler;
				if (scheduler == null) {
					throw new NullPointerException("scheduler == null");
				}
				this.target = scheduler;
				break;
			case 17:
				this.target = new LinkedList<>();
				break;
			default:
				ComputationScheduler computation = SchedulerPool.computation;
				Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
				this.target = computation;
				break;
		}
	}

	public ActionAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * target stays null until a method such as obtainViewModel or initIndicator assigns it.
	 */
	public ActionAdapter(int kind, boolean b) {
		this.kind = kind;
	}

	public ActionAdapter(Function1 function) {
		this.kind = 2;
		Intrinsics.checkNotNullParameter(function, "function");
		this.target = function;
	}

	public ActionAdapter(Function2 function) {
		this.kind = 1;
		Intrinsics.checkNotNullParameter(function, "function");
		this.target = function;
	}

	public ActionAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
		this.kind = 7;
		// API 25 and later use ContentInfoApi25; older versions use ContentInfoBase.
		this.target = (Build.VERSION.SDK_INT >= 25) ? new ContentInfoApi25(uri, clipDescription, uri2) : new ContentInfoBase(uri, clipDescription, uri2, 2);
	}

	public ActionAdapter(LayoutInflater layoutInflater) {
		this.kind = 15;
		ItemBinding binding = ItemBinding.inflate(layoutInflater);
		this.target = binding;
	}

	public static String buildCacheFileName(String rawName, CacheFileType fileType, boolean isTemp) {
		String extension = fileType.extension;
		if (isTemp) {
			extension = ".temp" + extension;
		}
		String sanitized = rawName.replaceAll("\\W+", "");
		// Caps name plus extension at 242 characters; with the 13-character prefix the result
		// stays within 255. Example: ".temp.json" (10 characters) leaves 232.
		int maxLength = 242 - extension.length();
		if (sanitized.length() > maxLength) {
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				// Without MD5, the name is truncated instead of hashed.
				sanitized = sanitized.substring(0, maxLength);
				return StringUtil.concat("lottie_cache_", sanitized, extension);
			}
			// %02x gives two hex digits even for negative bytes, so the 16-byte digest becomes 32
			// characters.
			byte[] hash = digest.digest(sanitized.getBytes());
			StringBuilder hexBuilder = new StringBuilder();
			for (byte b : hash) {
				hexBuilder.append(String.format("%02x", b));
			}
			sanitized = hexBuilder.toString();
		}
		return StringUtil.concat("lottie_cache_", sanitized, extension);
	}

	@Override
	public View getItemView() {
		// Kind 12 holds the text view itself; other kinds wrap a provider whose root view is
		// returned.
		switch (this.kind) {
			case 12:
				return (AppCompatTextView) this.target;
			default:
				View itemView = ((ItemViewProvider) this.target).getItemView();
				Intrinsics.checkNotNullExpressionValue(itemView, "getRoot(...)");
				return itemView;
		}
	}

	@Override
	public Object apply(Object arg) {
		return ((Function1) this.target).invoke(arg);
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		((ItemListScreen) this.target).listener.onItemMoved(fromPosition - 1, toPosition - 1);
	}

	@Override
	public void onMenuModeChange(MenuModel mode) {
	}

	@Override
	public boolean onMenuItemSelected(MenuModel mode, MenuItem item) {
		// handled becomes true only when navigation throws IllegalArgumentException; a missing
		// listener returns false.
		boolean handled = false;
		MenuHolder holder = (MenuHolder) this.target;
		OnItemSelectedListener callback = holder.itemSelectedListener;
		if (callback != null) {
			// The listener must be an ActionAdapter whose target is an o_2, or this cast fails.
			o_2 navHost = (o_2) ((ActionAdapter) callback).target;
			q_2 options;
			androidx.navigation.l_2 navGraph;
			n_2 topGraph;
			int animIn;
			int animOut;
			int animIn_Pop;
			int animOut_Pop;
			int itemId = item.getItemId();
			if (navHost.c().c.g(itemId, true) instanceof androidx.navigation.a_2) {
				animIn = 2130772004;
				animOut = 2130772005;
				animIn_Pop = 2130772006;
				animOut_Pop = 2130772007;
			} else {
				animIn = 2130837532;
				animOut = 2130837533;
				animIn_Pop = 2130837534;
				animOut_Pop = 2130837535;
			}
			int popUpTo;
			// If the item order has any bit of 0x30000 set, the lookup below is skipped and
			// popUpTo is -1.
			if ((item.getOrder() & 0x30000) != 0) {
				popUpTo = -1;
			} else {
				navGraph = navHost.d;
				if (navGraph == null) {
					throw new IllegalStateException("You must call setGraph() before calling getGraph()");
				}
				// walk down nested graphs to the start destination
				for (; navGraph instanceof n_2; navGraph = topGraph.g(topGraph.k, true)) {
					topGraph = (n_2) navGraph;
				}
				popUpTo = navGraph.d;
			}
			options = (new q_2());
			options.a = true;
			options.b = popUpTo;
			options.c = false;
			options.d = animIn;
			options.e = animOut;
			options.f = animIn_Pop;
			options.g = animOut_Pop;
			try {
				navHost.d(item.getItemId(), options);
			} catch (IllegalArgumentException e) {
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public void onItemHoverExit(MenuModel mode, MenuItem item) {
		((CascadingPopup) this.target).hoverHandler.removeCallbacksAndMessages(mode);
	}

	@Override
	public Context getContext() {
		return ContextHelper.getContext(this);
	}

	@Override
	public void onItemHoverEnter(MenuModel mode, MenuEntry menu) {
		CascadingPopup popup = (CascadingPopup) this.target;
		// Pending hover tasks for every menu are dropped before the new one is scheduled.
		popup.hoverHandler.removeCallbacksAndMessages(null);
		ArrayList items = popup.shownMenus;
		int foundIndex = -1;
		int count = items.size();
		for (int i = 0; i < count; i++) {
			if (mode == ((ShownMenu) items.get(i)).menu) {
				foundIndex = i;
				break;
			}
		}
		// Hovering a menu that is not in shownMenus schedules nothing.
		if (foundIndex == -1) {
			return;
		}
		final int nextIndex = foundIndex + 1;
		// nextItem is null when the hovered menu is the last one shown.
		ShownMenu nextItem = (nextIndex < items.size()) ? (ShownMenu) items.get(nextIndex) : null;
		HoverShowTask pendingShow = new HoverShowTask(this, nextItem, menu, mode);
		// mode is the token, so onItemHoverExit cancels only this menu's task. The task runs 200
		// ms after entry.
		long delay = SystemClock.uptimeMillis() + 200L;
		popup.hoverHandler.postAtTime(pendingShow, mode, delay);
	}

	@Override
	public TaskScheduler get() {
		switch (this.kind) {
			case 4:
				return (ComputationScheduler) this.target;
			default:
				return (TaskScheduler) this.target;
		}
	}

	@Override
	public void onItemSelected(View itemView) {
		Intrinsics.checkNotNullParameter(itemView, "v");
		ItemListScreen itemListScreen = (ItemListScreen) this.target;
		if (RecyclerView.I(itemView) != -1) {
			itemListScreen.listener.onItemSelected(itemView);
		}
	}

	@Override
	public KeyframeAnimation createAnimation() {
		List expandedNodeIds = (List) this.target;
		// target must be a non-empty keyframe list, since get(0) throws on an empty one. Only the
		// first keyframe decides between the fixed and the curve animation.
		Keyframe lastSelectedNode = (Keyframe) ((List) this.target).get(0);
		if (lastSelectedNode.isStatic()) {
			return new FixedKeyframeAnimation(expandedNodeIds, 1);
		}
		return new CurveKeyframeAnimation(expandedNodeIds);
	}

	@Override
	public Locale getLocale() {
		return ContextHelper.getLocale(this);
	}

	@Override
	public List getKeyframes() {
		return (List) this.target;
	}

	@Override
	public void onAnimationUpdate(View hostView) {
		((View) ((ActionBarHost) this.target).containerView.getParent()).invalidate();
	}

	@Override
	public boolean isStatic() {
		List lastSelectedLabels = (List) this.target;
		// Static only for exactly one keyframe that is itself static. An empty list is not static.
		return lastSelectedLabels.size() == 1 && ((Keyframe) lastSelectedLabels.get(0)).isStatic();
	}

	public C obtainViewModel(androidx.fragment.app.o_2 fragment) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		fragment.k();
		// The factory is created on the first call and cached in target; later calls return the
		// cached one.
		if ((DefaultViewModelFactory) this.target == null) {
			Application application = null;
			// Unwraps ContextWrappers until an Application is found. application stays null if the
			// chain has none.
			for (Context ctx = fragment.F().getApplicationContext();
				 application == null && ctx instanceof ContextWrapper;
				 ctx = ((ContextWrapper) ctx).getBaseContext()) {
				if (ctx instanceof Application) {
					application = (Application) ctx;
				}
			}
			this.target = new DefaultViewModelFactory(application, fragment, fragment.g);
		}
		if ((DefaultViewModelFactory) this.target == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mDefaultFactory");
			throw null;
		}
		return (DefaultViewModelFactory) this.target;
	}

	@Override
	public void onCancel() {
		// Kind 21 ends the animator, which applies its final values rather than leaving it
		// mid-way.
		switch (this.kind) {
			case 21:
				Animator a = ((Animator) this.target);
				a.end();
				return;
			default:
				((X_2) this.target).a();
				return;
		}
	}

	/**
	 * target holds pairs: first is the group's FolderItem, second is its child list. Out-of-range
	 * indices throw with the bad value in the message.
	 */
	public ArticleItem getChild(int groupPosition, int childPosition) {
		if (groupPosition < 0 || groupPosition >= ((LinkedList) this.target).size()) {
			throw new IndexOutOfBoundsException(StringUtil.prefixed(groupPosition, "groupPosition = "));
		}
		List children = (List) ((DictPair) ((LinkedList) this.target).get(groupPosition)).second;
		if (childPosition < 0 || childPosition >= children.size()) {
			throw new IndexOutOfBoundsException(StringUtil.prefixed(childPosition, "childPosition = "));
		}
		return (ArticleItem) children.get(childPosition);
	}

	public FolderItem getGroup(int groupPosition) {
		if (groupPosition < 0 || groupPosition >= ((LinkedList) this.target).size()) {
			throw new IndexOutOfBoundsException(StringUtil.prefixed(groupPosition, "groupPosition = "));
		}
		DictPair entry = (DictPair) ((LinkedList) this.target).get(groupPosition);
		FolderItem folderItem = (FolderItem) entry.first;
		return folderItem;
	}

	public void refreshLayout() {
		((r_2) this.target).p.L();
	}

	public void initIndicator(Context context, ExpandableItemIndicator indicator) {
		View inflated = LayoutInflater.from(context).inflate(
				2131493027, indicator, true);
		this.target = (AppCompatImageView) inflated.findViewById(2131296540);
	}

	public File getNetworkCacheDir() {
		Loader cacheDir = (Loader) this.target;
		File cacheDirFile = new File(((Context) cacheDir.source).getCacheDir(), "lottie_network_cache");
		// A plain file with the directory's name is deleted so that the directory can be created.
		if (cacheDirFile.isFile()) {
			cacheDirFile.delete();
		}
		if (!cacheDirFile.exists()) {
			cacheDirFile.mkdirs();
		}
		return cacheDirFile;
	}

	/**
	 * Binary search over segments by each segment's first word. An empty dictionary skips the loop
	 * and returns an empty list.
	 */
	public ArrayList searchDictionary(String query) {
		DictionaryFile reader = (DictionaryFile) this.target;
		int low = 0;
		int high = reader.segmentCount - 1;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			String firstWord = reader.getSegment(mid).firstEntry().word;
			int cmpIgnoreCase = firstWord.compareToIgnoreCase(query);
			if (cmpIgnoreCase < 0) {
				low = mid + 1;
			} else if (cmpIgnoreCase <= 0) {
				// A match that ignores case but differs in case keeps searching left, because
				// matching entries may start in an earlier segment.
				int cmpCase = firstWord.compareTo(query);
				if (cmpCase == 0) {
					return searchDictionaryPages(reader, query, mid);
				}
				high = mid - 1;
			} else {
				high = mid - 1;
			}
		}
		// ~low is always negative here. The next step turns it into max(low - 1, 0): the last
		// segment starting before the query. Example: low 3 gives 2, and low 0 gives 0.
		int found = ~low;
		if (found < 0) {
			found = -Math.min(found, -2) - 2;
		}
		return searchDictionaryPages(reader, query, found);
	}

	/**
	 * Reads at most 3 segments from startIndex, collecting entries equal to query while ignoring
	 * case. Each definition is split on tabs. Every segment read counts toward the 3, whether it
	 * ran out or hit a non-match.
	 */
	private static ArrayList searchDictionaryPages(DictionaryFile dict, String query, int startIndex) {
		Intrinsics.checkNotNullParameter(dict, "dictReader");
		ArrayList results = new ArrayList(5);
		// set once a match was found; the scan stops at the first entry that no longer matches
		int exactMatchCount = 0;
		for (int pageOffset = 0; pageOffset < 3 && startIndex < dict.segmentCount; ) {
			Segment segment;
			try {
				segment = dict.getSegment(startIndex);
			} catch (Exception e) {
				if (e instanceof IOException) {
					throw new NoSuchElementException("IOException");
				}
				throw e;
			}
			startIndex++;
			Iterator iterator = segment.iterator();
			while (true) {
				EntryIterator entries = (EntryIterator) iterator;
				if (entries.hasNext()) {
					DictEntry entry = (DictEntry) entries.next();
					if (entry.word.compareToIgnoreCase(query) == 0) {
						results.add(new DictResult(
								entry, dict.readDefinition(entry.offset).split("\\t")));
						exactMatchCount = 1;
						continue;
					} else if (exactMatchCount == 0) {
						continue;
					}
				}
				pageOffset++;
				break;
			}
		}
		return results;
	}

	/**
	 * Writes under the .temp name in 1 KB chunks. Both streams are closed even if copying fails,
	 * so the caller cannot reuse input afterwards.
	 */
	public File writeCacheFile(String fileName, InputStream input, CacheFileType fileType) throws IOException {
		String cacheFileName = buildCacheFileName(fileName, fileType, true);
		File cacheFile = new File(getNetworkCacheDir(), cacheFileName);
		try {
			OutputStream output = new FileOutputStream(cacheFile);
			try {
				byte[] buffer = new byte[1024];
				while (true) {
					int bytesRead = input.read(buffer);
					if (bytesRead == -1) {
						break;
					}
					output.write(buffer, 0, bytesRead);
				}
				output.flush();
			} finally {
				output.close();
			}
		} finally {
			input.close();
		}
		return cacheFile;
	}
}
