#!/usr/bin/env python3
"""Makes the bundled dictionary zip, src/main/res/raw/dict.zip (raw 0x7f110000).

The first start unzips it flat into <filesDir>/dict/ (dict/translate/TranslatorWriter.java, b()).
For each direction of array 0x7f030001 there is one dictionary, four files with the same base name:

  <name>.ini  [Dict] section with Identity, NameCH/NameUG/ShortNameCH/ShortNameUG, SL, TL (2 chars),
              FileName, OffsetLength, WordCount, VersionName, VersionCode
              (dict/translate/SubscribeTask.kt loadDictionaries; ini reader app/animation/FunctionAdapter.java)
  <name>.spr  one 8-byte record per segment, little-endian: int32 offset of the segment in .idx,
              int32 byte length of the segment's first word (app/dictionary/DictionaryFile.java getSegment)
  <name>.idx  the segments back to back; a segment is its entries back to back, an entry is
              UTF-8 word, 0x00, int64 LE offset of its block in .dat, int32 LE block length
              (app/dictionary/EntryIterator.java next, Segment.java firstEntry)
  <name>.dat  the blocks: one mask byte k, then the UTF-8 text with every byte XOR k; the text's fields
              are split on TAB (app/dictionary/DictionaryFile.java readText); with two or more fields the
              first shows in brackets (pronunciation) and the second is the translation; with one field
              it is the translation (app/ui/RecordListAdapter.java, app/dictionary/Language.java).

Entries are sorted as the reading code compares them: String.compareToIgnoreCase (UTF-16 units, case
folded), so binary search over the segments' first words works (app/animation/ActionAdapter.java
searchDictionary, app/dictionary/WordSearchIterator.java). Equal words stand next to each other in one
segment.

Run: python3 build-tools/make_dict_data.py   (from the project root; rewrites the zip, then reads it
back with a reader that follows the Java code step by step and checks the lookups).
"""
import io
import os
import struct
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "src", "main", "res", "raw", "dict.zip")
SEGMENT_SIZE = 4          # entries per segment (small, so the binary search has segments to search)
ZIP_TIME = (2024, 1, 1, 0, 0, 0)

# (word, fields): fields are joined with TAB into the entry's text.
# ug: Uyghur in Arabic script; the first field is its Latin transcription (ULY).
UG_ZH = [
    # 20 words starting with "ئا", for paging past the first 15 rows
    ("ئات", ["at", "马"]),
    ("ئاتا", ["ata", "父亲"]),
    ("ئانا", ["ana", "母亲"]),
    ("ئاچا", ["acha", "姐姐"]),
    ("ئاكا", ["aka", "哥哥"]),
    ("ئادەم", ["adem", "人"]),
    ("ئاز", ["az", "少"]),
    ("ئاسان", ["asan", "容易"]),
    ("ئاسمان", ["asman", "天空"]),
    ("ئاش", ["ash", "饭"]),
    ("ئاق", ["aq", "白色"]),
    ("ئاي", ["ay", "月亮"]),
    ("ئايال", ["ayal", "女人"]),
    ("ئاۋاز", ["awaz", "声音"]),
    ("ئاخشام", ["axsham", "晚上"]),
    ("ئالما", ["alma", "苹果"]),
    ("ئالتە", ["alte", "六"]),
    ("ئاچقۇچ", ["achquch", "钥匙"]),
    ("ئارال", ["aral", "岛"]),
    ("ئارزۇ", ["arzu", "愿望"]),
    # a word with two meanings: two entries of one word, side by side
    ("ئوت", ["ot", "火"]),
    ("ئوت", ["ot", "草"]),
    ("بالا", ["bala", "孩子"]),
    ("سۇ", ["su", "水"]),
    ("قار", ["qar", "雪"]),
    ("كىتاب", ["kitab", "书"]),
    ("گۈل", ["gül", "花"]),
    ("مەكتەپ", ["mektep", "学校"]),
    ("نان", ["nan", "馕"]),
    ("يول", ["yol", "路"]),
]

