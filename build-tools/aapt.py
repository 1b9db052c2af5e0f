#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar (and libs/*.jar)
go into target/classes, their res are patched for Debian's aapt v1 and merged as overlays after the
app's own res. aapt writes R.java for ltd.kran.dict and every library package to target/generated-sources/r
and the resource apk that Robolectric reads to target/dict.apk. Skips itself when no input changed.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AARS, UNPACK, CLASSES = os.path.join(T, "aars"), os.path.join(T, "aar"), os.path.join(T, "classes")
GEN = os.path.join(T, "generated-sources", "r")
APK = os.path.join(ROOT, "target", "dict.apk")  # the path that test_config.properties names
MAIN = os.path.join(ROOT, "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SKIP = ()


def digest():
    h = hashlib.sha1()
    for top in ("res", "assets", "AndroidManifest.xml"):
        for path in sorted(glob.glob(os.path.join(MAIN, top, "**"), recursive=True) + [os.path.join(MAIN, top)]):
            if os.path.isfile(path):
                h.update(path.encode())
                with open(path, "rb") as f:
                    h.update(f.read())
    for path in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        h.update(path.encode())
    with open(__file__, "rb") as f:
        h.update(f.read())
    return h.hexdigest()


def patch_res(res):
    """Rewrites the aapt2-only syntax of a library's res into aapt v1's."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                macros[name] = value
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r"<id name=", '<item type="id" name=', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        new = re.sub(r'<attr (?:format="[^"]*" )?(name="android:\w+")(?: format="[^"]*")?', r"<attr \1", new)
        if "/values" not in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def extra_framework():
    """A tiny 'android' package holding the attrs and colours newer than Debian's framework-res (API 29)."""
    out = os.path.join(T, "extra-framework")
    apk = os.path.join(out, "extra.apk")
    if os.path.exists(apk):
        return apk
    jar = glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar"))[0]
    ids = {}
    for kind in ("attr", "color"):
        listing = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$" + kind],
                                 capture_output=True, text=True, check=True).stdout
        ids[kind] = re.findall(r"public static final int (\w+) = (-?\d+);", listing)
    wanted = {"attr": {"lStar"}, "color": {n for n, _ in ids["color"] if n.startswith("system_")}}
    os.makedirs(os.path.join(out, "res", "values"), exist_ok=True)
    values, public = [], []
    for kind in ("attr", "color"):
        for name, value in ids[kind]:
            if name in wanted[kind]:
                values.append(f'<attr name="{name}" format="float"/>' if kind == "attr"
                              else f'<color name="{name}">#ff000000</color>')
                public.append(f'<public type="{kind}" name="{name}" id="0x{int(value) & 0xffffffff:08x}"/>')
    with open(os.path.join(out, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values + public) + "\n</resources>\n")
    with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"),
                    "-S", os.path.join(out, "res"), "-F", apk], check=True)
    return apk


def main():
    stamp = os.path.join(T, "aapt.stamp")
    key = digest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(APK):
        return
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(os.path.dirname(APK), exist_ok=True)
    shutil.rmtree(UNPACK, ignore_errors=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name.startswith(SKIP):
            continue
        dest = os.path.join(UNPACK, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith("META-INF/")])
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            patch_res(res)
            res_dirs.append(res)
        rtxt = os.path.join(dest, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    # -0 zip: raw/dict.zip is opened with openRawResourceFd, which needs the entry stored uncompressed.
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-0", "zip",
           "-I", extra_framework(), "-I", FRAMEWORK, "-M", os.path.join(MAIN, "AndroidManifest.xml"),
           "-S", os.path.join(MAIN, "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        cmd += ["-A", os.path.join(MAIN, "assets")]
    cmd += ["-J", GEN, "-F", APK, "--extra-packages", ":".join(sorted(set(packages)))]
    run = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write("".join(l + "\n" for l in (run.stdout + run.stderr).splitlines() if "ResourceType W" not in l))
    if run.returncode:
        sys.exit(run.returncode)
    with open(stamp, "w") as f:
        f.write(key)


if __name__ == "__main__":
    sys.exit(main())
