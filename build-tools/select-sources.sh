#!/usr/bin/env bash
# Copies what the build compiles into $1: src/main/java less what build-tools/left-out.txt
# leaves out, plus the library stand-ins in stubs/libs. left-out.txt: one path a line,
# relative to src/main/java (a folder or a file), then its reason; "+path" brings a path back
# in from under a folder that is left out (the longest match wins; on a tie, "+"); '#' starts a comment.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$1
rm -rf "$out"; mkdir -p "$out"
python3 - "$out" <<'PY'
import os, shutil, sys
out = sys.argv[1]
rules = []
for line in open(os.environ.get('LEFT_OUT', 'build-tools/left-out.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if not line:
        continue
    path = line.split()[0]
    keep = path.startswith('+')
    rules.append((path.lstrip('+').rstrip('/'), keep))
def left_out(rel):
    best, verdict = -1, False
    for path, keep in rules:
        if (path == '.' or rel == path or rel.startswith(path + '/')) and (len(path) > best or len(path) == best and keep):
            best, verdict = len(path), not keep
    return verdict
n = 0
for root in ('src/main/java', 'stubs/libs'):
    for d, _, files in os.walk(root):
        for f in files:
            src = os.path.join(d, f)
            rel = os.path.relpath(src, root)
            if root == 'src/main/java' and left_out(rel):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
            n += 1
print(f'select-sources: {n} files into {out}')
PY