UG_EN = [
    ("ئات", ["at", "horse"]),
    ("ئالما", ["alma", "apple"]),
    ("ئانا", ["ana", "mother"]),
    ("ئاي", ["ay", "moon"]),
    ("بالا", ["bala", "child"]),
    ("چاي", ["chay", "tea"]),
    ("سۇ", ["su", "water"]),
    ("قار", ["qar", "snow"]),
    ("كىتاب", ["kitab", "book"]),
    ("گۈل", ["gül", "flower"]),
    ("مەكتەپ", ["mektep", "school"]),
    ("نان", ["nan", "nan (flat bread)"]),
    ("يول", ["yol", "road"]),
]

# explanatory dictionary: one field, the definition in Uyghur
UG_UG = [
    ("ئاتا", ["بالىنىڭ دادىسى"]),
    ("ئالما", ["بىر خىل مېۋە"]),
    ("ئانا", ["بالىنى تۇغقان ئايال"]),
    ("ئاي", ["كېچىدە كۆرۈنىدىغان ئاسمان جىسمى"]),
    ("سۇ", ["ئىچىشكە بولىدىغان سۈزۈك سۇيۇقلۇق"]),
    ("قار", ["قىشتا ياغىدىغان ئاق مۇز زەررىچىلىرى"]),
    ("كىتاب", ["بېسىلغان ۋە تۈپلەنگەن ئەسەر"]),
    ("گۈل", ["ئۆسۈملۈكنىڭ چېچىكى"]),
    ("مەكتەپ", ["ئوقۇغۇچىلار ئوقۇيدىغان جاي"]),
    ("نان", ["ئۇندىن يېقىلغان يېمەكلىك"]),
]

# Chinese headwords; the first field is pinyin
ZH_UG = [
    ("书", ["shū", "كىتاب"]),
    ("水", ["shuǐ", "سۇ"]),
    ("马", ["mǎ", "ئات"]),
    ("苹果", ["píngguǒ", "ئالما"]),
    ("母亲", ["mǔqīn", "ئانا"]),
    ("学校", ["xuéxiào", "مەكتەپ"]),
    ("花", ["huā", "گۈل"]),
    ("雪", ["xuě", "قار"]),
    ("路", ["lù", "يول"]),
    ("月亮", ["yuèliang", "ئاي"]),
    ("孩子", ["háizi", "بالا"]),
    ("人", ["rén", "ئادەم"]),
    ("茶", ["chá", "چاي"]),
    ("馕", ["náng", "نان"]),
    ("中国", ["zhōngguó", "جۇڭگو"]),
]

# English headwords; the first field is the pronunciation
EN_UG = [
    ("apple", ["ˈæpl", "ئالما"]),
    ("apricot", ["ˈeɪprɪkɒt", "ئۆرۈك"]),
    ("Beijing", ["ˌbeɪˈdʒɪŋ", "بېيجىڭ"]),
    ("book", ["bʊk", "كىتاب"]),
    ("bread", ["bred", "نان"]),
    ("child", ["tʃaɪld", "بالا"]),
    ("China", ["ˈtʃaɪnə", "جۇڭگو"]),
    ("flower", ["ˈflaʊə", "گۈل"]),
    ("horse", ["hɔːs", "ئات"]),
    ("moon", ["muːn", "ئاي"]),
    ("mother", ["ˈmʌðə", "ئانا"]),
    ("road", ["rəʊd", "يول"]),
    ("school", ["skuːl", "مەكتەپ"]),
    ("snow", ["snəʊ", "قار"]),
    ("tea", ["tiː", "چاي"]),
    ("water", ["ˈwɔːtə", "سۇ"]),
]

# (file name, Identity, SL, TL, NameCH, NameUG, ShortNameCH, ShortNameUG, entries), in the order of
# array 0x7f030001
DICTS = [
    ("zh_ug", "zh-ug", "zh", "ug", "汉维词典", "خەنزۇچە-ئۇيغۇرچە لۇغەت", "汉维", "خەنزۇچە-ئۇيغۇرچە", ZH_UG),
    ("ug_zh", "ug-zh", "ug", "zh", "维汉词典", "ئۇيغۇرچە-خەنزۇچە لۇغەت", "维汉", "ئۇيغۇرچە-خەنزۇچە", UG_ZH),
    ("ug_ug", "ug-ug", "ug", "ug", "维维词典", "ئۇيغۇر تىلىنىڭ ئىزاھلىق لۇغىتى", "维维", "ئىزاھلىق", UG_UG),
    ("en_ug", "en-ug", "en", "ug", "英维词典", "ئىنگلىزچە-ئۇيغۇرچە لۇغەت", "英维", "ئىنگلىزچە-ئۇيغۇرچە", EN_UG),
    ("ug_en", "ug-en", "ug", "en", "维英词典", "ئۇيغۇرچە-ئىنگلىزچە لۇغەت", "维英", "ئۇيغۇرچە-ئىنگلىزچە", UG_EN),
]


