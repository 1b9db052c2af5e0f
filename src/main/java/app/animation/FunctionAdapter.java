/*
 * Gathers many unrelated jobs behind one type: the int kind picks the job, and the Object slots
 * this_ and second hold whatever that job needs, cast anew on each use. The jobs shown include a
 * pair with value equality, a linked queue whose producer and consumer references start on one
 * shared empty node, a cache of span indices kept as an int array beside a list of span items, and
 * pre- and post-layout records keyed by view holder. Others are wrapped view-type ids, child
 * bounds search, action-mode and fragment-lifecycle forwarding, loading animation data from a
 * stream through a temp cache file, ConstraintSet XML parsing, and an ini-style reader that also
 * captures environment variables. Each method expects the slots that a matching constructor
 * filled, and a non-null slot holding another job's type makes its cast throw ClassCastException.
 * The only state the methods share is kind and the two slots.
 */
package app.animation;

import app.actionmode.ActionModeCallback;
import app.actionmode.ActionModeSession;

import app.callback.Mapping;

import app.collection.IndexedArrayMap;
import app.collection.LongSparseList;

import app.compat.CompatDelegate;
import app.compat.FadeOutListener;

import app.constraint.ConstraintEntry;
import app.constraint.ConstraintTable;
import app.constraint.CustomAttributes;

import app.context.BidiClassifier;

import app.dictionary.ConfigEntry;
import app.dictionary.ConfigSection;

import app.font.FontFailureTask;
import app.font.FontResult;
import app.font.FontSuccessTask;

import app.rx.Mapper;

import app.insets.PaddingInsetsListener;
import app.insets.RelativePadding;

import app.io.ByteSequence;
import app.io.ByteSink;
import app.io.ByteStringSet;
import app.io.IntPacker;

import app.json.JsonEscapes;

import app.layout.BoundFlags;
import app.layout.BoundsCallback;
import app.layout.ItemRecord;
import app.layout.SpanItem;
import app.layout.ViewHolder;

import app.lottie.CompositionFactory;
import app.lottie.LottieResult;
import app.lottie.LottieValue;
import app.lottie.util.LottieLog;
import app.lottie.value.FrameInfo;

import app.menu.MenuModel;

import app.model.ResolvedValue;

import app.normalizer.NormalizerData;
import app.normalizer.NormalizerModes;
import app.normalizer.ResourceLoader;

import app.queue.PlainQueue;

import app.registry.TypeRegistry;

import app.rx.AbstractSingle;

import app.text.Strings;

import app.types.TypeFactory;

import app.ui.listener.ItemViewProvider;

import app.util.ValuePair;

import app.view.AnimatorStarter;
import app.view.HolderInfo;
import app.view.InsetsListener;
import app.view.InsetsSnapshot;
import app.view.ViewCompat;

import android.animation.Animator;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParserException;

// One class that plays several roles; "kind" selects the role and the meaning of the two slots.
public class FunctionAdapter implements Mapper, InsetsListener, ItemViewProvider, ActionModeCallback, PlainQueue {
    /**
     * Fixed at construction; equals, hashCode and toString switch on it, and the two kind-driven
     * constructors use it to decide what goes into the slots.
     */
    public final int kind;
    /**
     * First slot, typed by role: for example a FrameInfo for kind 21, the producer reference for
     * kind 23, the int[] span cache, a BoundsCallback, an IndexedArrayMap of item records, or the
     * LinkedHashMap of ini sections.
     */
    public Object this_;
    /**
     * Second slot, typed by role: for example the consumer reference for kind 23, the span item
     * list, a reusable BoundFlags, a FragmentManager, a Handler, or the environment Properties.
     */
    public Object second;

