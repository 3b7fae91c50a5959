#!/usr/bin/env python3
"""Rebuilds the pom's exclusion list: compiles, drops every file javac reports, repeats until it compiles."""
import re, subprocess, sys
START, END = "<!-- files that do not compile yet -->", "</excludes>"
def write(files):
    s = open("pom.xml").read()
    a = s.index(START) + len(START); b = s.index(END, a)
    body = "".join("\n            <exclude>%s</exclude>" % f for f in sorted(files))
    open("pom.xml", "w").write(s[:a] + body + "\n          " + s[b:])
excl = set() if "--reset" in sys.argv else set(re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read()))
if "--reset" in sys.argv: write(excl)
while True:
    out = subprocess.run(["mvn", "-B", "-q", "compile"], capture_output=True, text=True).stdout
    bad = set()
    for m in re.finditer(r"\[ERROR\] /.*?/src/main/java/(\S+?\.java)", out):
        bad.add(m.group(1))
    if not bad:
        if "BUILD FAILURE" in out or "[ERROR]" in out: sys.exit(out[-3000:])
        print("compiles; excluded", len(excl)); break
    excl |= bad; write(excl); print("excluding", len(bad), "more")