def fold(word):
    """The key String.compareToIgnoreCase compares: UTF-16 units, each case folded (for the letters
    used here, ASCII ones lowered; the others have no case)."""
    key = []
    for ch in word:
        assert ord(ch) < 0x10000, "only BMP characters, so code points are UTF-16 units: %r" % word
        if "A" <= ch <= "Z":
            ch = ch.lower()
        else:
            assert ch.lower() == ch and ch.upper() == ch or ch.isascii(), \
                "no cased non-ASCII letters in headwords: %r" % word
        key.append(ord(ch))
    return key


def build(entries):
    """Returns (spr, idx, dat) bytes for the entries."""
    # stable sort: entries of one word keep their given order
    entries = sorted(entries, key=lambda e: fold(e[0]))
    dat = bytearray()
    encoded = []
    for i, (word, fields) in enumerate(entries):
        assert "\t" not in word and "\0" not in word
        text = "\t".join(fields).encode("utf-8")
        mask = (0x5A + 37 * i) & 0xFF
        offset = len(dat)
        dat.append(mask)
        dat.extend(b ^ mask for b in text)
        encoded.append((word.encode("utf-8"), offset, len(text) + 1))
    # segments of SEGMENT_SIZE entries; a run of equal words is never split, so a segment never
    # starts inside such a run
    segments = []
    i = 0
    while i < len(encoded):
        j = min(i + SEGMENT_SIZE, len(encoded))
        while j < len(encoded) and fold(entries[j][0]) == fold(entries[j - 1][0]):
            j += 1
        segments.append(encoded[i:j])
        i = j
    spr = bytearray()
    idx = bytearray()
    for seg in segments:
        spr += struct.pack("<ii", len(idx), len(seg[0][0]))
        for word, offset, length in seg:
            idx += word + b"\0" + struct.pack("<qi", offset, length)
    return bytes(spr), bytes(idx), bytes(dat)


def ini_text(identity, sl, tl, file_name, word_count, names):
    lines = [
        "; dictionary description, read from the [Dict] section",
        "[Dict]",
        "Identity=" + identity,
        "NameCH=" + names[0],
        "NameUG=" + names[1],
        "ShortNameCH=" + names[2],
        "ShortNameUG=" + names[3],
        "SL=" + sl,
        "TL=" + tl,
        "FileName=" + file_name,
        "OffsetLength=8",
        "WordCount=%d" % word_count,
        "VersionName=1.0",
        "VersionCode=1",
    ]
    return ("\n".join(lines) + "\n").encode("utf-8")


def make():
    files = []
    for file_name, identity, sl, tl, n_ch, n_ug, s_ch, s_ug, entries in DICTS:
        spr, idx, dat = build(entries)
        files.append((file_name + ".ini",
                      ini_text(identity, sl, tl, file_name, len(entries), (n_ch, n_ug, s_ch, s_ug))))
        files.append((file_name + ".spr", spr))
        files.append((file_name + ".idx", idx))
        files.append((file_name + ".dat", dat))
    buf = io.BytesIO()
    # entries stored, flat (no folders): the unzip writes each entry straight into the dict folder
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_STORED) as z:
        for name, data in files:
            info = zipfile.ZipInfo(name, ZIP_TIME)
            info.compress_type = zipfile.ZIP_STORED
            info.external_attr = 0o644 << 16
            z.writestr(info, data)
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, "wb") as f:
        f.write(buf.getvalue())
    return OUT


# ---------------------------------------------------------------------------------------------------
# Reader for the check: follows the Java code step by step, reading only the bytes of the zip.

