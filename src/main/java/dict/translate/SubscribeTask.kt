/*
 * Runs one of many small storage, settings and file jobs for a reactive stream and hands its
 * result to the stream's emitter. A SubscribeTask is built with an owner object, the app's
 * services and a kind number. When a Single subscribes, the kind picks a private method that casts
 * the owner to the type it expects and reads its input from it. That method then works against
 * shared preferences, the local SQLite store, the alphabet database and files, or an XML resource,
 * and calls onSuccess or onError once. When an Observable subscribes instead, the kind is ignored
 * and the bundled archive is unpacked, with the emitter handed to the progress object.
 */
package dict.translate

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import alphabet.UnpackProgress
import app.rx.AbstractSingle
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import app.dict.AppServices
import app.dictionary.DictionaryInfo
import errors.DictException
import files.IniFileFilter
import app.animation.ConfigDocument
import alphabet.LetterEntry
import alphabet.SampleEntry
import androidx.core.util.Pair
import app.model.Article
import app.model.ArticleItem
import app.model.Folder
import app.model.FolderItem
import tasks.NameTask
import tasks.TipsTask
import tasks.UnpackTask
import parser.LetterParser
import app.dict.storage.Favorite
import app.dict.storage.History
import xml.DictXmlHandler
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.math.RoundingMode
import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.NoSuchElementException
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import org.json.JSONArray
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.zeroturnaround.zip.ZipUtil

/**
 * The owner carries each job's input and must match its kind, or the cast throws
 * ClassCastException. Kinds 0 to 2 need an ArabicShaper; 3, 6 and 7 a LookupAction; 4 and 5 a
 * DateFilter; 8, 11, 13 and 15 a TranslatorSource; 9 and 16 a NameTask; 14 a TipsTask; and the
 * Observable path an UnpackTask. Kind 10 and the folder loader never read the owner.
 */
