#!/usr/bin/env python3
"""Dev helper (not run by the build): prints the flat dependency closure of the root artifacts.

Maven cannot follow Gradle-written AAR POMs (they name AAR dependencies without <type>aar</type>),
so the build declares the whole closure flat. This resolves it: it asks Maven for the POMs round by
round, reads them from ~/.m2, and lets the highest version win, as Gradle does.
usage: closure.py roots.txt [--pin g:a:v ...] [--skip g:a ...]   (roots.txt: g:a:v a line)
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(coords):
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   "<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   "</exclusion></exclusions></dependency>" for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(
            "<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
            f"<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
        subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       check=False, capture_output=True)
    left = [c for c in coords if not os.path.exists(pom_path(*c))]
    if len(coords) > 1 and left:  # one refused artifact fails the whole batch: ask for the rest one by one
        from concurrent.futures import ThreadPoolExecutor
        with ThreadPoolExecutor(8) as ex:
            list(ex.map(lambda c: fetch([c]), left))


def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def load(g, a, v, props=None):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    props = dict(props or {})
    parent = root.find(NS + "parent")
    managed = {}
    if parent is not None:
        pg, pa, pv = text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")
        pr = load(pg, pa, pv)
        if pr:
            props.update(pr["props"]); managed.update(pr["managed"])
    props["project.version"] = v
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            managed[(sub(text(d, "groupId")), sub(text(d, "artifactId")))] = sub(text(d, "version"))
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            if text(d, "optional") == "true" or (text(d, "scope") or "compile") not in ("compile", "runtime"):
                continue
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version")) or managed.get((dg, da))
            if dv:
                dv = dv.strip("[]()").split(",")[0]
                deps.append((dg, da, dv))
    return {"packaging": text(root, "packaging") or "jar", "deps": deps, "props": props, "managed": managed}


def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r"[.-]", v)]


def main():
    args = sys.argv[1:]
    roots = [l.split("#")[0].strip() for l in open(args[0]) if l.split("#")[0].strip()]
    pins = {}; skips = set()
    for i, x in enumerate(args):
        if x == "--pin": g, a, v = args[i + 1].split(":"); pins[(g, a)] = v
        if x == "--skip": skips.add(tuple(args[i + 1].split(":")))
    chosen = {}
    todo = [tuple(r.split(":")) for r in roots]
    while todo:
        fetch([t for t in todo if not os.path.exists(pom_path(*t))])
        nxt = []
        for g, a, v in todo:
            if (g, a) in skips: continue
            v = pins.get((g, a), v)
            if (g, a) in chosen and vkey(chosen[(g, a)]) >= vkey(v): continue
            chosen[(g, a)] = v
            info = load(g, a, v)
            if info is None:
                print(f"# missing pom {g}:{a}:{v}", file=sys.stderr); continue
            nxt += info["deps"]
        todo = [d for d in nxt if (d[0], d[1]) not in skips and
                ((d[0], d[1]) not in chosen or vkey(chosen[(d[0], d[1])]) < vkey(pins.get((d[0], d[1]), d[2])))]
    for (g, a), v in sorted(chosen.items()):
        info = load(g, a, v)
        print(f"{g}:{a}:{v}:{info['packaging'] if info else '?'}")


main()