def java_cmp_ci(a, b):
    """String.compareToIgnoreCase for the characters used here."""
    ka, kb = fold(a), fold(b)
    return (ka > kb) - (ka < kb)


def java_cmp(a, b):
    ka, kb = [ord(c) for c in a], [ord(c) for c in b]
    return (ka > kb) - (ka < kb)


class Ini:
    """app/animation/FunctionAdapter.java kind 5 (default branch of the String constructor)."""

    def __init__(self, data):
        self.sections = {}
        section = None
        name = None
        for raw in data.decode("utf-8").split("\n"):
            line = raw.strip()
            if not line or line[0] == ";":
                continue
            if line.startswith("[") and line.endswith("]"):
                if section is not None:
                    self.sections[name.strip()] = section
                name = line[1:-1]
                section = {}
                continue
            sep = line.find("=")
            if sep > 0 and section is not None:
                section[line[:sep].strip()] = line[sep + 1:].strip()
        if section is not None:
            self.sections[name.strip()] = section

    def get_string(self, key):
        return self.sections.get("Dict", {}).get(key)

    def get_long(self, key):
        v = self.get_string(key)
        try:
            return int(v) if v is not None and v.lstrip("-").isdigit() else None
        except ValueError:
            return None


class Entry:
    def __init__(self, word, segment, index, offset, length):
        assert length >= 0, "block's length must be >=0"
        self.word, self.segment, self.index, self.offset, self.length = word, segment, index, offset, length


class DictFile:
    """app/dictionary/DictionaryFile.java, Segment.java, EntryIterator.java."""

    def __init__(self, spr, idx, dat):
        self.spr, self.idx, self.dat = spr, idx, dat
        self.segment_count = len(spr) // 8
        self.index_length = len(idx)

    def read_text(self, offset, length):
        if length <= 0:
            return ""
        assert 0 <= offset and length <= len(self.dat) - offset, "block out of bounds"
        data = bytearray(self.dat[offset:offset + length])
        k = data[0]
        for i in range(1, length):
            data[i] ^= k
        return bytes(data[1:]).decode("utf-8")

    def get_segment(self, i):
        if i >= self.segment_count or i < 0:
            raise IndexError("Segment index out of bounds")
        if i == self.segment_count - 1:
            off, first_len = struct.unpack_from("<ii", self.spr, i * 8)
            seg_len = self.index_length - off
        else:
            off, first_len, nxt, nxt_len = struct.unpack_from("<iiii", self.spr, i * 8)
            assert nxt_len >= 0
            seg_len = nxt - off
        assert first_len >= 0
        assert 0 <= seg_len <= 0x7FFFFFFF and 0 <= off <= self.index_length - seg_len, "segment out of bounds"
        return Segment(i, first_len, self.idx[off:off + seg_len])


class Segment:
    def __init__(self, index, first_len, data):
        self.index, self.first_len, self.data = index, first_len, data

    def first_entry(self):
        n = self.first_len
        if n > len(self.data) - 13:
            raise IndexError("key length out of bounds")
        word = self.data[:n].decode("utf-8")
        offset, length = struct.unpack_from("<qi", self.data, n + 1)
        return Entry(word, self.index, 0, offset, length)

    def iterator(self, skip=0):
        return EntryIter(self, skip)


class EntryIter:
    def __init__(self, segment, n):
        self.segment = segment
        self.entry_start = 0
        self.entry_count = 0
        self.position = 0
        data = segment.data
        while self.entry_count < n:
            if self.position < len(data):
                if data[self.position] == 0:
                    self.entry_start = self.position + 13
                    self.entry_count += 1
                    self.position += 13
                    continue
                self.position += 1
            else:
                raise StopIteration("NoSuchElementException")

    def has_next(self):
        return 0 in self.segment.data[self.position:]

    def next(self):
        data = self.segment.data
        while self.position < len(data):
            if data[self.position] == 0:
                word = data[self.entry_start:self.position].decode("utf-8")
                offset, length = struct.unpack_from("<qi", data, self.position + 1)
                e = Entry(word, self.segment.index, self.entry_count, offset, length)
                self.entry_start = self.position + 13
                self.entry_count += 1
                self.position += 13
                return e
            self.position += 1
        raise StopIteration("NoSuchElementException")


