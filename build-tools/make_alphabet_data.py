#!/usr/bin/env python3
"""Makes the alphabet asset, src/main/assets/alphabet_ug.zip.

LettersActivity unpacks it on first use into <cache>/alphabet_ug (zt-zip ZipUtil.unpack, in
dict/translate/SubscribeTask.kt unpackAssets); the entries stand at the zip's root:

  alphabet.db3             SQLite; SubscribeTask.kt loadLetters runs
                             SELECT * FROM LETTERS WHERE TYPE=? ORDER BY ALPHABETIC;   ("1": the grid)
                             SELECT * FROM LETTERS WHERE ALPHABETIC=?;                 (one letter's forms)
                             SELECT * FROM SAMPLES WHERE LETTER_ID=?;                  (a form's samples)
                           LETTERS(ID, ALPHABETIC, TYPE, NAME, SPELL, SOUND): one row per form of a letter;
                             ALPHABETIC = the letter's number 1..32, TYPE = the form (1 isolated, 2 initial,
                             3 medial, 4 final; labels 0x7f12002c.. by TYPE in RecordListAdapter), NAME = the
                             form's glyph, SPELL = file in spell/, SOUND = file in sound/.
                           SAMPLES(ID, LETTER_ID, TEXT, ZH_CN, SOUND): LETTER_ID = LETTERS.ID of the form;
                             TEXT = a Uyghur word showing it, ZH_CN = its Chinese; SOUND is read and unused.
  pronunciation_tips.json  [{"alphabetic": n, "tips": "..."}, ...] (SubscribeTask.kt loadTips)
  sound/NN.wav             a short plain tone per letter, NN = ALPHABETIC with two digits
                           (SubscribeTask.kt emitSoundFile: sound/<SOUND>, played by SoundPool)
  spell/NN_T.gif           a small placeholder animation per form, T = TYPE
                           (SubscribeTask.kt emitSpellFile: spell/<SPELL>, shown as a GifDrawable)

Run: python3 build-tools/make_alphabet_data.py   (from the project root)
"""
import io
import json
import math
import os
import sqlite3
import struct
import tempfile
import wave
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "src", "main", "assets", "alphabet_ug.zip")
ZIP_TIME = (2024, 1, 1, 0, 0, 0)
T = "\u0640"  # tatweel, stands for the joining neighbour in the form glyphs

