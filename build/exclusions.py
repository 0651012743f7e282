#!/usr/bin/env python3
"""Computes excluded-sources.txt by compiling: run from the project root after `mvn generate-sources`.

Compiles the Kotlin files (with the Java files as references) and then the Java files, drops every
file that has an error, and repeats until both compilers pass. Each dropped file is written with
its first missing symbol (or first error). With --check it only reports files listed that now
compile, without writing. Needs the class path in target/cp.txt:
  mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
"""
import glob, os, re, shutil, subprocess, sys

SRC, T = "src/main/java", "target/exclusions"
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains")
KOTLINC = ":".join(glob.glob(f"{M2}/kotlin/kotlin-compiler-embeddable/2.2.0/*.jar") +
                   glob.glob(f"{M2}/kotlin/kotlin-stdlib/2.2.0/*.jar") +
                   glob.glob(f"{M2}/kotlin/kotlin-script-runtime/2.2.0/*.jar") +
                   glob.glob(f"{M2}/kotlin/kotlin-reflect/1.6.10/*.jar") +
                   glob.glob(f"{M2}/kotlin/kotlin-daemon-embeddable/2.2.0/*.jar") +
                   glob.glob(f"{M2}/intellij/deps/trove4j/*/*.jar") +
                   glob.glob(f"{M2}/annotations/13.0/*.jar") +
                   glob.glob(f"{M2}/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar"))
CP = "target/classes:" + open("target/cp.txt").read().strip()


def first_errors(output, pattern):
    """file -> first error text, in the order the compiler printed them."""
    found = {}
    lines = output.splitlines()
    for i, line in enumerate(lines):
        m = re.match(pattern, line)
        if not m:
            continue
        path, msg = os.path.relpath(m.group(1), f"{T}/src"), m.group(2).strip()
        if msg.startswith("cannot find symbol"):
            for follow in lines[i + 1:i + 5]:
                s = re.match(r"\s*symbol:\s*(.*)", follow)
                if s:
                    msg = "cannot find symbol " + re.sub(r"\s+", " ", s.group(1))
                    break
        found.setdefault(path, msg)
    return found


def compile_round(files):
    shutil.rmtree(T, ignore_errors=True)
    for rel in files:
        os.makedirs(os.path.dirname(f"{T}/src/{rel}"), exist_ok=True)
        shutil.copy(f"{SRC}/{rel}", f"{T}/src/{rel}")
    stubs = [os.path.join(d, n) for d, _, ns in os.walk("stubs/java") for n in ns]
    kt = [f"{T}/src/{f}" for f in files if f.endswith(".kt")]
    java = [f"{T}/src/{f}" for f in files if f.endswith(".java")] + [s for s in stubs if s.endswith(".java")]
    errors = {}
    if kt:
        run = subprocess.run(["java", "-Xmx4g", "-cp", KOTLINC, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                              "-d", f"{T}/kt", "-cp", CP, "-jvm-target", "17", "-no-stdlib", "-no-reflect",
                              "-Xjvm-default=all", "-nowarn", f"{T}/src"] + (["stubs/java"] if stubs else []), capture_output=True, text=True)
        errors.update(first_errors(run.stdout + run.stderr, r"(\S+?\.(?:kt|java)):\d+:\d+: error: (.*)"))
        if errors:
            return errors
    with open(f"{T}/java.txt", "w") as f:
        f.write("\n".join(java))
    run = subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                          "-source", "17", "-target", "17", "-d", f"{T}/java", "-cp", f"{CP}:{T}/kt",
                          f"@{T}/java.txt"], capture_output=True, text=True)
    errors.update(first_errors(run.stdout + run.stderr, r"(\S+?\.java):\d+: error: (.*)"))
    if run.returncode and not errors:
        sys.exit(run.stdout + run.stderr)
    return errors


def main():
    listed = {}
    if os.path.exists("excluded-sources.txt"):
        for line in open("excluded-sources.txt"):
            path, _, why = line.partition("#")
            if path.strip():
                listed[path.strip()] = why.strip()
    every = sorted(os.path.relpath(os.path.join(d, n), SRC) for d, _, ns in os.walk(SRC) for n in ns)
    out = {}
    files = every
    while True:
        errors = compile_round(files)
        print(f"{len(files)} files, {len(errors)} with errors", file=sys.stderr)
        if not errors:
            break
        out.update(errors)
        files = [f for f in files if f not in errors]
    if "--check" in sys.argv:
        print("\n".join(f for f in listed if f not in out))
        return
    with open("excluded-sources.txt", "w") as f:
        for path in sorted(out):
            f.write(f"{path}  # {out[path]}\n")


main()