def exact_search(f, query):
    """app/animation/ActionAdapter.java searchDictionary + searchDictionaryPages, reading each
    definition at entry.block (the slip 5.2 mended)."""
    low, high = 0, f.segment_count - 1
    start = None
    while low <= high:
        mid = (low + high) >> 1
        first = f.get_segment(mid).first_entry().word
        c = java_cmp_ci(first, query)
        if c < 0:
            low = mid + 1
        elif c <= 0:
            if java_cmp(first, query) == 0:
                start = mid
                break
            high = mid - 1
        else:
            high = mid - 1
    if start is None:
        found = ~low
        if found < 0:
            found = -min(found, -2) - 2
        start = found
    results = []
    matched = 0
    pages = 0
    while pages < 3 and start < f.segment_count:
        seg = f.get_segment(start)
        start += 1
        it = seg.iterator()
        while True:
            if it.has_next():
                e = it.next()
                if java_cmp_ci(e.word, query) == 0:
                    results.append((e, f.read_text(e.offset, e.length).split("\t")))
                    matched = 1
                    continue
                elif matched == 0:
                    continue
            pages += 1
            break
    return results


class WordSearch:
    """app/dictionary/WordSearchIterator.java."""

    def __init__(self, f, prefix, initial=None):
        self.prefix = prefix
        self.matched = False
        count = f.segment_count
        if initial is None:
            low, high = 0, count - 1
            while True:
                if low <= high:
                    mid = ((high - low) >> 1) + low
                    seg = f.get_segment(mid)
                    word = seg.first_entry().word
                    c = java_cmp_ci(word, prefix)
                    if c != 0:
                        if c < 0:
                            low = mid + 1
                        else:
                            high = mid - 1
                        continue
                    if java_cmp(word, prefix) != 0:
                        high = mid - 1
                        continue
                    seg_index = mid
                else:
                    seg_index = ~low
                if seg_index < 0:
                    seg_index = (min(seg_index, -2) * -1) - 2
                    it = f.get_segment(seg_index).iterator()
                    fallback = None
                    while True:
                        if not it.has_next():
                            if fallback is not None:
                                initial = fallback
                            else:
                                j = seg_index + 1 if seg_index < count - 1 else seg_index
                                initial = f.get_segment(j).first_entry()
                            break
                        e = it.next()
                        c = java_cmp_ci(e.word, prefix)
                        if c == 0:
                            initial = e
                            break
                        if c > 0 and fallback is None:
                            fallback = e
                else:
                    seg = f.get_segment(seg_index)
                    it = seg.iterator()
                    while True:
                        if not it.has_next():
                            initial = seg.first_entry()
                            break
                        e = it.next()
                        if java_cmp_ci(e.word, prefix) == 0:
                            initial = e
                            break
                break
        self.f = f
        self.next_segment = initial.segment
        assert self.next_segment < count
        seg = f.get_segment(self.next_segment)
        self.next_segment += 1
        self.entries = seg.iterator(initial.index)

    def next(self):
        while True:
            entry = None
            if self.entries.has_next():
                cand = self.entries.next()
                if cand.word.lower().startswith(self.prefix.lower()):
                    self.matched = True
                    entry = cand
                elif not self.matched:
                    continue
            elif self.next_segment < self.f.segment_count:
                self.entries = self.f.get_segment(self.next_segment).iterator()
                self.next_segment += 1
                continue
            return entry


def prefix_page(f, prefix, last=None, rows=15):
    """One page of the type-ahead search as the dictionary tab runs it (15 rows; a page after the
    first resumes at the last row, which the iterator returns again and is skipped)."""
    it = WordSearch(f, prefix, last)
    if last is not None:
        it.next()
    out = []
    while len(out) < rows:
        e = it.next()
        if e is None:
            break
        out.append(e)
    return out