# joining: "D" joins on both sides, "R" joins only to the letter before it (right side)
# (alphabetic, letter as the alphabet writes it, bare letter, joining, Latin,
#  sample at the start, sample inside, sample at the end): samples are (Uyghur word, Chinese) or None
LETTERS = [
    (1, "ئا", "ا", "R", "a", ("ئات", "马"), ("قار", "雪"), ("ئانا", "母亲")),
    (2, "ئە", "ە", "R", "e", ("ئەت", "肉"), ("مەن", "我"), ("نېمە", "什么")),
    (3, "ب", "ب", "D", "b", ("بالا", "孩子"), ("سەبزە", "胡萝卜"), ("كىتاب", "书")),
    (4, "پ", "پ", "D", "p", ("پاختا", "棉花"), ("چاپان", "袷袢"), ("توپ", "球")),
    (5, "ت", "ت", "D", "t", ("تاش", "石头"), ("كىتاب", "书"), ("بېلىت", "票")),
    (6, "ج", "ج", "D", "j", ("جاي", "地方"), ("ئاجىز", "弱"), ("باج", "税")),
    (7, "چ", "چ", "D", "ch", ("چاي", "茶"), ("ئاچا", "姐姐"), ("قىلىچ", "剑")),
    (8, "خ", "خ", "D", "x", ("خەت", "信"), ("ئاخشام", "晚上"), ("تارىخ", "历史")),
    (9, "د", "د", "R", "d", ("دادا", "爸爸"), ("ئادەم", "人"), ("ئىقتىساد", "经济")),
    (10, "ر", "ر", "R", "r", ("رەسىم", "图画"), ("قارا", "黑色"), ("قار", "雪")),
    (11, "ز", "ز", "R", "z", ("زاۋۇت", "工厂"), ("قىزىل", "红色"), ("كۆز", "眼睛")),
    (12, "ژ", "ژ", "R", "zh", ("ژۇرنال", "杂志"), None, None),
    (13, "س", "س", "D", "s", ("سۇ", "水"), ("ئاسمان", "天空"), ("دەرس", "课")),
    (14, "ش", "ش", "D", "sh", ("شەھەر", "城市"), ("ئىشىك", "门"), ("تاش", "石头")),
    (15, "غ", "غ", "D", "gh", ("غاز", "鹅"), ("باغچا", "花园"), ("باغ", "园子")),
    (16, "ف", "ف", "D", "f", ("فابرىكا", "工厂"), ("تېلېفون", "电话"), None),
    (17, "ق", "ق", "D", "q", ("قار", "雪"), ("مەقسەت", "目的"), ("تاماق", "饭")),
    (18, "ك", "ك", "D", "k", ("كىتاب", "书"), ("مەكتەپ", "学校"), ("ئۆردەك", "鸭子")),
    (19, "گ", "گ", "D", "g", ("گۈل", "花"), ("ئەگەر", "如果"), ("بەگ", "伯克")),
    (20, "ڭ", "ڭ", "D", "ng", None, ("سىڭىل", "妹妹"), ("رەڭ", "颜色")),
    (21, "ل", "ل", "D", "l", ("لازا", "辣椒"), ("بالا", "孩子"), ("گۈل", "花")),
    (22, "م", "م", "D", "m", ("مەكتەپ", "学校"), ("تاماق", "饭"), ("ئادەم", "人")),
    (23, "ن", "ن", "D", "n", ("نان", "馕"), ("ئانا", "母亲"), ("ئۇن", "面粉")),
    (24, "ھ", "ھ", "D", "h", ("ھاۋا", "空气"), ("شەھەر", "城市"), ("پادىشاھ", "国王")),
    (25, "ئو", "و", "R", "o", ("ئون", "十"), ("قول", "手"), ("كىنو", "电影")),
    (26, "ئۇ", "ۇ", "R", "u", ("ئۇن", "面粉"), ("قۇم", "沙子"), ("سۇ", "水")),
    (27, "ئۆ", "ۆ", "R", "ö", ("ئۆي", "房子"), ("كۆز", "眼睛"), None),
    (28, "ئۈ", "ۈ", "R", "ü", ("ئۈزۈم", "葡萄"), ("گۈل", "花"), None),
    (29, "ۋ", "ۋ", "R", "w", ("ۋاقىت", "时间"), ("ھاۋا", "空气"), None),
    (30, "ئې", "ې", "D", "ë", ("ئېشەك", "驴"), ("بېلىق", "鱼"), None),
    (31, "ئى", "ى", "D", "i", ("ئىت", "狗"), ("كىتاب", "书"), ("ئىككى", "二")),
    (32, "ي", "ي", "D", "y", ("يول", "路"), ("ئايال", "女人"), ("ئاي", "月亮")),
]

TIPS = {
    1: "[ɑ] 开口后元音，近似汉语拼音 a，词首写作 ئا。",
    2: "[æ] 介于 a 和 e 之间，嘴角向两边拉开，词首写作 ئە。",
    3: "[b] 双唇浊塞音，近似拼音 b，声带振动。",
    4: "[p] 双唇送气清塞音，近似拼音 p。",
    5: "[t] 舌尖送气清塞音，近似拼音 t。",
    6: "[dʒ] 舌叶浊塞擦音，近似拼音 j，声带振动。",
    7: "[tʃ] 舌叶清塞擦音，近似拼音 q 或 ch。",
    8: "[χ] 小舌清擦音，比拼音 h 靠后、摩擦更重。",
    9: "[d] 舌尖浊塞音，近似拼音 d，声带振动。",
    10: "[r] 舌尖颤音，舌尖连续颤动。",
    11: "[z] 舌尖浊擦音，同英语 z。",
    12: "[ʒ] 舌叶浊擦音，近似拼音 r，多见于外来词。",
    13: "[s] 舌尖清擦音，同拼音 s。",
    14: "[ʃ] 舌叶清擦音，近似拼音 x 或 sh。",
    15: "[ʁ] 小舌浊擦音，近似漱口时的声音。",
    16: "[f] 唇齿清擦音，同拼音 f，多见于外来词。",
    17: "[q] 小舌清塞音，比 k 的部位更靠后。",
    18: "[k] 舌根送气清塞音，近似拼音 k。",
    19: "[ɡ] 舌根浊塞音，近似拼音 g，声带振动。",
    20: "[ŋ] 舌根鼻音，同拼音 ng，只出现在词中和词尾。",
    21: "[l] 舌尖边音，同拼音 l。",
    22: "[m] 双唇鼻音，同拼音 m。",
    23: "[n] 舌尖鼻音，同拼音 n。",
    24: "[h] 喉擦音，比拼音 h 轻。",
    25: "[o] 圆唇后元音，近似拼音 o，词首写作 ئو。",
    26: "[u] 圆唇后高元音，同拼音 u，词首写作 ئۇ。",
    27: "[ø] 圆唇前元音，舌位同 e、嘴唇拢圆，词首写作 ئۆ。",
    28: "[y] 圆唇前高元音，同拼音 ü，词首写作 ئۈ。",
    29: "[w] 唇齿或双唇浊音，介于 w 和 v 之间。",
    30: "[e] 前半高元音，近似拼音 ê，词首写作 ئې。",
    31: "[i] 前高元音，同拼音 i，词首写作 ئى。",
    32: "[j] 舌面浊擦音，同拼音 y。",
}

