# Writes a list of excluded source files (one per line, paths under src/main/java) into pom.xml,
# folding folders that are wholly out of the build into dir/** and dir/* globs.
import os, re, sys
from collections import defaultdict
R = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = R + '/src/main/java'
exc = set(l.strip() for l in open(sys.argv[1]) if l.strip())
allf = set()
for d, _, fs in os.walk(src):
    for f in fs:
        allf.add(os.path.relpath(os.path.join(d, f), src))
exc &= allf
inc = allf - exc
dirs = set()
for f in allf:
    p = os.path.dirname(f)
    while p:
        dirs.add(p); p = os.path.dirname(p)
covered = []
for d in sorted(dirs, key=lambda x: (x.count('/'), x)):
    if any(d == c or d.startswith(c + '/') for c in covered): continue
    if not any(f.startswith(d + '/') for f in inc):
        covered.append(d)
final = [c + '/**' for c in covered]
rest = sorted(f for f in exc if not any(f.startswith(c + '/') for c in covered))
bydir = defaultdict(list)
for f in rest: bydir[os.path.dirname(f)].append(f)
for d, fs in bydir.items():
    direct = [f for f in allf if os.path.dirname(f) == d]
    if len(fs) == len(direct) and len(fs) > 3: final.append(d + '/*')
    else: final.extend(fs)
final = sorted(final)
pom = open(R + '/pom.xml').read()
body = '\n'.join('      ' + l for l in final)
pom = re.sub(r'(<excluded.sources>\n).*?(\n    </excluded.sources>)', lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open(R + '/pom.xml', 'w').write(pom)
print('excluded files', len(exc), 'included', len(inc), 'lines', len(final))