    /**
     * Fills both slots for the kinds it knows: 21 gets a fresh FrameInfo and no value, 23 gets an
     * empty queue, and any other kind gets an IndexedArrayMap for item records and a
     * LongSparseList for changed holders.
     */
    public FunctionAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                this_ = new FrameInfo();
                second = null;
                return;
            case 23:
                {
                    // producer and consumer both start on the same empty node
                    AtomicReference producer = new AtomicReference<>();
                    this_ = producer;
                    AtomicReference consumer = new AtomicReference<>();
                    second = consumer;
                    // One sentinel node goes into both references, so isEmpty sees them equal and
                    // poll finds no successor until offer links one behind it.
                    AbstractSingle node = new AbstractSingle();
                    consumer.lazySet(node);
                    AbstractSingle previous = (AbstractSingle) producer.getAndSet(node);
                    return;
                }
            default:
                this_ = new IndexedArrayMap();
                second = new LongSparseList();
                return;
        }
    }

    /**
     * Inverts toStableKey: the high 32 bits carry the key that wrapViewType stored, of which only
     * the low 16 bits, the original type's top-byte value without the adapter index, are kept and
     * packed with the low 32 bits. For a stored key of 0x20005, (key >>> 32) & 0xffff gives 5.
     */
    public static int restoreViewType(long key) {
        return IntPacker.pack((int) (key >>> 32) & 0xffff, (int) (key & 0xffffffffL));
    }

    /**
     * Turns each name into a double-quoted JSON string literal in a ByteSink, keeps its bytes
     * after the opening quote, and returns the cloned names together with a ByteStringSet of those
     * sequences under kind 19. An IOException from the sink is rethrown as AssertionError.
     */
    public static FunctionAdapter parseStrings(String... names) {
        try {
            ByteSequence[] quoted = new ByteSequence[names.length];
            ByteSink buffer = new ByteSink();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
                // Byte 34 is the ASCII double quote that opens the literal; the same byte closes
                // it further down.
                buffer.writeByte(34);
                int length = name.length();
                int last = 0;
                for (int j = 0; j < length; j++) {
                    char ch = name.charAt(j);
                    String replacement;
                    // Below U+0080 the escape comes from JsonEscapes.REPLACEMENT_CHARS, and a null
                    // entry means the character is copied as is; above that only U+2028 and U+2029
                    // are escaped.
                    if (ch < '\u0080') {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    if (last < j) {
                        buffer.writeString(last, j, name);
                    }
                    buffer.writeString(0, replacement.length(), replacement);
                    last = j + 1;
                }
                if (last < length) {
                    buffer.writeString(last, length, name);
                }
                buffer.writeByte(34);
                // drop the leading quote, keep the rest as the quoted suffix
                buffer.readByte();
                Object empty = ByteSequence.EMPTY;
                byte[] bytes;
                try {
                    // Takes the remaining size bytes, which are the escaped name and its closing
                    // quote, as the entry for this name.
                    bytes = buffer.readBytes(buffer.size);
                } catch (EOFException e) {
                    throw new AssertionError(e);
                }
                quoted[i] = new ByteSequence(bytes);
            }
            // The varargs array is cloned, so later writes by the caller into that array do not
            // reach the stored names.
            String[] copy = (String[]) names.clone();
            ByteStringSet options = ByteStringSet.of(quoted);
            return new FunctionAdapter(copy, options, 19);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Removes every ';' from text, one per pass: a leading one is cut off with substring, and any
     * other is spliced out between head and tail. For "a;b;" the passes give "ab;" and then "ab".
     * A null text gives null.
     */
    public static String removeSemicolons(FunctionAdapter adapter, String text) {
        if (text != null) {
            while (true) {
                int index = text.indexOf(";");
                if (index < 0) {
                    return text;
                }
                if (index == 0) {
                    index++;
                    text = text.substring(index);
                    continue;
                }
                String head = text.substring(0, index);
                index++;
                text = head + text.substring(index);
            }
        }
        return null;
    }

    // Turns a multi-line text into comment lines starting with ';'.
    public static String formatComment(FunctionAdapter adapter, String text) {
        String result;
        if (text == null) {
            result = null;
        } else {
            int index = 0;
            int from = 0;
            while (index >= 0) {
                index = text.indexOf("\r\n", from);
                int breakLength;
                if (index < 0) {
                    index = text.indexOf("\n", from);
                    if (index < 0) {
                        index = text.indexOf("\r", from);
                    }
                    breakLength = 1;
                } else {
                    breakLength = 2;
                }
                if (index == 0) {
                    int next = breakLength + index;
                    text = ";\r\n" + text.substring(next);
                    // from lands just past the inserted CRLF, so the search never finds the break
                    // it has just written; "\nb" becomes ";\r\nb" with from at 3.
                    from = 3;
                    continue;
                }
                if (index > 0) {
                    String head = text.substring(0, index);
                    int next = breakLength + index;
                    String tail = text.substring(next);
                    // With nothing after the break, head alone is kept, so "a\n" ends as ";a\r\n"
                    // rather than with an empty comment line.
                    if (tail != null && !tail.isEmpty()) {
                        head = new StringBuilder(String.valueOf(head)).append("\r\n;").append(tail).toString();
                    }
                    // next + 1 is past the inserted CRLF, landing on the new ';' for a
                    // one-character break or on the tail for CRLF, so the next search starts
                    // inside the tail.
                    from = next + 1;
                    text = head;
                }
            }
            // Only the first character is checked, so text already starting with ';' keeps it as
            // is while "a" becomes ";a".
            result = Strings.concat(text.isEmpty() || text.charAt(0) != ';' ? ";".concat(text) : text, "\r\n");
        }
        return result;
    }

    /**
     * Closes the reader and swallows any IOException from close; the ini constructor's finally
     * block calls it for both of its readers.
     */
    public static void closeQuietly(Reader reader) {
        try {
            reader.close();
        } catch (IOException e) {}
    }

    /**
     * Forwards the view-destroyed event upward first: when the owning FragmentManager has a parent
     * fragment, that fragment's parent manager's dispatcher receives it with onlyRecursive true,
     * and only then is the listener list in the first slot checked.
     */
    public void dispatchViewDestroyed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Makes position a valid index into the span cache and fills every new cell with -1, the same
     * marker invalidateAfter writes. A null array starts at max(position, 10) + 1 cells; otherwise
     * the length doubles until it passes position, so length 11 and position 30 give 22 and then
     * 44.
     */
    public void ensureSize(int position) {
        int[] data = (int[]) this.this_;
        if (data == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.this_ = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length;
            for (length = data.length; length <= position; length *= 2) {}
            // Old cells are copied before the fill starts at the old length, so existing values
            // survive and only the added cells become -1.
            System.arraycopy(data, 0, this.this_ = new int[length], 0, data.length);
            int[] grown = (int[]) this.this_;
            Arrays.fill(grown, data.length, grown.length, -1);
        }
    }

    /**
     * Walks child indices from from toward to, with to excluded, in either direction, loading the
     * parent and child edges into the shared BoundFlags for each child. The first child that
     * matches preferredFlags is returned at once; otherwise the last child in walk order that
     * matched acceptableFlags is returned, or null. A zero flag set skips its test.
     */
    public View findViewWithinBounds(int from, int to, int preferredFlags, int acceptableFlags) {
        BoundsCallback callback = (BoundsCallback) this.this_;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        // to < from gives a step of -1, so a reverse walk visits from, from - 1, down to to + 1;
        // from == to visits nothing.
        int step = to > from ? 1 : -1;
        View acceptable = null;
        for (; from != to; from += step) {
            View child = callback.getChildAt(from);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            // The same BoundFlags from the second slot is overwritten for every child, and it
            // still holds the last child's edges after the walk.
            BoundFlags flags = (BoundFlags) second;
            flags.parentStart = parentStart;
            flags.parentEnd = parentEnd;
            flags.childStart = childStart;
            flags.childEnd = childEnd;
            if (preferredFlags != 0) {
                flags.flags = preferredFlags;
                if (flags.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags;
                if (flags.matches()) {
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    /**
     * Picks JSON or ZIP parsing from the content type and URL, optionally passing the data through
     * a temp cache file, and after a successful parse renames that file to its final name. A null
     * content type counts as JSON.
     */
    public LottieResult fromInputStream(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        if (contentType == null) {
            contentType = "application/json";
        }
        boolean isZip = contentType.contains("application/zip");
        NetworkCache cache = (NetworkCache) this.this_;
        FileFormat format;
        LottieResult result;
        // ZIP is chosen when the content type contains one of the three zip types, or when the URL
        // part before the first '?' ends in ".lottie"; everything else is parsed as JSON.
        if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed")
                && !url.split("\\?")[0].endsWith(".lottie")) {
            LottieLog.debug();
            format = FileFormat.JSON;
            // With both a cache key and a cache, the stream is first written to a temp file, which
            // is then parsed with url as the factory's key; otherwise the stream itself is parsed
            // with a null key.
            if (cacheKey != null && cache != null) {
                File file = cache.writeTempCacheFile(url, stream, format);
                result = CompositionFactory.fromJsonInputStream(new FileInputStream(file.getAbsolutePath()), url);
            } else {
                result = CompositionFactory.fromJsonInputStream(stream, null);
            }
        } else {
            LottieLog.debug();
            format = FileFormat.ZIP;
            if (cacheKey != null && cache != null) {
                File file = cache.writeTempCacheFile(url, stream, format);
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(stream), null);
            }
        }
        // Only a parse with a non-null value is promoted: the temp file named for url and format
        // is renamed to the same path with every ".temp" removed. A failed rename is logged as a
        // warning, and the result is returned either way.
        if (cacheKey != null && result.value != null && cache != null) {
            String fileName = NetworkCache.filenameForUrl(url, format, true);
            File tempFile = new File(cache.parentDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            LottieLog.debug();
            if (!renamed) {
                LottieLog.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /**
     * Looks up key in the "Dict" section, expands its value and parses it as a Long, so "12" gives
     * 12. A missing section, key or value, or any throwable while expanding or parsing (as for
     * "x"), gives null.
     */
    public Long getLong(String key) {
        ConfigSection section = (ConfigSection) ((LinkedHashMap) this_).get("Dict");
        Long value = null;
        if (section != null) {
            ConfigEntry entry = (ConfigEntry) section.entries.getOrDefault(key, null);
            if (entry != null) {
                try {
                    String text = entry.expandedValue();
                    if (text != null) {
                        value = Long.valueOf(text);
                    }
                } catch (Throwable e) {}
            }
        }
        return value;
    }

    /**
     * Does the same lookup as getLong without the number parse and returns the expanded text;
     * here, unlike getLong, an exception from expandedValue is not caught and reaches the caller.
     */
    public String getString(String key) {
        ConfigSection section = (ConfigSection) ((LinkedHashMap) this_).get("Dict");
        String value = null;
        if (section != null) {
            ConfigEntry entry = (ConfigEntry) section.entries.getOrDefault(key, null);
            if (entry != null) {
                value = entry.expandedValue();
            }
        }
        return value;
    }

    /**
     * Ignores the frame and returns whatever sits in the second slot, so this role yields the same
     * value at every frame.
     */
    public Object getValue(FrameInfo frameInfo) {
        return second;
    }

    /**
     * Reuses the single FrameInfo in the first slot by overwriting all seven fields before calling
     * getValue; a reference to it kept by a caller sees the next call's numbers.
     */
    public Object getValueInternal(float startFrame, float endFrame, Object startValue, Object endValue,
            float linearProgress, float interpolatedProgress, float overallProgress) {
        FrameInfo frameInfo = (FrameInfo) this.this_;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearProgress = linearProgress;
        frameInfo.interpolatedProgress = interpolatedProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }

    /**
     * Clears cached span indices from position onward and returns the end of the cleared range,
     * exclusive. A span item exactly at position is dropped, then the first remaining item in list
     * order at or after position is removed, and its position + 1 ends the clear. With items at 5
     * and 9 and position 5, both go and cells 5 to 9 are cleared, returning 10.
     */
    public int invalidateAfter(int position) {
        int[] data = (int[]) this.this_;
        if (data == null) {
            return -1;
        }
        if (position >= data.length) {
            return -1;
        }
        List spanItems = (List) second;
        int end;
        // end is left at -1 when there is no span list or no item at or after position, and that
        // case clears to the array's end.
        found: {
            if (spanItems != null) {
                SpanItem exact = null;
                if (spanItems != null) {
                    for (int i = spanItems.size() - 1; i >= 0; i--) {
                        SpanItem item = (SpanItem) ((List) second).get(i);
                        if (item.position == position) {
                            exact = item;
                            break;
                        }
                    }
                }
                if (exact != null) {
                    ((List) second).remove(exact);
                }
                // first remaining item at or after the position
                int size = ((List) second).size();
                int index = -1;
                for (int i = 0; i < size; i++) {
                    if (((SpanItem) ((List) second).get(i)).position >= position) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    SpanItem next = (SpanItem) ((List) second).get(index);
                    ((List) second).remove(index);
                    end = next.position;
                    break found;
                }
            }
            end = -1;
        }
        // With no bounding item, everything from position is cleared and the array length is
        // returned; a null array or a position past its end has already returned -1.
        if (end == -1) {
            int[] current = (int[]) this.this_;
            Arrays.fill(current, position, current.length, -1);
            return ((int[]) this.this_).length;
        }
        int[] current = (int[]) this.this_;
        end++;
        Arrays.fill(current, position, end, -1);
        return end;
    }

    /**
     * Loads one view's edges the same way findViewWithinBounds does, but tests them against the
     * fixed mask 24579 instead of caller-chosen flags.
     */
    public boolean isViewInBounds(View view) {
        BoundsCallback callback = (BoundsCallback) this.this_;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        BoundFlags flags = (BoundFlags) second;
        flags.parentStart = parentStart;
        flags.parentEnd = parentEnd;
        flags.childStart = childStart;
        flags.childEnd = childEnd;
        flags.flags = 24579;
        return flags.matches();
    }

    /**
     * Shifts cached span indices right by itemCount from positionStart and marks the opened cells
     * -1; span items at or after positionStart move by itemCount. With positionStart 3 and
     * itemCount 2, cells 3 and 4 become -1 and the old cell 3 moves to 5. Nothing changes if there
     * is no array or positionStart lies past it.
     */
    public void offsetForAddition(int positionStart, int itemCount) {
        int[] data = (int[]) this.this_;
        if (data != null && positionStart < data.length) {
            int end = positionStart + itemCount;
            // ensureSize(end) guarantees cells up to end exist; the copy then moves length -
            // positionStart - itemCount cells, so the last itemCount old cells drop off the end.
            ensureSize(end);
            int[] current = (int[]) this.this_;
            System.arraycopy(current, positionStart, current, end, current.length - positionStart - itemCount);
            Arrays.fill((int[]) this.this_, positionStart, end, -1);
            List spanItems = (List) second;
            if (spanItems != null) {
                for (int i = spanItems.size() - 1; i >= 0; i--) {
                    SpanItem item = (SpanItem) ((List) second).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= positionStart) {
                        item.position = itemPosition + itemCount;
                    }
                }
            }
        }
    }

    /**
     * Moves the cells after the removed range left over it and fills the freed tail with -1. Span
     * items inside [positionStart, end) are deleted, and later ones move back by itemCount, so
     * removing 2 items at 3 turns an item at 7 into 5.
     */
    public void offsetForRemoval(int positionStart, int itemCount) {
        int[] data = (int[]) this.this_;
        if (data != null && positionStart < data.length) {
            int end = positionStart + itemCount;
            ensureSize(end);
            int[] current = (int[]) this.this_;
            System.arraycopy(current, end, current, positionStart, current.length - positionStart - itemCount);
            int[] resized = (int[]) this.this_;
            Arrays.fill(resized, resized.length - itemCount, resized.length, -1);
            List spanItems = (List) second;
            if (spanItems != null) {
                // The list is walked from its end, so remove(i) does not shift any item that is
                // still to be visited.
                for (int i = spanItems.size() - 1; i >= 0; i--) {
                    SpanItem item = (SpanItem) ((List) second).get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= positionStart) {
                        if (itemPosition < end) {
                            ((List) second).remove(i);
                        } else {
                            item.position = itemPosition - itemCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 0 posts a success task carrying the typeface, and any other status posts a failure
     * task carrying that status; both go through the handler in the second slot, so the callback
     * runs on that handler's thread.
     */
    public void onFontResult(FontResult result) {
        int status = result.status;
        Handler handler = (Handler) second;
        Mapping callback = (Mapping) this.this_;
        if (status == 0) {
            handler.post(new FontSuccessTask(callback, result.typeface, 0));
        } else {
            handler.post(new FontFailureTask(status, 0, callback));
        }
    }

    /**
     * Reads the id attribute of the current ConstraintSet tag, then consumes the parser up to that
     * set's end tag, building one ConstraintTable that is stored in the SparseArray in the second
     * slot under the id. Only the first id attribute is used, and with no id attribute nothing is
     * parsed or stored.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintTable table = new ConstraintTable();
        int attributeCount = parser.getAttributeCount();
        int i = 0;
        while (i < attributeCount) {
            if (!"id".equals(parser.getAttributeName(i))) {
                i++;
                continue;
            }
            String attributeValue = parser.getAttributeValue(i);
            int identifier;
            // A value containing '/' is resolved by the name after the first '/' through
            // Resources.getIdentifier in the app's own package.
            if (attributeValue.contains("/")) {
                String idName = attributeValue.substring(attributeValue.indexOf(47) + 1);
                identifier = context.getResources().getIdentifier(idName, "id", context.getPackageName());
            } else {
                identifier = -1;
            }
            // Without '/', or when the lookup gave -1, the value minus its first character is
            // parsed as an int, so a value like "a7" gives 7.
            if (identifier == -1) {
                if (attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                } else {
                    // A one-character value only logs an error; identifier stays -1 and the table
                    // is still stored under -1.
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                int eventType = parser.getEventType();
                ConstraintEntry entry = null;
                // Event codes follow XmlPullParser: 0 start document, 1 end document, 2 start tag,
                // 3 end tag, so reaching the end of the document also ends the walk.
                for (; eventType != 1; eventType = parser.next()) {
                    if (eventType != 0) {
                        // tag starts at 3, which is the PropertySet case, so a "PropertySet" start
                        // tag needs no assignment of its own.
                        int tag = 3;
                        if (eventType != 2) {
                            if (eventType == 3) {
                                String name = parser.getName();
                                if ("ConstraintSet".equals(name)) {
                                    // The ConstraintSet end tag stops the walk and leaves the
                                    // parser positioned on it.
                                    break;
                                }
                                // A Constraint end tag commits the entry under its viewId and
                                // clears it, so any property tag after it needs a new Constraint
                                // first.
                                if (name.equalsIgnoreCase("Constraint")) {
                                    table.constraints.put(entry.viewId, entry);
                                    entry = null;
                                }
                            }
                        } else {
                            String name = parser.getName();
                            switch (name) {
                                case "Layout":
                                    tag = 5;
                                    break;
                                case "Motion":
                                    tag = 6;
                                    break;
                                case "PropertySet":
                                    break;
                                case "Transform":
                                    tag = 4;
                                    break;
                                case "Guideline":
                                    tag = 1;
                                    break;
                                case "Barrier":
                                    tag = 2;
                                    break;
                                case "CustomAttribute":
                                    tag = 7;
                                    break;
                                case "Constraint":
                                    tag = 0;
                                    break;
                                default:
                                    tag = -1;
                                    break;
                            }
                            // Constraint, Guideline and Barrier start a new entry, with Guideline
                            // marking its layout as a guideline and Barrier setting helper type 1.
                            // The other known tags fill one part of the current entry and throw a
                            // RuntimeException naming the line when there is none; unknown tags
                            // are skipped.
                            switch (tag) {
                                case 0:
                                    entry = ConstraintTable.fromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case 1:
                                    entry = ConstraintTable.fromAttributes(context, Xml.asAttributeSet(parser));
                                    entry.layout.isGuideline = true;
                                    break;
                                case 2:
                                    entry = ConstraintTable.fromAttributes(context, Xml.asAttributeSet(parser));
                                    entry.layout.helperType = 1;
                                    break;
                                case 3:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case 4:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case 5:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case 6:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    entry.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    break;
                                case 7:
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    CustomAttributes.parse(context, parser, entry.customAttributes);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        parser.getName();
                    }
                }
            } catch (XmlPullParserException e) {
                // A parse or read error is printed and ends the walk, but the table built up to
                // that point is still stored.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ((SparseArray) second).put(identifier, table);
            // Leaves the attribute loop after the first id, so at most one table is stored per
            // call.
            break;
        }
    }

    /**
     * Returns the pre (flag 4) or post (flag 8) info from the holder's record and clears that flag
     * bit. It returns null when the holder has no record or the bit is not set, and any other flag
     * that is set in the record throws IllegalArgumentException.
     */
    public HolderInfo popFromLayoutStep(ViewHolder holder, int flag) {
        IndexedArrayMap records = (IndexedArrayMap) this.this_;
        int index = records.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        ItemRecord record = (ItemRecord) records.valueAt(index);
        if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
                int remaining = record.flags = flags & ~flag;
                HolderInfo info;
                if (flag == 4) {
                    info = record.preInfo;
                } else {
                    if (flag != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    info = record.postInfo;
                }
                // 0xc is 4 | 8; once neither bit remains, the record is taken out of the map,
                // reset and released to the pool, whatever other bits it held.
                if ((remaining & 0xc) == 0) {
                    records.removeAt(index);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    ItemRecord.POOL.release(record);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Clears bit 1 of the holder's record; unlike popFromLayoutStep, the record stays in the map
     * even when no bits remain.
     */
    public void removeFromDisappearedInLayout(ViewHolder holder) {
        ItemRecord record = (ItemRecord) ((IndexedArrayMap) this_).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    /**
     * Drops the holder from both structures. Only its highest-index slot in the LongSparseList is
     * marked DELETED, with the list's garbage flag set, and its item record is removed from the
     * map, reset and released to the pool.
     */
    public void removeViewHolder(ViewHolder holder) {
        LongSparseList changedHolders = (LongSparseList) second;
        int i = changedHolders.size() - 1;
        while (i >= 0) {
            if (holder != changedHolders.valueAt(i)) {
                i--;
                continue;
            }
            Object[] values = changedHolders.values;
            Object value = values[i];
            Object deleted = LongSparseList.DELETED;
            if (value != deleted) {
                values[i] = deleted;
                changedHolders.garbage = true;
            }
            break;
        }
        ItemRecord record = (ItemRecord) ((IndexedArrayMap) this.this_).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            ItemRecord.POOL.release(record);
        }
    }

    /**
     * Stores the shadow insets on the card, then passes each inset plus the matching content
     * padding to CardView.a; for example, a left inset of 4 and a content left of 8 give 12.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) second;
        cardView.mShadowBounds.set(left, top, right, bottom);
        Rect contentPadding = cardView.mContentPadding;
        CardView.a(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom);
    }

    /**
     * Finds the key that wrapViewType stored for this wrapped id, using the id in bits 24 to 30,
     * and returns it in the high 32 bits with the view type in the low 32. An id that was never
     * handed out throws IllegalStateException.
     */
    public long toStableKey(int viewType) {
        SparseIntArray localTypes = (SparseIntArray) second;
        int index = localTypes.indexOfKey((0x7f000000 & viewType) >>> 24);
        if (index < 0) {
            throw new IllegalStateException("Corresponding wrapped view type is not found!");
        }
        // viewType & 0xffffffffL keeps a negative view type from sign-extending over the key in
        // the high half.
        return (long) localTypes.valueAt(index) << 32 | viewType & 0xffffffffL;
    }

    /**
     * Gives each pair of adapterIndex and the type's top byte a wrapped id, reusing one already
     * handed out and otherwise taking size + 1, so ids run 1, 2, 3 in first-seen order. The
     * reverse mapping goes into the second slot for toStableKey, and a 128th distinct pair throws.
     * For adapter 1 and type 0x03000007 the key is 0x10003.
     */
    public int wrapViewType(int adapterIndex, int viewType) {
        // Only bits 24 to 30 are kept (mask 0x7f000000), so the sign bit of viewType never reaches
        // the key.
        int key = adapterIndex << 16 | (0x7f000000 & viewType) >>> 24;
        SparseIntArray globalTypes = (SparseIntArray) this.this_;
        int index = globalTypes.indexOfKey(key);
        int wrapped;
        if (index >= 0) {
            wrapped = globalTypes.valueAt(index);
        } else {
            wrapped = globalTypes.size() + 1;
            if (wrapped > 127) {
                throw new IllegalStateException("Failed to allocate a new wrapped view type.");
            }
            globalTypes.put(key, wrapped);
            ((SparseIntArray) second).put(wrapped, key);
        }
        return IntPacker.pack(wrapped, viewType);
    }

    @Override
    public View getView() {
        // Hands back the CoordinatorLayout kept in the first slot as the view.
        return (CoordinatorLayout) this_;
    }

    @Override
    public Object apply(Object type) {
        // Looks up the TypeFactory that the registry in the first slot holds for type, and creates
        // the result from the second slot's object.
        return (ResolvedValue) ((TypeFactory) ((TypeRegistry) this_).lookup(type)).create(second);
    }

    /**
     * Asks the sub-decor for a new insets pass before delegating to the wrapped callback in the
     * first slot.
     */
    @Override
    public boolean onPrepareActionMode(ActionModeSession mode, MenuModel menu) {
        View subDecor = ((CompatDelegate) second).subDecor;
        WeakHashMap animators = ViewCompat.sViewPropertyAnimatorMap;
        subDecor.requestApplyInsets();
        return ((ActionModeCallback) this_).onPrepareActionMode(mode, menu);
    }

    /**
     * Delegates first, then cancels any pending popup show, fades the action mode view out to
     * alpha 0 with a FadeOutListener that holds this adapter, clears the active mode and asks for
     * a new insets pass.
     */
    @Override
    public void onDestroyActionMode(ActionModeSession mode) {
        ((ActionModeCallback) this_).onDestroyActionMode(mode);
        CompatDelegate delegate = (CompatDelegate) second;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            // A fade that is still running is cancelled first, so only the new animation drives
            // the view's alpha.
            AnimatorStarter running = delegate.fadeAnim;
            if (running != null) {
                running.cancel();
            }
            AnimatorStarter fade = ViewCompat.animate(delegate.actionModeView);
            fade.alpha(0.0F);
            delegate.fadeAnim = fade;
            fade.setListener(new FadeOutListener(2, this));
        }
        delegate.actionMode = null;
        View subDecor = delegate.subDecor;
        WeakHashMap animators = ViewCompat.sViewPropertyAnimatorMap;
        subDecor.requestApplyInsets();
    }

    /**
     * Polls repeatedly, stopping when a poll returns null or when the queue reports empty after a
     * poll.
     */
    @Override
    public void clear() {
        while (poll() != null && !isEmpty()) {}
    }

    /**
     * Advances the consumer reference along the node chain: the successor of the current node
     * holds the next value, and that successor becomes the new current node. It returns null only
     * when the current node is also the producer's node.
     */
    @Override
    public Object poll() {
        AtomicReference consumer = (AtomicReference) second;
        AbstractSingle current = (AbstractSingle) consumer.get();
        AbstractSingle next = (AbstractSingle) current.get();
        if (next != null) {
            Object value = next.value;
            // Nulling the value lets the node serve as the new sentinel without keeping the
            // element reachable.
            next.value = null;
            consumer.lazySet(next);
            return value;
        }
        if (current != ((AtomicReference) this_).get()) {
            // a producer is linking its node; wait for it to appear
            AbstractSingle linked;
            do {
                linked = (AbstractSingle) current.get();
            } while (linked == null);
            Object value = linked.value;
            linked.value = null;
            consumer.lazySet(linked);
            return value;
        }
        return null;
    }

    @Override
    public boolean onCreateActionMode(ActionModeSession mode, MenuModel menu) {
        // Passes the call unchanged to the wrapped callback in the first slot.
        return ((ActionModeCallback) this_).onCreateActionMode(mode, menu);
    }

    /**
     * Kind 17 compares as a pair: it equals a ValuePair whose first equals the first slot and
     * whose second equals the second slot, with null matching null. Every other kind compares by
     * identity through Object.equals.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.kind) {
            case 17:
                {
                    boolean isPair = other instanceof ValuePair;
                    boolean result = false;
                    if (isPair) {
                        ValuePair pair = (ValuePair) other;
                        Object first = pair.first;
                        Object mine = this.this_;
                        if (first == mine || first != null && first.equals(mine)) {
                            Object mySecond = second;
                            Object theirSecond = pair.second;
                            if (theirSecond == mySecond || theirSecond != null && theirSecond.equals(mySecond)) {
                                result = true;
                            }
                        }
                    }
                    return result;
                }
            default:
                return super.equals(other);
        }
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        // Gives the listener a fresh copy of the initial padding on every pass, so changes it
        // makes to the padding do not build up across calls.
        RelativePadding padding = new RelativePadding();
        RelativePadding initial = (RelativePadding) second;
        padding.start = initial.start;
        padding.top = initial.top;
        padding.end = initial.end;
        padding.bottom = initial.bottom;
        return ((PaddingInsetsListener) this_).onApplyWindowInsets(view, insets, padding);
    }

    @Override
    public boolean offer(Object value) {
        // Null is refused because poll uses a null result to signal an empty queue.
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        AbstractSingle node = new AbstractSingle();
        node.value = value;
        ((AbstractSingle) ((AtomicReference) this_).getAndSet(node)).lazySet(node);
        return true;
    }

    /**
     * Kind 17 XORs the hashes of both slots, with 0 for null, which stays consistent with equals;
     * other kinds use the identity hash.
     */
    @Override
    public int hashCode() {
        switch (kind) {
            case 17:
                {
                    Object first = this.this_;
                    int hash = first == null ? 0 : first.hashCode();
                    Object other = second;
                    return hash ^ (other != null ? other.hashCode() : 0);
                }
            default:
                return super.hashCode();
        }
    }

    @Override
    public boolean isEmpty() {
        // Empty means both references point at the same node; while an offer sits in its gap
        // between swap and link, this already reports non-empty.
        return ((AtomicReference) second).get() == ((AtomicReference) this_).get();
    }

    @Override
    public boolean onActionItemClicked(ActionModeSession mode, MenuItem item) {
        // Passes the click unchanged to the wrapped callback in the first slot.
        return ((ActionModeCallback) this_).onActionItemClicked(mode, item);
    }

    /**
     * Gets or creates the holder's record from the pool, stores the post-layout info in it and
     * sets flag 8, which popFromLayoutStep later reads and clears.
     */
    public void addToPostLayout(ViewHolder holder, HolderInfo info) {
        IndexedArrayMap records = (IndexedArrayMap) this.this_;
        ItemRecord record = (ItemRecord) records.getOrDefault(holder, null);
        if (record == null) {
            record = ItemRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Sends activity-created to the parent fragment's manager dispatcher first, with onlyRecursive
     * true, and then checks this dispatcher's own listener list.
     */
    public void dispatchActivityCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Reads the host's context like dispatchPreAttached does, then forwards the attached event to
     * the parent dispatcher before checking the local list.
     */
    public void dispatchAttached(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) second;
        Context context = fragmentManager.mHost.mContext;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards created to the parent dispatcher first, so ancestors hear it before this
     * dispatcher's listeners are checked.
     */
    public void dispatchCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards destroyed upward with onlyRecursive true, then checks the local list.
     */
    public void dispatchDestroyed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards detached upward with onlyRecursive true, then checks the local list.
     */
    public void dispatchDetached(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDetached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards paused upward first, then checks the local list.
     */
    public void dispatchPaused(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPaused(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Reads the host context, forwards pre-attached to the parent dispatcher, then checks the
     * local list.
     */
    public void dispatchPreAttached(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) second;
        Context context = fragmentManager.mHost.mContext;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    @Override
    public String toString() {
        // Kind 17 prints both slots as "Pair{first second}"; other kinds fall back to
        // Object.toString.
        switch (kind) {
            case 17:
                return "Pair{" + this_ + " " + second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Forwards pre-created upward first, then checks the local list.
     */
    public void dispatchPreCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards resumed upward first, then checks the local list.
     */
    public void dispatchResumed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchResumed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards save-instance-state upward first, then checks the local list.
     */
    public void dispatchSaveInstanceState(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchSaveInstanceState(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards started upward first, then checks the local list.
     */
    public void dispatchStarted(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStarted(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards stopped upward first, then checks the local list.
     */
    public void dispatchStopped(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStopped(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards view-created upward first, then checks the local list.
     */
    public void dispatchViewCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this_).iterator();
        if (iterator.hasNext()) {
            BidiClassifier.check(iterator.next());
            throw null;
        }
    }

    /**
     * Sets only kind and leaves both slots null for the caller to fill; the boolean only selects
     * this overload.
     */
    public FunctionAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Bounds-search role: a callback that supplies the edges, plus one BoundFlags reused by
     * findViewWithinBounds and isViewInBounds.
     */
    public FunctionAdapter(BoundsCallback callback) {
        this.kind = 9;
        this.this_ = callback;
        BoundFlags flags = new BoundFlags();
        flags.flags = 0;
        second = flags;
    }

    /**
     * Constant-value role: getValueInternal fills the FrameInfo, and getValue returns value from
     * the second slot.
     */
    public FunctionAdapter(LottieValue value) {
        this.kind = 21;
        this_ = new FrameInfo();
        second = value;
    }

    /**
     * Kind 13 with an Animator keeps it in the second slot and leaves the first null.
     */
    public FunctionAdapter(Animator anim) {
        this.kind = 13;
        this.this_ = null;
        this.second = anim;
    }

    /**
     * Kind 13 with an Animation keeps it in the first slot instead, so the non-null slot tells the
     * two variants apart.
     */
    public FunctionAdapter(Animation anim) {
        this.kind = 13;
        this.this_ = anim;
        this.second = null;
    }

    /**
     * Card role: only the second slot is set, and setShadowPadding reads the card from there.
     */
    public FunctionAdapter(CardView cardView) {
        this.kind = 20;
        second = cardView;
    }

    /**
     * Lifecycle dispatcher role: an empty copy-on-write listener list, whose iterators walk a
     * snapshot, and the owning FragmentManager that the dispatch methods read their parent from.
     */
    public FunctionAdapter(FragmentManager fragmentManager) {
        this.kind = 14;
        this_ = new CopyOnWriteArrayList<>();
        second = fragmentManager;
    }

    /**
     * General form: first goes into the first slot and other into the second, under the given
     * kind.
     */
    public FunctionAdapter(Object first, Object other, int kind) {
        this.kind = kind;
        this_ = first;
        second = other;
    }

    // Same as above, but the first argument goes into the second slot.
    public FunctionAdapter(Object other, Object first, int kind, boolean swapped) {
        this.kind = kind;
        second = other;
        this_ = first;
    }

    /**
     * Kind 16 loads normalizer data from name plus ".nrm"; any RuntimeException is kept in the
     * second slot rather than thrown. Any other kind gathers the environment variables into the
     * second slot, then parses the file at name as an ini file into an insertion-ordered map of
     * sections in the first slot.
     */
    public FunctionAdapter(String name, int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                try {
                    NormalizerData data = new NormalizerData();
                    data.load(ResourceLoader.getData(null, null, name.concat(".nrm"), true));
                    this.this_ = new NormalizerModes(data);
                } catch (RuntimeException e) {
                    // On failure the first slot stays null and only the caught exception remains.
                    second = e;
                }
                return;
            default:
                {
                    this.this_ = new LinkedHashMap<>();
                    // environment variables, read from the platform's shell
                    Properties environment = new Properties();
                    try {
                        Runtime runtime = Runtime.getRuntime();
                        String osName = System.getProperty("os.name").toLowerCase();
                        // The command depends on os.name: "windows 9" selects command.com; names
                        // containing "nt", "windows 2000" or "windows xp" select cmd.exe; anything
                        // else runs env.
                        Process process = runtime.exec(osName.indexOf("windows 9") > -1 ? "command.com /c set"
                                : osName.indexOf("nt") <= -1 && osName.indexOf("windows 2000") <= -1
                                && osName.indexOf("windows xp") <= -1 ? "env" : "cmd.exe /c set");
                        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        while (true) {
                            String line = output.readLine();
                            if (line == null) {
                                break;
                            }
                            int separator = line.indexOf(61);
                            // A line without '=', such as the rest of a multi-line value, names no variable.
                            if (separator < 0) {
                                continue;
                            }
                            // Split at the first '=', so "A=b=c" gives key "A" and value "b=c".
                            environment.setProperty(line.substring(0, separator), line.substring(separator + 1));
                        }
                        output.close();
                        process.waitFor();
                    } catch (Exception e) {}
                    second = environment;
                    try {
                        File file = new File(name);
                        // A path that is missing or not a regular file leaves the section map
                        // empty without an error.
                        if (!file.exists() || !file.isFile()) {
                            return;
                        }
                    } catch (Throwable e) {
                        return;
                    }
                    // ini file: "[section]" headers, "key=value" entries, ';' comment lines
                    LinkedHashMap sections = (LinkedHashMap) this.this_;
                    FileReader fileReader = null;
                    BufferedReader reader = null;
                    try {
                        fileReader = new FileReader(name);
                        reader = new BufferedReader(fileReader);
                        ConfigSection section = null;
                        String sectionName = null;
                        String comment = null;
                        // Reading stops as soon as ready() reports that no more input is
                        // available.
                        while (reader.ready()) {
                            try {
                                // Lines are trimmed before any test, so indented headers, comments
                                // and entries are all recognised.
                                String line = reader.readLine().trim();
                                if (line != null && !line.isEmpty()) {
                                    if (line.charAt(0) == ';') {
                                        // Consecutive comment lines are joined with CRLF, each
                                        // without its ';'; the joined text goes to the next
                                        // section or entry and is then cleared.
                                        if (comment == null || comment.length() == 0) {
                                            comment = line.substring(1);
                                            continue;
                                        }
                                        comment = new StringBuilder(comment).append("\r\n")
                                                .append(line.substring(1)).toString();
                                        continue;
                                    }
                                    // A new header first stores the previous section under its
                                    // trimmed name; a repeated section name replaces the earlier
                                    // section while keeping its first position in the map.
                                    if (line.startsWith("[") && line.endsWith("]")) {
                                        if (section != null) {
                                            sections.put(sectionName.trim(), section);
                                        }
                                        sectionName = line.substring(1, line.length() - 1);
                                        section = new ConfigSection(this, sectionName.trim(), comment);
                                        comment = null;
                                        continue;
                                    }
                                    int separator = line.indexOf("=");
                                    // An entry needs '=' after at least one character and a
                                    // preceding header; a line before any header, or one like
                                    // "=x", is dropped and keeps the pending comment.
                                    if (separator > 0 && section != null) {
                                        String key = line.substring(0, separator).trim();
                                        separator++;
                                        section.addEntry(key, line.substring(separator).trim(), comment);
                                        comment = null;
                                    }
                                }
                            } catch (IOException | NullPointerException e) {
                                // An error on any line empties all sections stored so far, but
                                // reading goes on and the current section is still stored at the
                                // end.
                                sections.clear();
                            }
                        }
                        // The last section has no following header to store it, so it is stored
                        // here.
                        if (section != null) {
                            sections.put(sectionName.trim(), section);
                        }
                    } catch (IOException | NullPointerException e) {
                        sections.clear();
                    } catch (Throwable e) {
                    } finally {
                        // Both readers are closed; closing the BufferedReader also closes the
                        // FileReader, so the second close does nothing further.
                        if (reader != null) {
                            closeQuietly(reader);
                        }
                        if (fileReader != null) {
                            closeQuietly(fileReader);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 18 keeps the two byte tables as a two-element array in the first slot and the two short
     * tables as one in the second.
     */
    public FunctionAdapter(byte[][] firstBytes, byte[][] secondBytes, short[] firstShorts, short[] secondShorts) {
        this.kind = 18;
        this_ = new byte[][][]{firstBytes, secondBytes};
        second = new short[][]{firstShorts, secondShorts};
    }
}
