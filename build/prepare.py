#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) from the project root.

1. Puts the classes of every AAR (copied to target/aar by maven-dependency-plugin) into
   target/classes, and those of the test AARs into target/test-classes.
2. Compiles the app's resources together with the libraries' res with Debian's aapt (Android 10):
   the libraries' res are copied and rewritten where aapt 1 can't read them, a small framework
   supplement gives the API-31 attribute and colours their real ids, and the R classes of the app
   and of every package in build/r-packages.txt are written and compiled into target/classes.
   The resource package target/resources.ap_ is what Robolectric loads.
3. Copies src/main/java, less the files listed in excluded-sources.txt, to target/included-sources,
   the source root of both compilers.

Each step is skipped when its inputs have not changed since the last run.
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile

ANDROID_ALL = sys.argv[1]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
CLASSES, TEST_CLASSES = f"{T}/classes", f"{T}/test-classes"


def files_under(*roots):
    out = []
    for root in roots:
        if os.path.isfile(root):
            out.append(root)
        for d, _, names in os.walk(root):
            out += [os.path.join(d, n) for n in names]
    return sorted(out)


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        st = os.stat(p)
        h.update(f"{p}\0{st.st_size}\0{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def unchanged(stamp, paths):
    """True when the inputs are as at the last run; else records them for the next run."""
    d = digest(paths)
    if os.path.exists(stamp) and open(stamp).read() == d:
        return True, (lambda: None)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    return False, (lambda: open(stamp, "w").write(d))


def unzip_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith("/") or n == "META-INF/MANIFEST.MF" or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(z.read(info))


def aar_classes(aar_root, dest):
    aars = [p for p in files_under(aar_root) if p.endswith(".aar")]
    # the stamp lives in the destination, so that emptying it brings the classes back
    same, done = unchanged(f"{dest}/META-INF/aar-classes.stamp", aars)
    if same:
        return
    # support-compat 28 repeats some androidx.core classes: it goes first so that androidx.core wins
    aars.sort(key=lambda p: "/com/android/support/" not in p)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n):
                    unzip_jar(io.BytesIO(z.read(n)), dest)
    done()


def aar_path(coord):
    g, a = coord.split(":")
    d = f"{T}/aar/{g.replace('.', '/')}/{a}"
    return next(p for p in files_under(d) if p.endswith(".aar"))


# --- resources -----------------------------------------------------------------------------

ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)


