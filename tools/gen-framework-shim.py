#!/usr/bin/env python3
"""Generate tools/framework-shim/: the public framework resources that Android 15
(API 35) has and Debian's framework-res.apk (Android 10, API 29) lacks, with their
real ids, so that Debian's aapt can compile library res that uses android:lStar,
@android:color/system_accent1_100 and the like (aapt -I framework-res.apk -I shim.apk).

Reads the API 35 resource table out of the org.robolectric:android-all jar (aapt 10
itself cannot read that table: it uses sparse/offset16 entries).

usage: tools/gen-framework-shim.py ANDROID_ALL_JAR [FRAMEWORK_RES_APK] [OUT_DIR]
"""
import struct, subprocess, sys, zipfile, os, re
from xml.sax.saxutils import escape

jar = sys.argv[1]
fw29 = sys.argv[2] if len(sys.argv) > 2 else "/usr/share/android-framework-res/framework-res.apk"
out = sys.argv[3] if len(sys.argv) > 3 else os.path.join(os.path.dirname(__file__), "framework-shim")


def string_pool(b, off):
    _, hsize, size = struct.unpack_from("<HHI", b, off)
    count, _styles, flags, start, _ = struct.unpack_from("<IIIII", b, off + 8)
    utf8 = flags & 0x100
    offs = struct.unpack_from(f"<{count}I", b, off + hsize)
    res = []
    for o in offs:
        p = off + start + o
        if utf8:
            n = b[p]; p += 2 if n & 0x80 else 1          # utf16 length, skipped
            n = b[p]
            if n & 0x80:
                n = ((n & 0x7f) << 8) | b[p + 1]; p += 2
            else:
                p += 1
            res.append(b[p:p + n].decode("utf8", "replace"))
        else:
            n, = struct.unpack_from("<H", b, p); p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from("<H", b, p)[0]; p += 2
            res.append(b[p:p + 2 * n].decode("utf16", "replace"))
    return res


def parse_arsc(b):
    """-> {resid: (type, name, attr_format or None, [(symbol_id, value)])} for package 0x01."""
    table = {}
    _, hsize, size = struct.unpack_from("<HHI", b, 0)
    p = hsize
    while p < size:
        ctype, chsize, csize = struct.unpack_from("<HHI", b, p)
        if ctype == 0x0200:  # package
            pid, = struct.unpack_from("<I", b, p + 8)
            type_off, _, key_off = struct.unpack_from("<III", b, p + 8 + 4 + 256)
            types = string_pool(b, p + type_off)
            keys = string_pool(b, p + key_off)
            q = p + chsize
            while q < p + csize:
                t, th, ts = struct.unpack_from("<HHI", b, q)
                if t == 0x0201:  # RES_TABLE_TYPE_TYPE
                    tid, flags, _, count, estart = struct.unpack_from("<BBHII", b, q + 8)
                    sparse, off16 = flags & 1, flags & 2
                    idx_base = q + th
                    entries = []
                    if sparse:
                        for i in range(count):
                            idx, o = struct.unpack_from("<HH", b, idx_base + 4 * i)
                            entries.append((idx, o * 4))
                    elif off16:
                        for i in range(count):
                            o, = struct.unpack_from("<H", b, idx_base + 2 * i)
                            if o != 0xffff:
                                entries.append((i, o * 4))
                    else:
                        for i in range(count):
                            o, = struct.unpack_from("<I", b, idx_base + 4 * i)
                            if o != 0xffffffff:
                                entries.append((i, o))
                    for idx, o in entries:
                        e = q + estart + o
                        esize, eflags = struct.unpack_from("<HH", b, e)
                        rid = (pid << 24) | (tid << 16) | idx
                        if eflags & 0x8:  # compact entry: key in the size field
                            key = esize
                            table.setdefault(rid, (types[tid - 1], keys[key], None, []))
                            continue
                        key, = struct.unpack_from("<I", b, e + 4)
                        fmt, syms = None, []
                        if eflags & 1:  # complex (bag)
                            _parent, n = struct.unpack_from("<II", b, e + 8)
                            m = e + esize
                            for j in range(n):
                                name, _vs, _r, dtype, data = struct.unpack_from("<IHBBI", b, m + 12 * j)
                                if name == 0x01000000:
                                    fmt = data
                                elif name >> 24 == 0x01 and (name >> 16) & 0xff != 0:
                                    syms.append((name, data))
                        if rid not in table or (fmt is not None and table[rid][2] is None):
                            table[rid] = (types[tid - 1], keys[key], fmt, syms)
                q += ts
        p += csize
    return table


FORMATS = [(0x01, "reference"), (0x02, "string"), (0x04, "integer"), (0x08, "boolean"), (0x10, "color"),
           (0x20, "float"), (0x40, "dimension"), (0x80, "fraction")]


