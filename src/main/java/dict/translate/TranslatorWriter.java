/*
 * Runs the blocking work behind the dictionary Singles and the unpack Observable, reporting each
 * result through the emitter. The Single tasks delete history or read translators through
 * LocalStore's DatabaseHelper, check the dictionary directory, or start the ad SDK once under
 * shared state. The translator read emits a sorted list, or an error that TranslatorSource answers
 * with its fallback. The Observable task copies archive entries to disk while streaming
 * DownloadProgress; TranslatorCallback kind 1 picks it when its Boolean input is false.
 */
package dict.translate;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.adapters.ResultConsumer;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.sort.TranslatorComparator;

import app.dict.AppServices;
import app.dict.GdtAdState;
import app.dict.GdtStartListener;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import files.IniFileFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import progress.DownloadProgress;

import app.dict.storage.DatabaseHelper;
import app.dict.storage.Translator;

/**
 * kind selects the job in subscribe(SingleEmitter): 0 clears history, 1 starts the ad SDK, 2 checks for dictionary files,
 * and any other kind reads translators. subscribe(ObservableEmitter) unpacks the bundled dictionary archive whatever the
 * kind.
 */
public final class TranslatorWriter implements SingleOnSubscribe, ObservableOnSubscribe {
    public final int kind;
    public final AppServices context;

