#!/usr/bin/env python3
"""Flatten an AndroidX/Material/Compose dependency graph for plain Maven.

Why: AndroidX POMs are a lossy copy of Gradle module metadata: many deps lack
<type>aar</type> (Maven then looks for a .jar that does not exist), sibling
libraries pin each other with exact ranges like [2.6.1] (Maven reports a
version conflict), Compose KMP "root" modules (ui, runtime, ...) have a POM
but no artifact, and Maven Central mirrors only some versions.

What it does: walks the POMs Gradle-style (highest requested version wins;
a POM's <dependencyManagement> and imported BOMs act as Gradle constraints /
platforms on modules that are in the graph; a version the registry lacks is
bumped to the next one it has; pin: entries win over all), and prints one
<dependency> per artifact with the right type, exact version and a wildcard
exclusion, ready to paste between the markers in pom.xml.  It only asks Maven
(the ordinary client) for metadata and POMs, in batches.

usage: tools/aar-deps.py [--write pom.xml] main:G:A:V ... test:G:A:V ... [pin:G:A:V ...]
       (the project keeps its inputs in tools/deps.txt:
        python3 tools/aar-deps.py --write pom.xml $(grep -v '^#' tools/deps.txt))
Output order: dependents before dependencies; AndroidRes.java passes the AARs'
res to aapt in that order (first -S wins on a clash, as the app's res does).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import defaultdict

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    """Rough Maven ComparableVersion: 1.7.0-alpha01 < 1.7.0-rc01 < 1.7.0."""
    qual = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3, "rc": -2, "cr": -2, "snapshot": -1, "": 0, "ga": 0, "final": 0, "sp": 1}
    out = []
    for tok in re.findall(r"\d+|[a-zA-Z]+", v):
        if tok.isdigit():
            out.append((1, int(tok)))
        else:
            out.append((0, qual.get(tok.lower(), -6)))
    while out and out[-1] == (1, 0):
        out.pop()
    # pad so that 1.0 < 1.0.1 and 1.0-rc < 1.0
    return out + [(0, 0)] if out and out[-1][0] == 1 else out


def gapath(g, a):
    return os.path.join(M2, *g.split("."), a)


def run_maven(deps, tolerant=False):
    """Resolve a batch of pom-type deps (no transitives); returns unresolved set."""
    if not deps:
        return set()
    body = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v, t in deps)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>x.tmp</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
           f'<dependencies>{body}</dependencies></project>')
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(pom)
        p = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                            "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:resolve"],
                           capture_output=True, text=True)
    missing = set()
    if p.returncode != 0:
        out = re.sub(r"\x1b\[[0-9;]*m", "", p.stdout + p.stderr)
        m = re.search(r"could not be resolved: (.*?): (Could not|Failure|The following)", out, re.S)
        if tolerant:
            return missing
        if not m:
            sys.stderr.write(out[-3000:])
            raise SystemExit("maven failed")
        for coord in m.group(1).split(", "):
            parts = coord.strip().split(":")
            missing.add((parts[0], parts[1], parts[-1]))
    return missing


def versions(g, a):
    for f in ("maven-metadata-central.xml", "maven-metadata.xml"):
        p = os.path.join(gapath(g, a), f)
        if os.path.exists(p):
            return sorted({e.text for e in ET.parse(p).iter("version")}, key=vkey)
    return []


def pom(g, a, v):
    p = os.path.join(gapath(g, a), v, f"{a}-{v}.pom")
    return ET.parse(p).getroot() if os.path.exists(p) else None


def txt(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else ""


def pom_info(g, a, v):
    """(packaging, deps, constraints) of one POM; constraints = its dependencyManagement,
    which is how Gradle-published POMs spell 'keep my sibling modules at my version'."""
    r = pom(g, a, v)
    props = {"project.version": v, "pom.version": v, "version": v}
    pe = r.find(NS + "properties")
    for p in (pe if pe is not None else []):
        props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    packaging = txt(r, "packaging") or "jar"

    def read(parent, keep_scopes, quiet=False):
        out = []
        ds = parent.find(NS + "dependencies") if parent is not None else None
        for d in (ds if ds is not None else []):
            scope = txt(d, "scope") or "compile"
            if scope not in keep_scopes or txt(d, "optional") == "true":
                continue
            dv = sub(txt(d, "version")).strip("[]()").split(",")[0]
            if not dv or "${" in dv:
                if not quiet: sys.stderr.write(f"warning: {g}:{a}:{v} -> {txt(d,'groupId')}:{txt(d,'artifactId')} has version '{dv}', skipped\n")
                continue
            out.append((sub(txt(d, "groupId")), sub(txt(d, "artifactId")), dv))
        return out
    deps = read(r, ("compile", "runtime"))
    dm = r.find(NS + "dependencyManagement")
    constraints = read(dm, ("compile", "runtime"))
    # an imported BOM (kotlinx-coroutines-bom, ...) is Gradle's platform(): its entries align versions
    for g2, a2, v2 in read(dm, ("import",)):
        if pom(g2, a2, v2) is None:
            run_maven([(g2, a2, v2, "pom")])
        if pom(g2, a2, v2) is not None:
            constraints += read(pom(g2, a2, v2).find(NS + "dependencyManagement"), ("compile", "runtime"), quiet=True)
    return packaging, deps, constraints


def main(argv):
    write = None
    if argv[:1] == ["--write"]:
        write, argv = argv[1], argv[2:]
    roots, pins = defaultdict(list), {}
    for spec in argv:
        kind, g, a, v = spec.split(":")
        if kind == "pin":
            pins[(g, a)] = v
        else:
            roots[kind].append((g, a, v))
    requested = defaultdict(set)
    for lst in roots.values():
        for g, a, v in lst:
            requested[(g, a)].add(v)
    chosen, info, have_meta = {}, {}, set()
    while True:
        need_meta = [ga for ga in requested if ga not in have_meta and ga not in pins]
        run_maven([(g, a, "[0,)", "pom") for g, a in need_meta], tolerant=True)
        have_meta.update(need_meta)
        constraint = defaultdict(set)
        for (g, a, v), (_, _, cons) in info.items():
            if chosen.get((g, a)) == v:
                for cg, ca, cv in cons:
                    constraint[(cg, ca)].add(cv)
        before = dict(chosen)
        for ga, vs in list(requested.items()):
            want = pins.get(ga) or max(vs | constraint[ga], key=vkey)
            avail = versions(*ga)
            if ga not in pins and avail and want not in avail:
                higher = [x for x in avail if vkey(x) > vkey(want) and not re.search("alpha|beta|rc|dev", x)]
                want = higher[0] if higher else avail[-1]
            chosen[ga] = want
        todo = [(g, a, v) for (g, a), v in chosen.items() if (g, a, v) not in info]
        miss = run_maven([(g, a, v, "pom") for g, a, v in todo if pom(g, a, v) is None])
        n_req = sum(len(x) for x in requested.values())
        for g, a, v in todo:
            if pom(g, a, v) is None:
                raise SystemExit(f"no POM for {g}:{a}:{v} (missing: {sorted(miss)})")
            info[(g, a, v)] = pom_info(g, a, v)
            for dg, da, dv in info[(g, a, v)][1]:
                requested[(dg, da)].add(dv)
        if chosen == before and n_req == sum(len(x) for x in requested.values()):
            break
    # reachability per scope, using the chosen versions
    def reach(start):
        seen, stack = set(), [(g, a) for g, a, _ in start]
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            stack += [(dg, da) for dg, da, _ in info[(*ga, chosen[ga])][1]]
        return seen
    main_set = reach(roots.get("main", []))
    all_set = main_set | reach(roots.get("test", []))
    # which artifacts really exist with their packaging type (KMP roots have none)
    # dependents before their dependencies (the order aapt's -S overlays want)
    edges = {ga: {(dg, da) for dg, da, _ in info[(*ga, chosen[ga])][1]} & all_set for ga in all_set}
    indeg = defaultdict(int)
    for ga in all_set:
        for d in edges[ga]:
            indeg[d] += 1
    order, ready = [], sorted(ga for ga in all_set if indeg[ga] == 0)
    while ready:
        ga = ready.pop(0)
        order.append(ga)
        for d in sorted(edges[ga]):
            indeg[d] -= 1
            if indeg[d] == 0:
                ready.append(d)
        ready.sort()
    order += sorted(all_set - set(order))  # cycles, if any
    arts = []
    for ga in order:
        v = chosen[ga]
        t = info[(*ga, v)][0]
        t = {"bundle": "jar", "pom": "pom"}.get(t, t)
        arts.append((ga[0], ga[1], v, t))
    miss = run_maven([x for x in arts if x[3] != "pom" and not os.path.exists(
        os.path.join(gapath(x[0], x[1]), x[2], f"{x[1]}-{x[2]}.{x[3]}"))])
    out = []
    for g, a, v, t in arts:
        if t == "pom" or (g, a, v) in miss or not os.path.exists(os.path.join(gapath(g, a), v, f"{a}-{v}.{t}")):
            out.append(f"    <!-- {g}:{a}:{v} has no {t} artifact (POM only) -->")
            continue
        scope = "" if (g, a) in main_set else "<scope>test</scope>"
        typ = "" if t == "jar" else f"<type>{t}</type>"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"{typ}{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    block = "\n".join(out)
    if write:
        s = open(write).read()
        s = re.sub(r"(<!-- BEGIN generated by tools/aar-deps.py -->\n).*?( *<!-- END generated -->)",
                   lambda m: m.group(1) + block + "\n" + m.group(2), s, flags=re.S)
        open(write, "w").write(s)
    print(block)
    print(f"<!-- {sum(1 for x in arts if x[3]=='aar')} aar, {sum(1 for x in arts if x[3]=='jar')} jar -->", file=sys.stderr)


if __name__ == "__main__":
    main(sys.argv[1:])