# form types, as RecordListAdapter labels them (strings 0x7f12002c + TYPE - 1)
ISOLATED, INITIAL, MEDIAL, FINAL = 1, 2, 3, 4


def forms(letter, bare, joining):
    """The four forms (isolated, initial, medial, final) of a letter."""
    if letter != bare:  # a vowel: at the start of a syllable it carries hamza (ئ)
        initial = letter
        medial = T + bare + (T if joining == "D" else "")
        return letter, initial, medial, T + bare
    if joining == "D":
        return bare, bare + T, T + bare + T, T + bare
    return bare, bare, T + bare, T + bare


def make_db():
    fd, path = tempfile.mkstemp(suffix=".db3")
    os.close(fd)
    os.remove(path)
    db = sqlite3.connect(path)
    db.executescript("""
        CREATE TABLE android_metadata (locale TEXT);
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE LETTERS (
            ID INTEGER PRIMARY KEY,
            ALPHABETIC INTEGER NOT NULL,
            TYPE INTEGER NOT NULL,
            NAME TEXT NOT NULL,
            SPELL TEXT,
            SOUND TEXT);
        CREATE TABLE SAMPLES (
            ID INTEGER PRIMARY KEY,
            LETTER_ID INTEGER NOT NULL,
            TEXT TEXT NOT NULL,
            ZH_CN TEXT,
            SOUND TEXT);
    """)
    sample_id = 0
    for n, letter, bare, joining, latin, start, inside, end in LETTERS:
        glyphs = forms(letter, bare, joining)
        samples = {ISOLATED: start or inside, INITIAL: start, MEDIAL: inside, FINAL: end}
        for form in (ISOLATED, INITIAL, MEDIAL, FINAL):
            row_id = n * 10 + form
            db.execute("INSERT INTO LETTERS (ID, ALPHABETIC, TYPE, NAME, SPELL, SOUND) VALUES (?,?,?,?,?,?)",
                       (row_id, n, form, glyphs[form - 1], "%02d_%d.gif" % (n, form), "%02d.wav" % n))
            if samples[form]:
                sample_id += 1
                db.execute("INSERT INTO SAMPLES (ID, LETTER_ID, TEXT, ZH_CN, SOUND) VALUES (?,?,?,?,?)",
                           (sample_id, row_id, samples[form][0], samples[form][1], ""))
    db.commit()
    db.execute("VACUUM")
    db.close()
    with open(path, "rb") as f:
        data = f.read()
    os.remove(path)
    return data


def make_wav(n):
    """A 0.2 s sine tone, 8 kHz 16-bit mono PCM; the pitch rises a semitone per letter."""
    rate, seconds = 8000, 0.2
    freq = 261.63 * 2 ** ((n - 1) / 12.0)
    count = int(rate * seconds)
    fade = int(rate * 0.01)
    frames = bytearray()
    for i in range(count):
        env = min(1.0, i / fade, (count - 1 - i) / fade)
        frames += struct.pack("<h", int(12000 * env * math.sin(2 * math.pi * freq * i / rate)))
    buf = io.BytesIO()
    w = wave.open(buf, "wb")
    w.setnchannels(1)
    w.setsampwidth(2)
    w.setframerate(rate)
    w.writeframes(bytes(frames))
    w.close()
    return buf.getvalue()


def lzw(pixels, min_code_size):
    """GIF LZW, code width handling as giflib's encoder."""
    clear = 1 << min_code_size
    eoi = clear + 1
    out = bytearray()
    acc = [0, 0]  # bit buffer, bit count

    def emit(code, width):
        acc[0] |= code << acc[1]
        acc[1] += width
        while acc[1] >= 8:
            out.append(acc[0] & 0xFF)
            acc[0] >>= 8
            acc[1] -= 8

    def reset():
        return {(i,): i for i in range(clear)}, eoi + 1, min_code_size + 1

    table, next_code, width = reset()
    emit(clear, width)
    w = (pixels[0],)
    for p in pixels[1:]:
        wp = w + (p,)
        if wp in table:
            w = wp
            continue
        emit(table[w], width)
        if next_code >= (1 << width) and width < 12:
            width += 1
        if next_code < 4095:
            table[wp] = next_code
            next_code += 1
        else:
            emit(clear, width)
            table, next_code, width = reset()
        w = (p,)
    emit(table[w], width)
    if next_code >= (1 << width) and width < 12:
        width += 1
    emit(eoi, width)
    if acc[1]:
        out.append(acc[0] & 0xFF)
    return bytes(out)