class SubscribeTask(
    val owner: AbstractSingle,
    val env: AppServices,
    val kind: Int
) : SingleOnSubscribe<Any>, ObservableOnSubscribe<Any> {

    /**
     * Same as the primary constructor with the first two arguments swapped; the second argument
     * becomes the owner.
     */
    constructor(env: AppServices, owner: AbstractSingle, kind: Int) : this(owner, env, kind)

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // No case exists for 12, so 12, negative numbers and anything above 16 all fall to the
        // folder loader; kind 42, for example, loads folders.
        when (kind) {
            0 -> saveBooleanSetting(env, emitter)
            1 -> removeFavorite(env, emitter)
            2 -> deleteHistory(env, emitter)
            3 -> saveFavorite(env, emitter)
            4 -> loadFavorites(env, emitter)
            5 -> loadHistory(env, emitter)
            6 -> checkFavorite(env, emitter)
            7 -> unfavorite(env, emitter)
            8 -> saveFloatSetting(env, emitter)
            9 -> saveStringSetting(env, emitter)
            10 -> loadDictionaries(env, emitter)
            11 -> saveHistory(env, emitter)
            13 -> loadLetters(env, emitter)
            14 -> loadTips(env, emitter)
            15 -> emitSoundFile(emitter)
            16 -> emitSpellFile(emitter)
            else -> loadFolders(env, emitter)
        }
    }
    private fun saveBooleanSetting(context: AppServices, emitter: SingleEmitter<Any>) {
        // The owner's value must be a Boolean; it is stored under key d and emitted unchanged.
        val shaper = owner as ArabicShaper
        val preferences = context.preferences
        val value = shaper.value as Boolean
        // commit writes the preference before returning, so the value is stored by the time
        // onSuccess reports it; the boolean that commit returns is ignored.
        preferences.sharedPreferences.edit().putBoolean("d", value).commit()
        emitter.onSuccess(value)
    }
    private fun removeFavorite(context: AppServices, emitter: SingleEmitter<Any>) {
        val shaper = owner as ArabicShaper
        val store = context.localStore
        val favorite = shaper.value as Favorite
        // Removal is delegated to the store, and the Favorite that was passed in is emitted back.
        store.removeFavorite(favorite)
        emitter.onSuccess(favorite)
    }
    private fun deleteHistory(context: AppServices, emitter: SingleEmitter<Any>) {
        val shaper = owner as ArabicShaper
        val store = context.localStore
        val history = shaper.value as History
        // Deletes every history row with the same keyword and both language identities, so all
        // rows for that triple go together; the item's id and time play no part in the match.
        store.helper.writableDatabase.use { db ->
            db.delete("history", "keyword=? AND sIdentity=? AND tIdentity=?",
                arrayOf(history.keyword, history.sIdentity, history.tIdentity))
        }
        emitter.onSuccess(history)
    }
    private fun saveFavorite(context: AppServices, emitter: SingleEmitter<Any>) {
        // The keyword and the two language identities all come from the owner's request.
        val source = owner as LookupAction
        val store = context.localStore
        val request = source.request
        val keyword = request.keyword
        val date = Date()
        val sourceLang = request.sourceLang
        val targetLang = request.targetLang
        val favorite = Favorite(null, keyword, sourceLang, targetLang, date)
        val helper = store.helper
        // An existing favorite for this keyword and language pair only has its time moved to now,
        // which puts it first in the newest-first list that loadFavorites returns; otherwise a new
        // row is inserted. The emitted true is the new favorite state, matching checkFavorite's
        // answer and unfavorite's false.
        if (helper.containsFavorite(favorite)) {
            helper.writableDatabase.use { db ->
                val values = ContentValues()
                // Times are stored as Timestamp text in the yyyy-mm-dd hh:mm:ss.f form. The
                // loaders compare and sort this text, and its fixed-width date and time fields
                // make text order follow time order.
                values.put("time", Timestamp(date.time).toString())
                db.update("favorite", values, "keyword=? AND sIdentity=? AND tIdentity=?", arrayOf(keyword, sourceLang, targetLang))
            }
        } else {
            helper.writableDatabase.use { db ->
                val values = ContentValues()
                values.put("id", null as String?)
                values.put("keyword", keyword)
                values.put("sIdentity", sourceLang)
                values.put("tIdentity", targetLang)
                values.put("time", Timestamp(date.time).toString())
                db.insert("favorite", null, values)
            }
        }
        emitter.onSuccess(true)
    }
    private fun loadFavorites(context: AppServices, emitter: SingleEmitter<Any>) {
        // The DateFilter supplies the page size and an optional upper time bound.
        val filter = owner as DateFilter
        val store = context.localStore
        val count = filter.count
        val helper = store.helper
        val list = ArrayList<Favorite>()
        helper.writableDatabase.use { db ->
            val date = filter.date ?: Date()
            // Only rows strictly older than the filter date are returned, newest first, at most
            // count of them; with no date the current time is the bound. A count of 0 gives an
            // empty list, and in SQLite a negative limit means no limit.
            db.query("favorite", null, "time<?", arrayOf(Timestamp(date.time).toString()), null, null,
                "time DESC LIMIT $count").use { cursor ->
                cursor.moveToFirst()
                // Walks exactly cursor.count rows after moveToFirst; with no rows the loop never
                // runs, so the result of moveToFirst needs no check.
                for (i in 0 until cursor.count) {
                    // Missing columns fall back to the table's column order
                    val id = cursor.getString(cursor.getColumnIndex("id").let { if (it == -1) 0 else it })
                    val keyword = cursor.getString(cursor.getColumnIndex("keyword").let { if (it == -1) 1 else it })
                    val sIdentity = cursor.getString(cursor.getColumnIndex("sIdentity").let { if (it == -1) 2 else it })
                    val tIdentity = cursor.getString(cursor.getColumnIndex("tIdentity").let { if (it == -1) 3 else it })
                    // Timestamp.valueOf parses the stored text back; a time not in that form
                    // throws IllegalArgumentException and the whole load fails.
                    val time = Timestamp.valueOf(cursor.getString(cursor.getColumnIndex("time").let { if (it == -1) 4 else it }))
                    val favorite = Favorite(id, keyword, sIdentity, tIdentity, time)
                    cursor.moveToNext()
                    list.add(favorite)
                }
            }
        }
        emitter.onSuccess(list)
    }
    private fun loadHistory(context: AppServices, emitter: SingleEmitter<Any>) {
        val filter = owner as DateFilter
        val store = context.localStore
        val count = filter.count
        val helper = store.helper
        val list = ArrayList<History>()
        helper.writableDatabase.use { db ->
            val date = filter.date ?: Date()
            // Same bound, ordering, limit and row walk as loadFavorites, here over the history
            // table.
            db.query("history", null, "time<?", arrayOf(Timestamp(date.time).toString()), null, null,
                "time DESC LIMIT $count").use { cursor ->
                cursor.moveToFirst()
                for (i in 0 until cursor.count) {
                    // Missing columns fall back to the table's column order
                    val id = cursor.getString(cursor.getColumnIndex("id").let { if (it == -1) 0 else it })
                    val keyword = cursor.getString(cursor.getColumnIndex("keyword").let { if (it == -1) 1 else it })
                    val sIdentity = cursor.getString(cursor.getColumnIndex("sIdentity").let { if (it == -1) 2 else it })
                    val tIdentity = cursor.getString(cursor.getColumnIndex("tIdentity").let { if (it == -1) 3 else it })
                    val time = Timestamp.valueOf(cursor.getString(cursor.getColumnIndex("time").let { if (it == -1) 4 else it }))
                    val history = History(id, keyword, sIdentity, tIdentity, time)
                    cursor.moveToNext()
                    list.add(history)
                }
            }
        }
        emitter.onSuccess(list)
    }
    private fun checkFavorite(context: AppServices, emitter: SingleEmitter<Any>) {
        val source = owner as LookupAction
        val store = context.localStore
        val request = source.request
        val keyword = request.keyword
        val targetLang = request.targetLang
        val sourceLang = request.sourceLang
        // A fresh Favorite with a null id and the current time stands for the request; the emitted
        // answer is whatever containsFavorite reports for it.
        val favorite = Favorite(null, keyword, sourceLang, targetLang, Date())
        emitter.onSuccess(store.helper.containsFavorite(favorite))
    }
    private fun unfavorite(context: AppServices, emitter: SingleEmitter<Any>) {
        val source = owner as LookupAction
        val store = context.localStore
        val request = source.request
        val keyword = request.keyword
        val targetLang = request.targetLang
        val sourceLang = request.sourceLang
        val favorite = Favorite(null, keyword, sourceLang, targetLang, Date())
        // After the store is asked to remove the matching favorite, false is emitted as the new
        // favorite state.
        store.removeFavorite(favorite)
        emitter.onSuccess(false)
    }
    private fun saveFloatSetting(context: AppServices, emitter: SingleEmitter<Any>) {
        val source = owner as dict.source.TranslatorSource
        val preferences = context.preferences
        val value = source.value as Float
        preferences.sharedPreferences.edit().putFloat("c", value).commit()
        // The float is stored under key c and also passed to updateConfiguration with a null name;
        // saveStringSetting is the counterpart, passing a name and a null float.
        context.updateConfiguration(null, value)
        emitter.onSuccess(value)
    }
    private fun saveStringSetting(context: AppServices, emitter: SingleEmitter<Any>) {
        val task = owner as NameTask
        val preferences = context.preferences
        val name = task.name
        preferences.sharedPreferences.edit().putString("b", name).commit()
        context.updateConfiguration(name, null)
        val dictionaryCache = context.getDictionaryCache()
        // The dictionary cache is flagged invalidated on every name save, even when the name has
        // not changed.
        dictionaryCache.invalidated = true
        emitter.onSuccess(name)
    }
    private fun loadDictionaries(context: AppServices, emitter: SingleEmitter<Any>) {
        val directory = context.getDictionaryCache().dictionaryDirectory
        val file = File(directory)
        // Fails with DictException when the configured path is missing or is not a directory.
        if (!file.isDirectory) {
            emitter.onError(DictException("$file: ".plus("no dict folder found")))
            return
        }
        val files = file.listFiles(IniFileFilter())
        // listFiles returns null on an I/O error; that case and an empty listing both end in
        // NoSuchElementException.
        if (files == null || files.isEmpty()) {
            emitter.onError(NoSuchElementException("no ini file found"))
            return
        }
        val data = ArrayList<DictionaryInfo>()
        run {
            files.forEach { iniFile ->
                var path = iniFile.absolutePath
                val locale = Locale.getDefault()
                val lowercasePath = path.lowercase(locale)
                // The check is a case-insensitive contains, not an ends-with. /d/EN.INI stays as
                // it is, while a path with no .ini anywhere, say /d/enug, becomes /d/enug.ini.
                if (lowercasePath.indexOf(".ini", 0) < 0) {
                    path = path.plus(".ini")
                }
                val entry = ConfigDocument(path)
                val dictEntry = try {
                    val identity = entry.getString("Identity")
                    entry.getString("NameCH")
                    entry.getString("NameUG")
                    entry.getString("ShortNameCH")
                    entry.getString("ShortNameUG")
                    val sourceLanguage = entry.getString("SL")
                    val targetLanguage = entry.getString("TL")
                    val dictionaryFile = entry.getString("FileName")
                    // OffsetLength is read straight from the Dict section. A missing section or
                    // key, a null value, or text that is not an Int, such as 12a, all give null,
                    // which later rejects the file.
                    val offsetLength = entry.sections["Dict"]?.entries?.get("OffsetLength")?.let { offsetEntry ->
                        try {
                            offsetEntry.expandedValue()!!.toInt()
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    val wordCount = entry.getLong("WordCount")
                    val version = entry.getString("VersionName")
                    val versionCode = entry.getLong("VersionCode")
                    // A file is dropped when identity, file name, source language, version name,
                    // offset length or word count is missing, or when either language code is not
                    // exactly two characters; SL en with TL zh passes, while eng fails. A null TL
                    // throws at the !! and is dropped through the catch below.
                    if (identity == null || dictionaryFile == null || sourceLanguage == null || version == null ||
                        offsetLength == null || wordCount == null ||
                        sourceLanguage.length != 2 || targetLanguage!!.length != 2) {
                        null
                    } else {
                        val dictionaryDirectory = context.getDictionaryCache().dictionaryDirectory
                        // A null VersionCode throws here, and the file is likewise skipped by the
                        // catch.
                        versionCode!!
                        DictionaryInfo(
                            identity = identity,
                            sLanguage = sourceLanguage,
                            tLanguage = targetLanguage,
                            dictionaryDirectory = dictionaryDirectory,
                            dictionaryFile = dictionaryFile
                        )
                    }
                } catch (e: Exception) {
                    // Errors are caught per file, so one unreadable ini only loses its own entry
                    // while the rest still load; the emitted list can be empty.
                    e.printStackTrace()
                    null
                }
                if (dictEntry != null) {
                    data.add(dictEntry)
                }
            }
        }
        emitter.onSuccess(data)
    }
    private fun saveHistory(context: AppServices, emitter: SingleEmitter<Any>) {
        val source = owner as dict.source.TranslatorSource
        val store = context.localStore
        val history = source.value as History
        val tIdentity = history.tIdentity
        val sIdentity = history.sIdentity
        val keyword = history.keyword
        val helper = store.helper
        // Looks for an existing row with the same keyword and language pair on a read handle, then
        // opens a write handle to update or insert.
        val containsHistoryItem = helper.readableDatabase.use { db ->
            val cursor = db.query("history", null, "keyword=? AND sIdentity=? AND tIdentity=?", arrayOf(keyword, sIdentity, tIdentity), null, null, null)
            cursor.use { rows ->
                rows.count > 0
            }
        }
        val date = history.time
        // An existing entry only has its time set to the item's time; otherwise the full row is
        // inserted with the item's own id. Unit is emitted, so subscribers get no data back.
        if (containsHistoryItem) {
            helper.writableDatabase.use { db ->
                val time = date.time
                val values = ContentValues()
                values.put("time", Timestamp(time).toString())
                db.update("history", values, "keyword=? AND sIdentity=? AND tIdentity=?", arrayOf(keyword, sIdentity, tIdentity))
            }
        } else {
            helper.writableDatabase.use { db ->
                val id = history.id
                val values = ContentValues()
                values.put("id", id)
                values.put("keyword", keyword)
                values.put("sIdentity", sIdentity)
                values.put("tIdentity", tIdentity)
                values.put("time", Timestamp(date.time).toString())
                db.insert("history", null, values)
            }
        }
        emitter.onSuccess(Unit)
    }
    private fun loadLetters(context: AppServices, emitter: SingleEmitter<Any>) {
        val source = owner as dict.source.TranslatorSource
        val alphabetFiles = context.alphabetFileProvider.value
        val data = ArrayList<LetterEntry>()
        val directory = alphabetFiles.getAlphabetFile()
        // A child path that starts with a separator still resolves inside the directory, giving
        // directory/alphabet.db3. openOrCreateDatabase makes an empty database when none exists,
        // after which the LETTERS query throws.
        val file = File(directory, File.separator + "alphabet.db3")
        val database = SQLiteDatabase.openOrCreateDatabase(file, null)
        // The value must be an Int or null; any other type throws ClassCastException.
        val alphabetic = source.value as Int?
        // A positive alphabetic number loads that letter with its samples, otherwise all letters of type 1
        val cursor = if (alphabetic != null && alphabetic > 0) {
            val query = database.rawQuery("SELECT * FROM LETTERS WHERE ALPHABETIC=?;", arrayOf(alphabetic.toString()))
            while (query.moveToNext()) {
                val letterEntry = LetterParser.parse(query)
                // Each matching letter gets its samples through a second query on its id; only
                // TEXT and ZH_CN are kept on each SampleEntry.
                val sampleCursor = database.rawQuery("SELECT * FROM SAMPLES WHERE LETTER_ID=?;", arrayOf(letterEntry.id.toString()))
                val sampleEntries = ArrayList<SampleEntry>()
                while (sampleCursor.moveToNext()) {
                    sampleCursor.getLong(sampleCursor.getColumnIndex("ID"))
                    val sampleEntry = SampleEntry(sampleCursor.getString(sampleCursor.getColumnIndex("TEXT")))
                    sampleEntry.zhCn = sampleCursor.getString(sampleCursor.getColumnIndex("ZH_CN"))
                    sampleCursor.getString(sampleCursor.getColumnIndex("SOUND"))
                    sampleEntries.add(sampleEntry)
                }
                letterEntry.samples = sampleEntries
                data.add(letterEntry)
                sampleCursor.close()
            }
            query
        } else {
            // Without a positive number, every letter with TYPE 1 is returned in ALPHABETIC order
            // and without samples; 0, negative values and null all take this path.
            val query = database.rawQuery("SELECT * FROM LETTERS WHERE TYPE=? ORDER BY ALPHABETIC;", arrayOf("1"))
            while (query.moveToNext()) {
                data.add(LetterParser.parse(query))
            }
            query
        }
        // Both branches yield their letter cursor, so a single close serves either branch; the
        // database is closed after it.
        cursor.close()
        database.close()
        emitter.onSuccess(data)
    }
    private fun loadTips(context: AppServices, emitter: SingleEmitter<Any>) {
        val task = owner as TipsTask
        val alphabetFiles = context.alphabetFileProvider.value
        val tips = try {
            // The tips file sits under alphabet_ug beneath the supplier's root. A missing file or
            // bad JSON is printed and replaced by an empty array, so the search below then finds
            // nothing.
            val file = File(alphabetFiles.fileSupplier.get() as File,
                File.separator + "alphabet_ug" + File.separator + "pronunciation_tips.json")
            val text = FileReader(file).use { reader ->
                BufferedReader(reader).use { bufferedReader ->
                    val builder = StringBuilder()
                    while (true) {
                        // Lines are joined without their line breaks before parsing.
                        val line = bufferedReader.readLine() ?: break
                        builder.append(line)
                    }
                    builder.toString()
                }
            }
            JSONArray(text)
        } catch (e: Throwable) {
            e.printStackTrace()
            JSONArray()
        }
        val tip: String = try {
            var result: String? = null
            val length = tips.length()
            var i = 0
            while (i < length) {
                val tipEntry = tips.getJSONObject(i)
                // The first entry whose alphabetic equals the task's value wins. Entries without
                // that key count as -1, so a task value of -1 matches them.
                val alphabetic = tipEntry.optInt("alphabetic", -1)
                if (task.alphabetic == alphabetic) {
                    // A matching entry that has no tips key gives an empty string, not the
                    // fallback.
                    result = tipEntry.optString("tips")
                    break
                }
                i++
            }
            // The fallback text is used when nothing matches or the array is empty, and also when
            // reading an entry throws.
            result ?: "无"
        } catch (e: Throwable) {
            e.printStackTrace()
            "无"
        }
        emitter.onSuccess(tip)
    }
    private fun emitSoundFile(emitter: SingleEmitter<Any>) {
        val source = owner as dict.source.TranslatorSource
        val alphabetFiles = env.alphabetFileProvider.value
        val letterSound = (source.value as LetterEntry).soundFile
        // Only builds the path under alphabet_ug/sound from the letter's soundFile; whether that
        // file exists is not checked.
        val file = File(alphabetFiles.fileSupplier.get() as File, File.separator + "alphabet_ug" + File.separator + "sound" + File.separator + letterSound)
        emitter.onSuccess(file)
    }
    private fun emitSpellFile(emitter: SingleEmitter<Any>) {
        val task = owner as NameTask
        val alphabetFiles = env.alphabetFileProvider.value
        // Builds the path under alphabet_ug/spell from the task's name, also without checking that
        // the file exists.
        val file = File(alphabetFiles.fileSupplier.get() as File, File.separator + "alphabet_ug" + File.separator + "spell" + File.separator + task.name)
        emitter.onSuccess(file)
    }
    private fun loadFolders(context: AppServices, emitter: SingleEmitter<Any>) {
        val factory = SAXParserFactory.newInstance()
        val folders = try {
            // External general and parameter entities are switched off before the parser is made,
            // so entity references in the resource are not resolved from outside files or URLs.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            val xmlReader = factory.newSAXParser().xmlReader
            val handler = DictXmlHandler()
            xmlReader.setContentHandler(handler)
            // The resource stream is closed after parsing; handler.data holds the folders built
            // during the parse.
            context.preferences.openResourceStream().use { stream -> xmlReader.parse(InputSource(stream)) }
            handler.data
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
            emptyList()
        } catch (e: SAXException) {
            e.printStackTrace()
            emptyList()
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }
        val list = LinkedList<Pair<FolderItem, ArrayList<ArticleItem>>>()
        var index = 0
        for (folder in folders) {
            // Groups are numbered from 0 in document order.
            val group = FolderItem(index.toLong(), folder)
            val children = ArrayList<ArticleItem>()
            val size = folder.items.size
            for (i in 0 until size) {
                // Each child takes the group's next running id
                val id = group.timestamp++
                children.add(ArticleItem(id, folder.items[i] as Article))
            }
            // Each pair keeps a group with its children in folder order; a folder with no items
            // still appears, with an empty list.
            list.add(Pair(group, children))
            index++
        }
        emitter.onSuccess(list)
    }
    /**
     * The Observable path always runs the unpack task.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        unpackAssets(emitter)
    }
    private fun unpackAssets(emitter: ObservableEmitter<Any>) {
        // The UnpackTask supplies an optional mapping whose directory receives the unpacked files.
        val task = owner as UnpackTask
        val mapping = task.mapping
        try {
            // With no mapping nothing is unpacked, but the emitter is still completed.
            if (mapping != null) {
                env.context.resources.assets.open("alphabet_ug.zip").use { stream ->
                    val available = stream.available().toLong()
                    Log.d("AssetsUnpack", "文件大小:$available")
                    val percentFormat = NumberFormat.getInstance() as DecimalFormat
                    percentFormat.setMaximumFractionDigits(0)
                    // The formatter prints no fraction digits and rounds down, so 99.7 shows as 99
                    // and only a full 100 shows 100.
                    percentFormat.roundingMode = RoundingMode.FLOOR
                    // ZipUtil.unpack extracts the zip stream into mapping.directory;
                    // UnpackProgress sits in the name-mapper slot, so ZipUtil consults it for each
                    // entry name.
                    ZipUtil.unpack(stream, mapping.directory, UnpackProgress(percentFormat, stream, available, emitter))
                    Log.d("AssetsUnpack", "解压成功")
                }
            }
            // Completes only while the emitter has not been disposed
            if (!emitter.isDisposed) {
                // onComplete disposes the emitter even when the observer throws; that throw then
                // reaches onError below.
                emitter.onComplete()
            }
        } catch (e: Throwable) {
            // Any failure while opening or unpacking the archive ends the stream with that error.
            emitter.onError(e)
        }
    }
}