def verify(path):
    z = zipfile.ZipFile(path)
    names = z.namelist()
    assert all("/" not in n for n in names), names
    assert all(i.compress_type == zipfile.ZIP_STORED for i in z.infolist())
    dicts = {}
    for n in names:
        if not n.endswith(".ini"):
            continue
        ini = Ini(z.read(n))
        g = ini.get_string
        assert None not in (g("Identity"), g("FileName"), g("SL"), g("VersionName"))
        assert ini.get_long("WordCount") is not None and ini.get_long("VersionCode") is not None
        assert int(g("OffsetLength")) == 8
        assert len(g("SL")) == 2 and len(g("TL")) == 2
        base = g("FileName")
        f = DictFile(z.read(base + ".spr"), z.read(base + ".idx"), z.read(base + ".dat"))
        # walk everything: every entry, in order, matching WordCount
        words = []
        for s in range(f.segment_count):
            seg = f.get_segment(s)
            first = seg.first_entry()
            it = seg.iterator()
            k = 0
            while it.has_next():
                e = it.next()
                if k == 0:
                    assert (e.word, e.offset, e.length) == (first.word, first.offset, first.length)
                assert e.index == k
                f.read_text(e.offset, e.length)
                words.append(e.word)
                k += 1
        assert len(words) == ini.get_long("WordCount"), (base, len(words))
        for a, b in zip(words, words[1:]):
            assert java_cmp_ci(a, b) <= 0, (base, a, b)
        dicts[g("SL") + "-" + g("TL")] = (f, words)
    assert sorted(dicts) == sorted(d[1] for d in DICTS), sorted(dicts)

    # every headword is found by the exact search with its own text
    for pair, (f, words) in dicts.items():
        for w in set(words):
            hits = exact_search(f, w)
            assert len(hits) == words.count(w), (pair, w, len(hits))
        assert exact_search(f, "zzz-not-there") == []
    # checks that tests can rely on
    f = dicts["ug-zh"][0]
    hits = exact_search(f, "كىتاب")
    assert [h[1] for h in hits] == [["kitab", "书"]], hits
    assert [h[1][1] for h in exact_search(f, "ئوت")] == ["火", "草"]
    assert [h[1] for h in exact_search(dicts["ug-en"][0], "كىتاب")] == [["kitab", "book"]]
    assert [h[1] for h in exact_search(dicts["ug-ug"][0], "كىتاب")] == [["بېسىلغان ۋە تۈپلەنگەن ئەسەر"]]
    assert [h[1][1] for h in exact_search(dicts["en-ug"][0], "BEIJING")] == ["بېيجىڭ"]
    assert [h[1][1] for h in exact_search(dicts["zh-ug"][0], "书")] == ["كىتاب"]
    assert exact_search(f, "ئاتلار") == []

    # prefix search and paging: 20 words start with "ئا" in ug-zh
    page1 = prefix_page(f, "ئا")
    page2 = prefix_page(f, "ئا", page1[-1])
    assert len(page1) == 15 and len(page2) == 5, (len(page1), len(page2))
    got = [e.word for e in page1 + page2]
    assert len(set(got)) == 20 and all(w.startswith("ئا") for w in got)
    assert got == [w for w in dicts["ug-zh"][1] if w.startswith("ئا")]
    assert prefix_page(f, "ئا", page2[-1]) == []
    # a prefix matching nothing, prefixes at the start and the end, case folding
    assert prefix_page(f, "ئە") == []
    assert [e.word for e in prefix_page(f, "ي")] == ["يول"]
    en = dicts["en-ug"][0]
    assert [e.word for e in prefix_page(en, "ap")] == ["apple", "apricot"]
    assert [e.word for e in prefix_page(en, "B")] == ["Beijing", "book", "bread"]
    assert [e.word for e in prefix_page(en, "ch")] == ["child", "China"]
    assert prefix_page(en, "zebra") == []
    zh = dicts["zh-ug"][0]
    assert [e.word for e in prefix_page(zh, "中")] == ["中国"]
    # every word is found by a prefix search for itself
    for pair, (fd, words) in dicts.items():
        for w in set(words):
            assert w in [e.word for e in prefix_page(fd, w)], (pair, w)
    return {p: (d[0].segment_count, len(d[1])) for p, d in dicts.items()}


if __name__ == "__main__":
    path = make()
    info = verify(path)
    print("wrote %s (%d bytes)" % (os.path.relpath(path, ROOT), os.path.getsize(path)))
    for pair in sorted(info):
        print("  %s: %d entries in %d segments" % (pair, info[pair][1], info[pair][0]))
    sys.exit(0)
