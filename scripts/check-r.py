#!/usr/bin/env python3
"""Compares the R classes kept in the tree (src/main/java/**/R.java) with the ids aapt assigned to the app package.
A name whose id differs from the tree's fails the build; names the resources do not hold yet are counted and listed
in <target>/r-missing.txt. One exception: aapt 1 needs type 0x01 to be attr, so anim moves to another type id and
keeps its entry index. usage: check-r.py GENERATED_R_DIR SRC_DIR"""
import os, re, sys

gen_dir, src = sys.argv[1:3]
FIELD = re.compile(r'public static (?:final )?int(\[\])?\s+(\w+)\s*=\s*(\{.*?\}|[^;]+);', re.S)


def parse(path):
    out = {}
    parts = re.split(r'public static final class (\w+)', open(path, encoding="utf-8").read())
    for kind, body in zip(parts[1::2], parts[2::2]):
        for f in FIELD.finditer(body):
            v = f.group(3).strip()
            if f.group(1):
                v = tuple(int(x.strip(), 0) for x in v.strip("{}").split(",") if x.strip())
            else:
                v = int(v, 0)
            out[(kind, f.group(2))] = v
    return out


gen = parse(os.path.join(gen_dir, "kr/go/tornelin/healthcare/R.java"))
bad, missing, moved = [], [], 0
for root, _, files in os.walk(src):
    for f in files:
        if re.fullmatch(r"R(\.\d+)?\.java", f):
            for key, v in parse(os.path.join(root, f)).items():
                where = f"{os.path.relpath(root, src)}/{f} {key[0]}.{key[1]}"
                if key not in gen:
                    missing.append(where)
                elif key[0] == "anim" and gen[key] & 0xff00ffff == v & 0xff00ffff:
                    moved += 1
                elif gen[key] != v:
                    bad.append(f"{where}: tree {v} aapt {gen[key]}")
target = os.path.join(gen_dir, "..", "..")
open(os.path.join(target, "r-missing.txt"), "w").write("\n".join(missing) + "\n")
print(f"check-r: {len(missing)} R names of the tree have no resource yet (r-missing.txt), {len(bad)} differ,"
      f" {moved} anim ids on another type id (aapt 1)")
if bad:
    print("\n".join(bad[:50]), file=sys.stderr)
    sys.exit(1)
