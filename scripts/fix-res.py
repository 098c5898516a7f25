#!/usr/bin/env python3
"""Copies an AAR's res/ and makes it readable for Debian's aapt 1 (see ../shared/notes/build-recipe.md, part 3).
usage: fix-res.py SRC_RES DEST_RES"""
import os, re, shutil, sys

src, dest = sys.argv[1:3]
macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if root.endswith("values") or "/values-" in root + "/":
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()


def fix(text, values):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if values:
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'(<attr[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'(<attr)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


for root, _, files in os.walk(src):
    rel = os.path.relpath(root, src)
    out = os.path.join(dest, rel)
    os.makedirs(out, exist_ok=True)
    for f in files:
        p = os.path.join(root, f)
        if f.endswith(".xml"):
            values = os.path.basename(root).startswith("values")
            open(os.path.join(out, f), "w", encoding="utf-8").write(fix(open(p, encoding="utf-8").read(), values))
        else:
            shutil.copy(p, os.path.join(out, f))
