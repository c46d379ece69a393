"""Writes an R class for each library package: the names from the library's R.txt with the ids
that the app's R.txt (from aapt) gives them."""
import os, sys

app_r, out = sys.argv[1], sys.argv[2]
ids = {}
with open(app_r) as f:
    for line in f:
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)

for arg in sys.argv[3:]:
    pkg, txt = arg.split("=", 1)
    if pkg in ("com.speedconnect.best", "com.module.openvpn"):
        continue
    types = {}
    with open(txt) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 3:
                continue
            typ, name = parts[1], parts[2]
            if (typ, name) in ids:
                types.setdefault(typ, {})[name] = ids[(typ, name)]
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as w:
        w.write("package %s;\n\npublic final class R {\n" % pkg)
        for typ in sorted(types):
            w.write("  public static final class %s {\n" % typ)
            for name, (kind, value) in sorted(types[typ].items()):
                w.write("    public static %s %s = %s;\n" % (kind, name, value))
            w.write("  }\n")
        w.write("}\n")
