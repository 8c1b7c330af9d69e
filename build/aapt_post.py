"""Build step after aapt: gives the compiled resources the type ids of the app's R.java and
writes the libraries' R classes.

aapt 1 insists that type 0x01 is attr, while R.java gives anim 0x7f01 and attr 0x7f03, so
res/values/public.xml pins anim to type 0x03 and this script exchanges the two type ids in
resources.arsc, in every compiled XML of the apk and in R.txt.

usage: aapt_post.py app.apk R.txt aar-dir r-source-dir
"""
import os
import re
import struct
import sys
import zipfile

APK, RTXT, AAR_DIR, R_OUT = sys.argv[1:5]
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference/attribute


def u16(b, o):
    return struct.unpack_from('<H', b, o)[0]


def u32(b, o):
    return struct.unpack_from('<I', b, o)[0]


class Swap:
    def __init__(self, a, b):
        self.a, self.b = a, b

    def type_id(self, t):
        return self.b if t == self.a else self.a if t == self.b else t

    def res_id(self, v):
        if v >> 24 != 0x7f:
            return v
        return (v & 0xff00ffff) | (self.type_id((v >> 16) & 0xff) << 16)

    def patch_u32(self, b, o):
        struct.pack_into('<I', b, o, self.res_id(u32(b, o)))

    def patch_value(self, b, o):  # Res_value at o
        if b[o + 3] in REF_TYPES:
            self.patch_u32(b, o + 4)


def pool_strings(b, o):
    count, flags, start = u32(b, o + 8), u32(b, o + 16), u32(b, o + 20)
    utf8 = flags & 0x100
    out = []
    for i in range(count):
        p = o + start + u32(b, o + 28 + 4 * i)
        if utf8:
            p += 2 if b[p] & 0x80 else 1
            n = b[p]
            if n & 0x80:
                n = ((n & 0x7f) << 8) | b[p + 1]
                p += 1
            out.append(bytes(b[p + 1:p + 1 + n]).decode('utf-8'))
        else:
            n = u16(b, p)
            out.append(bytes(b[p + 2:p + 2 + 2 * n]).decode('utf-16-le'))
    return out


def patch_arsc(b):
    pkg = u16(b, 2)
    pkg += u32(b, pkg + 4)  # skip the global string pool
    type_strings = pkg + u32(b, pkg + 268)
    names = pool_strings(b, type_strings)
    a, t = names.index('anim'), names.index('attr')
    swap = Swap(a + 1, t + 1)
    # the type names follow their ids
    oa, ot = type_strings + 28 + 4 * a, type_strings + 28 + 4 * t
    va, vt = u32(b, oa), u32(b, ot)
    struct.pack_into('<I', b, oa, vt)
    struct.pack_into('<I', b, ot, va)
    end = pkg + u32(b, pkg + 4)
    o = pkg + u16(b, pkg + 2)
    while o < end:
        ctype, hsize, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if ctype in (0x0201, 0x0202):
            b[o + 8] = swap.type_id(b[o + 8])
        if ctype == 0x0201:
            count, start = u32(b, o + 12), u32(b, o + 16)
            for i in range(count):
                off = u32(b, o + hsize + 4 * i)
                if off == 0xffffffff:
                    continue
                e = o + start + off
                esize, eflags = u16(b, e), u16(b, e + 2)
                if eflags & 1:
                    swap.patch_u32(b, e + 8)
                    m = e + esize
                    for _ in range(u32(b, e + 12)):
                        swap.patch_u32(b, m)
                        swap.patch_value(b, m + 4)
                        m += 12
                else:
                    swap.patch_value(b, e + esize)
        o += size
    return swap


def patch_xml(b, swap):
    o = u16(b, 2)
    while o < len(b):
        ctype, hsize, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if ctype == 0x0180:
            for p in range(o + hsize, o + size, 4):
                swap.patch_u32(b, p)
        elif ctype == 0x0102:
            ext = o + hsize
            start, asize, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                swap.patch_value(b, ext + start + i * asize + 12)
        o += size


with zipfile.ZipFile(APK) as z:
    entries = [(info, bytearray(z.read(info))) for info in z.infolist()]
swap = patch_arsc(next(data for info, data in entries if info.filename == 'resources.arsc'))
for info, data in entries:
    if info.filename.endswith('.xml') and len(data) > 8 and u16(data, 0) == 0x0003:
        patch_xml(data, swap)
with zipfile.ZipFile(APK + '.tmp', 'w') as z:
    for info, data in entries:
        z.writestr(info, bytes(data))
os.replace(APK + '.tmp', APK)

hexid = re.compile(r'0x7f[0-9a-f]{6}')
with open(RTXT) as f:
    text = hexid.sub(lambda m: '0x%08x' % swap.res_id(int(m.group(0), 16)), f.read())
with open(RTXT, 'w') as f:
    f.write(text)
merged = {}
for line in text.splitlines():
    kind, rtype, name, value = line.split(' ', 3)
    merged[(rtype, name)] = (kind, value)

# One R class per library package, each holding the names of that library's own R.txt
packages = {}
for lib in sorted(os.listdir(AAR_DIR)):
    rtxt, manifest = os.path.join(AAR_DIR, lib, 'R.txt'), os.path.join(AAR_DIR, lib, 'AndroidManifest.xml')
    if lib.startswith('test-') or not os.path.exists(rtxt) or not os.path.exists(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    types = packages.setdefault(package, {})
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            types.setdefault(parts[1], set()).add(parts[2])
for package, types in packages.items():
    if not types:
        continue
    folder = os.path.join(R_OUT, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for rtype in sorted(types):
            out.write('  public static final class %s {\n' % rtype)
            for name in sorted(types[rtype]):
                kind, value = merged[(rtype, name)]
                out.write('    public static %s %s = %s;\n' % (kind, name, value.strip()))
            out.write('  }\n')
        out.write('}\n')
