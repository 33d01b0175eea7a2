"""Makes an AAR's res folder readable by Debian's aapt2 (Android 10): expands
<macro> definitions into their @macro/ uses, drops res/*-v31 and newer
folders, and strips android:lStar, which that aapt2 does not know."""
import os, re, shutil, sys

res = sys.argv[1]
if not os.path.isdir(res):
    sys.exit(0)
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 31:
        shutil.rmtree(os.path.join(res, d))
macros = {}
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {f: open(f, encoding='utf-8').read() for f in files}
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
for f, t in texts.items():
    for name, value in macro_re.findall(t):
        macros[name] = value.strip()
for f, t in texts.items():
    n = macro_re.sub('', t)
    for _ in range(3):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
    n = re.sub(r'\s+android:lStar="[^"]*"', '', n)
    n = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', n)
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