def make_gif(n, form):
    """A 32x32 placeholder: a frame, and a bar drawn in three steps (row set by the form), looping."""
    size = 32
    palette = [(255, 255, 255), (40, 40, 40), (0, 150, 136), (255, 255, 255)]
    data = bytearray(b"GIF89a")
    data += struct.pack("<HHBBB", size, size, 0xF1, 0, 0)  # global colour table, 4 entries
    for rgb in palette:
        data += bytes(rgb)
    data += b"\x21\xFF\x0BNETSCAPE2.0\x03\x01\x00\x00\x00"  # loop forever
    row = 6 + 5 * form
    for step in (1, 2, 3):
        pixels = []
        for y in range(size):
            for x in range(size):
                if x in (0, size - 1) or y in (0, size - 1):
                    pixels.append(1)
                elif row <= y < row + 3 and 4 <= x < 4 + step * 8:
                    pixels.append(2)
                else:
                    pixels.append(0)
        data += b"\x21\xF9\x04\x00" + struct.pack("<H", 50) + b"\x00\x00"  # 0.5 s per frame
        data += b"\x2C" + struct.pack("<HHHHB", 0, 0, size, size, 0)
        code = lzw(pixels, 2)
        data += b"\x02"
        for i in range(0, len(code), 255):
            chunk = code[i:i + 255]
            data += bytes([len(chunk)]) + chunk
        data += b"\x00"
    data += b"\x3B"
    return bytes(data)


def make():
    files = [("alphabet.db3", make_db())]
    tips = [{"alphabetic": n, "tips": TIPS[n]} for n in sorted(TIPS)]
    # ASCII with \u escapes: the app reads the file with the platform's default charset
    files.append(("pronunciation_tips.json", ("[\n" + ",\n".join(
        json.dumps(t, ensure_ascii=True) for t in tips) + "\n]\n").encode("ascii")))
    files.append(("sound/", None))
    for l in LETTERS:
        files.append(("sound/%02d.wav" % l[0], make_wav(l[0])))
    files.append(("spell/", None))
    for l in LETTERS:
        for form in (ISOLATED, INITIAL, MEDIAL, FINAL):
            files.append(("spell/%02d_%d.gif" % (l[0], form), make_gif(l[0], form)))
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        for name, content in files:
            info = zipfile.ZipInfo(name, ZIP_TIME)
            if content is None:
                info.external_attr = (0o40755 << 16) | 0x10
                z.writestr(info, b"")
            else:
                info.external_attr = 0o644 << 16
                info.compress_type = zipfile.ZIP_DEFLATED
                z.writestr(info, content)
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    with open(OUT, "wb") as f:
        f.write(buf.getvalue())
    return OUT


def verify(path):
    """Reads the zip back the way the app does: the SQL of SubscribeTask.kt, the tips lookup."""
    z = zipfile.ZipFile(path)
    names = set(z.namelist())
    fd, db_path = tempfile.mkstemp(suffix=".db3")
    os.write(fd, z.read("alphabet.db3"))
    os.close(fd)
    db = sqlite3.connect(db_path)
    db.row_factory = sqlite3.Row
    grid = db.execute("SELECT * FROM LETTERS WHERE TYPE=? ORDER BY ALPHABETIC;", ("1",)).fetchall()
    assert [r["ALPHABETIC"] for r in grid] == list(range(1, 33)), len(grid)
    for r in grid:
        rows = db.execute("SELECT * FROM LETTERS WHERE ALPHABETIC=?;", (str(r["ALPHABETIC"]),)).fetchall()
        assert [x["TYPE"] for x in rows] == [1, 2, 3, 4]
        for x in rows:
            assert "spell/" + x["SPELL"] in names and "sound/" + x["SOUND"] in names
            samples = db.execute("SELECT * FROM SAMPLES WHERE LETTER_ID=?;", (str(x["ID"]),)).fetchall()
            assert len(samples) <= 1
            for s in samples:
                assert s["TEXT"] and s["ZH_CN"]
    db.close()
    os.remove(db_path)
    tips = json.loads(z.read("pronunciation_tips.json").decode("ascii").replace("\n", ""))
    assert sorted(t["alphabetic"] for t in tips) == list(range(1, 33))
    for n in names:
        if n.endswith(".gif"):
            assert z.read(n).startswith(b"GIF89a") and z.read(n).endswith(b"\x3B")
    return os.path.getsize(path)


if __name__ == "__main__":
    path = make()
    size = verify(path)
    print("wrote %s (%d bytes)" % (os.path.relpath(path, ROOT), size))
