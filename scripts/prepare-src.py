#!/usr/bin/env python3
"""app, initialize: copies src/main/java to app/target/java-src, the tree the build compiles, leaving out
- processor output that kapt makes again (*_GeneratedInjector, *_HiltModules*, SHCPApplication_HiltComponents),
- the tree's R classes of the app, SDK and push-library packages (aapt's R is compiled; check-r.py holds them to its ids),
- every file or folder listed in left-out.txt (paths below src/main/java; '#' starts the reason).
usage: prepare-src.py REPO_ROOT DEST"""
import fnmatch, os, re, shutil, sys

root, dest = sys.argv[1:3]
src = os.path.join(root, "src/main/java")
ALWAYS = ["*_GeneratedInjector.java", "*_HiltModules.java", "*_HiltModules_*.java", "*_HiltComponents.java"]
left = []
for line in open(os.path.join(root, "left-out.txt"), encoding="utf-8"):
    p = line.split("#")[0].strip()
    if p:
        left.append(p.rstrip("/"))


def out(rel):
    name = os.path.basename(rel)
    if any(fnmatch.fnmatch(name, pat) for pat in ALWAYS):
        return True
    if re.fullmatch(r"(kr/go/tornelin/healthcare|com/cyridex/redwood/sdk|m/client/push/library)/R(\.\d+)?\.java", rel):
        return True
    return any(rel == p or rel.startswith(p + "/") or fnmatch.fnmatch(rel, p) for p in left)


shutil.rmtree(dest, ignore_errors=True)
kept = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if not out(rel):
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(dest, rel))
            kept += 1
print(f"prepare-src: {kept} files of src/main/java in the build")