    public TranslatorWriter(AppServices context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            // If delete throws, the catch closes the database and attaches any close failure as
            // suppressed before rethrowing. The database is therefore closed on both paths, and
            // Single.create turns the thrown error into onError.
            case 0: {
                DatabaseHelper databaseHelper = this.context.getLocalStore().helper;
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                try {
                    writableDatabase.delete("history", null, null);
                } catch (Throwable error) {
                    if (writableDatabase != null) {
                        try {
                            writableDatabase.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
                writableDatabase.close();
                emitter.onSuccess(Unit.INSTANCE);
                return;
            }
            case 1: {
                GdtAdState gdtAdState = (GdtAdState) this.context.gdtAdState.getValue();
                ResultConsumer resultConsumer = new ResultConsumer(2, emitter);
                // Locking the shared state makes concurrent callers see started consistently. When
                // it is already set, the consumer wrapping the emitter gets TRUE at once.
                // Otherwise the SDK is configured and started here, with the state and that
                // consumer handed to GdtStartListener.
                synchronized (gdtAdState) {
                    if (gdtAdState.started) {
                        resultConsumer.accept(Boolean.TRUE);
                    } else {
                        GlobalSetting.setEnableCollectAppInstallStatus(true);
                        GlobalSetting.setChannel(1);
                        GlobalSetting.setEnableMediationTool(true);
                        GDTAdSdk.initWithoutStart(gdtAdState.context, "YOUR_GDT_APP_ID");
                        GDTAdSdk.start(new GdtStartListener(gdtAdState, resultConsumer));
                    }
                }
                return;
            }
            case 2: {
                // True only when the dictionary path is a directory holding at least one file
                // accepted by IniFileFilter. A missing path, a plain file or a null listing all
                // give false.
                File directory = new File(this.context.getDictionaryCache().dictionaryDirectory);
                Boolean hasFiles;
                if (directory.isDirectory()) {
                    File[] files = directory.listFiles(new IniFileFilter());
                    hasFiles = files != null && files.length != 0;
                } else {
                    hasFiles = Boolean.FALSE;
                }
                emitter.onSuccess(hasFiles);
                return;
            }
            default: {
                // Reads every row of the translator table into Translators, closing the cursor and
                // the database on success and failure as in case 0.
                DatabaseHelper databaseHelper = this.context.getLocalStore().helper;
                ArrayList translators = new ArrayList();
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                try {
                    Cursor cursor = writableDatabase.query("translator", null, null, null, null, null, null);
                    try {
                        // With zero rows the count check fails, so the do-while never runs and the
                        // list stays empty.
                        cursor.moveToFirst();
                        if (cursor.getCount() > 0) {
                            // Each row's identity is looked up in the first string array and its
                            // display name read from the same position in the second. An identity
                            // absent from the first array gives index -1, so the array read throws
                            // and the Single fails.
                            Resources resources = databaseHelper.context.getResources();
                            String[] keys = resources.getStringArray(2130903041);
                            String[] values = resources.getStringArray(2130903042);
                            do {
                                // Fall back to fixed column positions when a column name is missing.
                                int identityIndex = cursor.getColumnIndex("identity");
                                if (identityIndex == -1) {
                                    identityIndex = 0;
                                }
                                String identity = cursor.getString(identityIndex);
                                int sourceIndex = cursor.getColumnIndex("sIdentity");
                                if (sourceIndex == -1) {
                                    sourceIndex = 5;
                                }
                                String sourceIdentity = cursor.getString(sourceIndex);
                                int targetIndex = cursor.getColumnIndex("tIdentity");
                                if (targetIndex == -1) {
                                    targetIndex = 6;
                                }
                                String targetIdentity = cursor.getString(targetIndex);
                                int sortFactorIndex = cursor.getColumnIndex("sortFactor");
                                if (sortFactorIndex == -1) {
                                    sortFactorIndex = 12;
                                }
                                Translator translator = new Translator(identity, values[ArraysKt.indexOf(keys, identity)], sourceIdentity, targetIdentity);
                                translator.sortFactor = cursor.getInt(sortFactorIndex);
                                translators.add(translator);
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable error) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    cursor.close();
                } catch (Throwable error) {
                    if (writableDatabase != null) {
                        try {
                            writableDatabase.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
                writableDatabase.close();
                // An empty table is reported as an error rather than an empty list, which sends
                // TranslatorSource's read to its kind 4 fallback.
                if (translators.isEmpty()) {
                    emitter.onError(new NoSuchElementException("no translators in db"));
                    return;
                }
                // TranslatorComparator(0) orders the set, and translators it ranks equal collapse
                // to one before the list is emitted.
                TreeSet sorted = new TreeSet(new TranslatorComparator(0));
                sorted.addAll(translators);
                List list = CollectionsKt.toList(sorted);
                emitter.onSuccess(list);
                return;
            }
        }
    }

    /**
     * Unpacks the raw archive resource into the dictionary directory. It emits
     * DownloadProgress(total, written) before each entry and after each buffer written, then once
     * with written equal to total, then completes. An IOException leaves subscribe and reaches the
     * subscriber as onError.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        AppServices context = this.context;
        Resources resources = context.getDictionaryCache().context.getResources();
        // The total is the archive's unpacked size: a first pass reads each entry to its end,
        // which sets its size.
        long total = 0L;
        ZipInputStream sizeStream = new ZipInputStream(resources.openRawResourceFd(2131820544).createInputStream());
        for (ZipEntry entry = sizeStream.getNextEntry(); entry != null; entry = sizeStream.getNextEntry()) {
            sizeStream.closeEntry();
            total += entry.getSize();
        }
        sizeStream.close();
        // The resource is opened a second time because the sizing pass consumed the first stream.
        FileInputStream inputStream = resources.openRawResourceFd(2131820544).createInputStream();
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        File dictionaryDirectory = new File(context.getDictionaryCache().dictionaryDirectory);
        if (!dictionaryDirectory.exists()) {
            dictionaryDirectory.mkdirs();
        }
        byte[] buffer = new byte[8192];
        ZipEntry nextEntry = zipInputStream.getNextEntry();
        long written = 0L;
        while (nextEntry != null) {
            // Progress counts unpacked bytes. With entries of 5000 and 12000 bytes the total is
            // 17000, and the second entry starts at (17000, 5000).
            emitter.onNext(new DownloadProgress(total, written));
            String name = nextEntry.getName();
            File file = new File(dictionaryDirectory, name);
            // A folder entry only makes its folder; a file in a folder gets its folder first.
            if (nextEntry.isDirectory()) {
                file.mkdirs();
                nextEntry = zipInputStream.getNextEntry();
                continue;
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            // An existing file of the same name is overwritten, since FileOutputStream truncates
            // it.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = zipInputStream.read(buffer);
                // read returns -1 at the end of the current entry, which ends this file.
                // getNextEntry then advances to the next entry.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                written += read;
                emitter.onNext(new DownloadProgress(total, written));
            }
            fileOutputStream.close();
            nextEntry = zipInputStream.getNextEntry();
        }
        emitter.onNext(new DownloadProgress(total, total));
        zipInputStream.close();
        emitter.onComplete();
    }
}
