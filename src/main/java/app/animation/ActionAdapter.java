/*
 * Packs many small callbacks into one class: each instance keeps an int kind and one untyped
 * target, and every method casts target to the type it needs, so an instance only works for the
 * methods that match how it was built. The Rx adapters wrap Kotlin functions or hand out a
 * scheduler, the keyframe methods read a keyframe list, and getGroup and getChild read a list of
 * group/child pairs. writeCacheFile gets its file name from buildCacheFileName and its folder from
 * getNetworkCacheDir. searchDictionary binary-searches dictionary segments by their first word and
 * passes the chosen start segment to searchDictionaryPages, which collects the matching entries.
 */
package app.animation;

import app.ui.listener.ItemViewProvider;

import app.dictionary.DictEntry;
import app.dictionary.WordDefinitions;
import app.dictionary.DictionaryFile;
import app.dictionary.EntryIterator;
import app.dictionary.Segment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.ContextHelper;

import viewbase.ItemHolderMarker;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.list.ItemMoveListener;

import app.model.ArticleItem;
import app.model.FolderItem;

import androidx.core.util.Pair;

import app.rx.SchedulerSupplier;

import app.ui.ItemListScreen;
import app.ui.Loader;

import android.animation.Animator;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.CancellationSignal;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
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

public final class ActionAdapter implements Function, BiFunction, SchedulerSupplier, AnimatableValue, ItemViewProvider,
		ItemMoveListener, ItemHolderMarker, CancellationSignal.OnCancelListener {

	/**
	 * Set by the constructor; getItemView and onCancel branch on it, and the int-only constructor
	 * uses it to pick the initial target.
	 */
	public final int kind;

	/**
	 * Its type follows the use: a Scheduler, a Kotlin function, a keyframe list, a list of
	 * group/child pairs, an ItemListScreen, a Loader, a DictionaryFile, an Animator or a view.
	 * initIndicator and obtainViewModel overwrite it.
	 */
	public Object target;

	public ActionAdapter(int kind) {
		this.kind = kind;
		// Kind 5 takes the main thread scheduler. Kind 17 starts with an empty group list. All
		// other kinds take the computation scheduler.
		switch (kind) {
			case 5:
				this.target = AndroidSchedulers.mainThread();
				break;
			case 17:
				this.target = new LinkedList<>();
				break;
			default:
				Scheduler computation = Schedulers.computation();
				Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
				this.target = computation;
				break;
		}
	}

	/**
	 * Stores target unchecked, so the caller must pass the type that the methods called later cast
	 * it to.
	 */
	public ActionAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * The boolean is ignored, and target stays null until obtainViewModel or initIndicator sets
	 * it.
	 */
	public ActionAdapter(int kind, boolean b) {
		this.kind = kind;
	}

	/**
	 * Kind 2 wraps a one-argument function for apply(Object).
	 */
	public ActionAdapter(Function1 function) {
		this.kind = 2;
		Intrinsics.checkNotNullParameter(function, "function");
		this.target = function;
	}

	/**
	 * Kind 1 wraps a two-argument function for apply(Object, Object).
	 */
	public ActionAdapter(Function2 function) {
		this.kind = 1;
		Intrinsics.checkNotNullParameter(function, "function");
		this.target = function;
	}

	/**
	 * Kind 7 keeps an InputContentInfoCompat built from the content URI, its clip description and
	 * the link URI.
	 */
	public ActionAdapter(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
		this.kind = 7;
		this.target = new InputContentInfoCompat(contentUri, clipDescription, linkUri);
	}

	/**
	 * Builds the name as lottie_cache_ plus the sanitized name plus the extension, with .temp
	 * placed before the extension for temporary files. Non-word characters are removed. If what is
	 * left exceeds 242 minus the extension length, it is replaced by its 32-character MD5 hex
	 * digest. Example: a temp JSON file has the extension .temp.json (10 characters), so names
	 * over 232 characters are hashed and the whole name stays within 255 characters.
	 */
	public static String buildCacheFileName(String rawName, CacheFileType fileType, boolean isTemp) {
		String extension = fileType.extension;
		if (isTemp) {
			extension = ".temp" + extension;
		}
		String sanitized = rawName.replaceAll("\\W+", "");
		int maxLength = 242 - extension.length();
		if (sanitized.length() > maxLength) {
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				// Without MD5 the name is cut to the allowed length instead, which keeps the same
				// 255-character bound.
				sanitized = sanitized.substring(0, maxLength);
				return "lottie_cache_" + sanitized + extension;
			}
			byte[] hash = digest.digest(sanitized.getBytes());
			StringBuilder hexBuilder = new StringBuilder();
			for (byte b : hash) {
				// Each byte is written as two lowercase hex digits, so the byte -1 gives ff.
				hexBuilder.append(String.format("%02x", b));
			}
			sanitized = hexBuilder.toString();
		}
		return "lottie_cache_" + sanitized + extension;
	}

	@Override
	public View getItemView() {
		// Kind 12 holds the view itself; every other kind delegates to a wrapped provider and
		// checks that its result is not null.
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
		// Only valid when target is a Function1, as the kind 2 constructor sets it.
		return ((Function1) this.target).invoke(arg);
	}

	@Override
	public Object apply(Object first, Object second) {
		// Only valid when target is a Function2, as the kind 1 constructor sets it.
		return ((Function2) this.target).invoke(first, second);
	}

	/**
	 * Forwards the move to the screen's listener with both positions lowered by one, so a move
	 * from adapter position 3 to 5 arrives as 2 to 4.
	 */
	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		((ItemListScreen) this.target).listener.onItemMoved(fromPosition - 1, toPosition - 1);
	}

	@Override
	public Context getContext() {
		return ContextHelper.getContext(this);
	}

	@Override
	public Scheduler get() {
		// Valid for the schedulers set by the int-only constructor: computation by default and
		// main thread for kind 5.
		return (Scheduler) this.target;
	}

	@Override
	public void onItemSelected(View itemView) {
		Intrinsics.checkNotNullParameter(itemView, "v");
		ItemListScreen itemListScreen = (ItemListScreen) this.target;
		// Views with no adapter position are ignored, so the listener only sees bound items; the
		// view's parent must be the RecyclerView.
		if (((RecyclerView) itemView.getParent()).getChildAdapterPosition(itemView) != RecyclerView.NO_POSITION) {
			itemListScreen.listener.onItemSelected(itemView);
		}
	}

	@Override
	public BaseKeyframeAnimation createAnimation() {
		List keyframes = (List) this.target;
		// The list must not be empty; a static first keyframe selects the point animation, and any
		// other first keyframe selects the path animation.
		Keyframe firstKeyframe = (Keyframe) ((List) this.target).get(0);
		if (firstKeyframe.isStatic()) {
			return new PointKeyframeAnimation(keyframes);
		}
		return new PathKeyframeAnimation(keyframes);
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
	public boolean isStatic() {
		List keyframes = (List) this.target;
		// Returns true only for exactly one keyframe that is itself static; an empty list or
		// several keyframes give false.
		return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
	}

	/**
	 * Creates the SavedStateViewModelFactory on the first call and caches it in target, so later
	 * calls return the same factory whatever fragment they pass.
	 */
	public ViewModelProvider.Factory obtainViewModel(Fragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		fragment.getParentFragmentManager();
		if (this.target == null) {
			Application application = null;
			// Walks down the ContextWrapper chain from the application context until it finds an
			// Application; if none is found, null goes to the factory.
			for (Context ctx = fragment.requireContext().getApplicationContext();
				 application == null && ctx instanceof ContextWrapper;
				 ctx = ((ContextWrapper) ctx).getBaseContext()) {
				if (ctx instanceof Application) {
					application = (Application) ctx;
				}
			}
			this.target = new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
		}
		if (this.target == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mDefaultFactory");
			throw null;
		}
		return (SavedStateViewModelFactory) this.target;
	}

	@Override
	public void onCancel() {
		// Only kind 21 reacts, by ending its Animator; every other kind ignores cancellation.
		switch (this.kind) {
			case 21:
				((Animator) this.target).end();
				return;
		}
	}

	public ArticleItem getChild(int groupPosition, int childPosition) {
		// target holds pairs of a folder and its list of articles; both positions are checked
		// first, so a bad index raises IndexOutOfBoundsException naming that position.
		if (groupPosition < 0 || groupPosition >= ((LinkedList) this.target).size()) {
			throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
		}
		List children = (List) ((Pair) ((LinkedList) this.target).get(groupPosition)).second;
		if (childPosition < 0 || childPosition >= children.size()) {
			throw new IndexOutOfBoundsException("childPosition = " + childPosition);
		}
		return (ArticleItem) children.get(childPosition);
	}

	public FolderItem getGroup(int groupPosition) {
		if (groupPosition < 0 || groupPosition >= ((LinkedList) this.target).size()) {
			throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
		}
		Pair entry = (Pair) ((LinkedList) this.target).get(groupPosition);
		return (FolderItem) entry.first;
	}

	public void initIndicator(Context context, ExpandableItemIndicator indicator) {
		// Inflates the layout into the indicator, attached to it, and keeps only the image view
		// found inside, replacing any earlier target.
		View inflated = LayoutInflater.from(context).inflate(
				2131493027, indicator, true);
		this.target = (AppCompatImageView) inflated.findViewById(2131296540);
	}

	public File getNetworkCacheDir() {
		Loader loader = (Loader) this.target;
		File cacheDirFile = new File(((Context) loader.source).getCacheDir(), "lottie_network_cache");
		// A plain file with the folder's name would block mkdirs, so it is deleted first.
		if (cacheDirFile.isFile()) {
			cacheDirFile.delete();
		}
		if (!cacheDirFile.exists()) {
			cacheDirFile.mkdirs();
		}
		return cacheDirFile;
	}

	/**
	 * Binary search over segments by their first word, compared ignoring case. An exact-case match
	 * starts the entry scan at that segment. A match that differs only in case moves the search
	 * lower, toward an earlier segment.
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
				int cmpCase = firstWord.compareTo(query);
				if (cmpCase == 0) {
					return searchDictionaryPages(reader, query, mid);
				}
				high = mid - 1;
			} else {
				high = mid - 1;
			}
		}
		// low is never negative, so ~low is always below zero, and the branch yields max(low - 1,
		// 0): the segment before the insertion point, whose range can still hold the query.
		// Example: low 3 gives ~low -4, then 4 - 2 = 2; low 0 gives -1, clamped to -2, then 0.
		int found = ~low;
		if (found < 0) {
			found = -Math.min(found, -2) - 2;
		}
		return searchDictionaryPages(reader, query, found);
	}

	/**
	 * Scans at most three segments from startIndex, and a read IOException becomes
	 * NoSuchElementException. Each entry equal to the query, ignoring case, adds a result holding
	 * its text split at tabs.
	 */
	private static ArrayList searchDictionaryPages(DictionaryFile dict, String query, int startIndex) {
		Intrinsics.checkNotNullParameter(dict, "dictReader");
		ArrayList results = new ArrayList(5);
		// set once a match was found; the scan stops at the first entry that no longer matches
		int matchFound = 0;
		for (int segmentsRead = 0; segmentsRead < 3 && startIndex < dict.segmentCount; ) {
			Segment segment;
			try {
				segment = dict.getSegment(startIndex);
			} catch (Exception e) {
				if (e instanceof IOException) {
					throw new NoSuchElementException("IOException");
				}
				throw e;
			}
			// Advanced before scanning, so the next pass reads the following segment.
			startIndex++;
			Iterator iterator = segment.iterator();
			while (true) {
				EntryIterator entries = (EntryIterator) iterator;
				if (entries.hasNext()) {
					DictEntry entry = (DictEntry) entries.next();
					// Entries before the first match are skipped. After a match, the first entry
					// that does not match ends this segment, and the next segment is still read
					// while fewer than three have been counted.
					if (entry.word.compareToIgnoreCase(query) == 0) {
						results.add(new WordDefinitions(
								entry, dict.readText(entry.block).split("\\t")));
						matchFound = 1;
						continue;
					} else if (matchFound == 0) {
						continue;
					}
				}
				segmentsRead++;
				break;
			}
		}
		return results;
	}

	/**
	 * Copies the stream in 1024-byte blocks into a temp-named file in the network cache folder and
	 * returns that file. Both streams are closed in finally blocks, the input even when opening
	 * the output fails.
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