def rewrite_values(text, seen_enum_attrs, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">\s*([0-9.]+%)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+">.*?</macro>\s*', "", text, flags=re.S)
    declared = set()

    def attr(m):
        name, body = re.search(r'name="([^"]+)"', m.group(1)).group(1), m.group(3) or ""
        if name.startswith("android:"):
            return f'<attr name="{name}"/>'
        if "<enum" in body or "<flag" in body:
            if name in seen_enum_attrs:
                return f'<attr name="{name}"/>'
            declared.add(name)
        return m.group(0)

    return expand_macros(ATTR.sub(attr, text), macros), declared


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def copy_res(src, dest, seen_enum_attrs):
    macros = {}
    for p in files_under(src):
        if "/values" in p and p.endswith(".xml"):
            for m in re.finditer(r'<macro\s+name="([^"]+)">(.*?)</macro>', open(p, encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    declared = set()
    for p in files_under(src):
        out = os.path.join(dest, os.path.relpath(p, src))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        folder = os.path.basename(os.path.dirname(p))
        if not p.endswith(".xml"):
            shutil.copyfile(p, out)
            continue
        text = open(p, encoding="utf-8").read()
        if folder == "values" or folder.startswith("values-"):
            text, names = rewrite_values(text, seen_enum_attrs, macros)
            declared |= names
        else:
            text = expand_macros(text.replace('"@id/', '"@+id/'), macros)
        open(out, "w", encoding="utf-8").write(text)
    seen_enum_attrs |= declared


def aapt(args):
    run = subprocess.run(["aapt"] + args, capture_output=True, text=True)
    if run.returncode:  # aapt prints many harmless warnings: shown only when it fails
        sys.exit(run.stdout + run.stderr + "aapt failed")


def framework_supplement(work):
    """android:lStar and the API-31 system colours, with the ids android-all gives them."""
    javap = subprocess.run(["javap", "-constants", "-cp", ANDROID_ALL, "android.R$attr", "android.R$color"],
                           capture_output=True, text=True, check=True).stdout
    ids = dict(re.findall(r"public static final int (\w+) = (-?\d+);", javap))
    lines = [f'<attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x{int(ids["lStar"]):08x}"/>']
    for name, value in sorted(ids.items()):
        if re.fullmatch(r"system_(accent|neutral)[123]_\d+", name):
            lines.append(f'<color name="{name}">#ff808080</color>'
                         f'<public type="color" name="{name}" id="0x{int(value):08x}"/>')
    os.makedirs(f"{work}/res/values", exist_ok=True)
    open(f"{work}/res/values/public.xml", "w").write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    open(f"{work}/AndroidManifest.xml", "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    aapt(["package", "-x", "-f", "-M", f"{work}/AndroidManifest.xml", "-S", f"{work}/res",
          "-I", FRAMEWORK, "-F", f"{work}/fwstub.apk"])
    return f"{work}/fwstub.apk"


def resources():
    order = [l.strip() for l in open("build/res-order.txt") if l.strip()]
    lib_res = [f"{T}/aar-res/{i:03d}" for i in range(len(order))]
    app_res = [d for d in ["src/main/res"] if os.path.isdir(d)]
    inputs = files_under("src/main/res", "src/main/AndroidManifest.xml", "build/res-order.txt",
                         "build/r-packages.txt", "build/prepare.py") + [aar_path(c) for c in order]
    same, done = unchanged(f"{CLASSES}/META-INF/resources.stamp", inputs)
    if same:
        return False
    shutil.rmtree(f"{T}/aar-res", ignore_errors=True)
    seen = set()
    # aapt reads the last -S folder first: the first definition of an enum attribute it meets stays
    for coord, dest in reversed(list(zip(order, lib_res))):
        with zipfile.ZipFile(aar_path(coord)) as z:
            z.extractall(f"{T}/aar-unzip/{dest[-3:]}", [n for n in z.namelist() if n.startswith("res/")])
        copy_res(f"{T}/aar-unzip/{dest[-3:]}/res", dest, seen)
    shutil.rmtree(f"{T}/aar-unzip")
    fwstub = framework_supplement(f"{T}/fwstub")
    gen = f"{T}/generated-sources/r"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = [l.strip() for l in open("build/r-packages.txt") if l.strip()]
    cmd = ["package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", fwstub,
           "-J", gen, "-F", f"{T}/resources.ap_", "--extra-packages", ":".join(packages)]
    for d in app_res + lib_res:
        cmd += ["-S", d]
    aapt(cmd)
    sources = files_under(gen)
    # an R$type.java among the app's sources declares that nested class itself: javac must not
    # meet it twice, so it leaves the generated R
    for own in glob.glob("src/main/java/**/R$*.java", recursive=True):
        pkg, kind = os.path.split(os.path.relpath(own, "src/main/java")[:-5])
        r = os.path.join(gen, pkg, "R.java")
        if os.path.exists(r):
            text = open(r).read()
            open(r, "w").write(re.sub(r"\n    public static final class " + kind[2:] + r" \{.*?\n    \}", "",
                                      text, count=1, flags=re.S))
    with open(f"{T}/r-sources.txt", "w") as f:
        f.write("\n".join(sources) + "\n")
    os.makedirs(CLASSES, exist_ok=True)
    subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-proc:none", "-implicit:none", "-encoding", "UTF-8",
                    "-source", "17", "-target", "17", "-d", CLASSES, f"@{T}/r-sources.txt"], check=True)
    done()
    return True


# --- sources -------------------------------------------------------------------------------

def included_sources(ids_changed):
    """ids_changed: the R classes were rebuilt; javac copies resource ids into the classes that
    use them, so those classes are dropped to be compiled again."""
    excluded = set()
    if os.path.exists("excluded-sources.txt"):
        for line in open("excluded-sources.txt", encoding="utf-8"):
            path = line.split("#", 1)[0].strip()
            if path:
                excluded.add(path)
    src, dest = "src/main/java", f"{T}/included-sources"
    wanted = {os.path.relpath(p, src) for p in files_under(src)} - excluded
    for p in files_under(dest):
        if os.path.relpath(p, dest) not in wanted:
            os.remove(p)
    for rel in wanted:
        a, b = os.path.join(src, rel), os.path.join(dest, rel)
        if not os.path.exists(b) or os.stat(a).st_mtime_ns != os.stat(b).st_mtime_ns:
            os.makedirs(os.path.dirname(b), exist_ok=True)
            shutil.copy2(a, b)
    if ids_changed:
        # the compilers then rebuild every class, tests included
        drop_classes(src, CLASSES)
        drop_classes("src/test/java", TEST_CLASSES)
        drop_classes("stubs/server", TEST_CLASSES)


def drop_classes(src, classes):
    for p in files_under(src):
        if p.endswith(".java"):
            stem = os.path.join(classes, os.path.relpath(p, src))[:-5]
            for c in glob.glob(glob.escape(stem) + ".class") + glob.glob(glob.escape(stem) + "$*.class"):
                os.remove(c)


if __name__ == "__main__":
    aar_classes(f"{T}/aar", CLASSES)
    aar_classes(f"{T}/aar-test", TEST_CLASSES)
    included_sources(resources())