def main():
    with zipfile.ZipFile(jar) as z:
        arsc = z.read("resources.arsc")
    t35 = parse_arsc(arsc)
    # public names of API 35: android.R.* as compiled into the jar
    names35 = {}
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            m = re.fullmatch(r"android/R\$(\w+)\.class", n)
            if m and m.group(1) != "styleable":
                os.makedirs("/tmp/_shim_cls/android", exist_ok=True)
                open(f"/tmp/_shim_cls/{n}", "wb").write(z.read(n))
                jp = subprocess.run(["javap", "-constants", f"/tmp/_shim_cls/{n}"], capture_output=True, text=True).stdout
                for fname, val in re.findall(r"int (\w+) = (-?\d+);", jp):
                    names35[int(val) & 0xffffffff] = (m.group(1), fname)
    dump = subprocess.run(["aapt", "dump", "resources", fw29], capture_output=True, text=True).stdout
    have29 = {(t.replace("^attr-private", "attr").replace("^id-private", "id"), n.replace(".", "_"))
              for t, n in re.findall(r"spec resource 0x[0-9a-f]+ android:([\w^-]+)/([\w.]+)", dump)}
    missing = sorted((rid, t, n) for rid, (t, n) in names35.items() if (t, n) not in have29)
    pub, attrs, vals, dropped = [], [], [], []
    ids29 = {n for t, n in have29 if t.startswith("id") or t == "^id-private"}
    for rid, t, n in missing:
        real = t35.get(rid)
        rname = real[1] if real else n  # the table keeps dots (e.g. Theme.Foo), R fields use _
        pub.append(f'  <public type="{t}" name="{rname}" id="0x{rid:08x}" />')
        if t == "attr":
            fmt, syms = (real[2], real[3]) if real else (None, [])
            kinds = [s for bit, s in FORMATS if fmt and fmt & bit]
            if fmt and fmt & 0x10000:
                kinds.append("enum")
            if fmt and fmt & 0x20000:
                kinds.append("flags")
            body = ""
            if syms and ("enum" in kinds or "flags" in kinds):
                tag = "enum" if "enum" in kinds else "flag"
                symnames = [t35[sy][1] if sy in t35 else None for sy, _ in syms]
                if any(n is None or n in ids29 for n in symnames):
                    # aapt -x cannot reuse an id that framework-res.apk already has (often private):
                    # keep the attr, without symbolic values
                    kinds = [k for k in kinds if k not in ("enum", "flags")] + ["integer"]
                    dropped.append(rname)
                else:
                    body = "".join(f'<{tag} name="{sn}" value="{(v - (1 << 32) if v & 0x80000000 else v) if tag == "enum" else hex(v)}"/>'
                                   for sn, (_, v) in zip(symnames, syms))
            f = "|".join(kinds) if kinds else None
            attrs.append(f'  <attr name="{rname}"' + (f' format="{f}"' if f else "") + (f">{body}</attr>" if body else " />"))
        elif t == "color":
            vals.append(f'  <color name="{rname}">#00000000</color>')
        elif t == "string":
            vals.append(f'  <string name="{rname}">{escape(rname)}</string>')
        elif t == "id":
            vals.append(f'  <item type="id" name="{rname}" />')
        elif t == "bool":
            vals.append(f'  <bool name="{rname}">false</bool>')
        elif t == "dimen":
            vals.append(f'  <dimen name="{rname}">0dp</dimen>')
        elif t == "integer":
            vals.append(f'  <integer name="{rname}">0</integer>')
        elif t == "array":
            vals.append(f'  <array name="{rname}" />')
        elif t == "drawable":
            vals.append(f'  <drawable name="{rname}">#00000000</drawable>')
        elif t == "style":
            vals.append(f'  <style name="{rname}" />')
        else:
            pub.pop()
            print(f"skipped {t}/{n}", file=sys.stderr)
    os.makedirs(os.path.join(out, "res/values"), exist_ok=True)
    head = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/gen-framework-shim.py from android-all (API 35) -->\n<resources>\n"
    open(os.path.join(out, "res/values/public.xml"), "w").write(head + "\n".join(pub) + "\n</resources>\n")
    open(os.path.join(out, "res/values/attrs.xml"), "w").write(head + "\n".join(attrs) + "\n</resources>\n")
    open(os.path.join(out, "res/values/values.xml"), "w").write(head + "\n".join(vals) + "\n</resources>\n")
    open(os.path.join(out, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />\n')
    print("enum/flag values left out (symbol clashes with an id of framework-res.apk):", " ".join(dropped))
    print(f"{len(pub)} resources: {len(attrs)} attrs, {len(vals)} others -> {out}")


main()
