#!/usr/bin/env python3
"""Works out which sources compile now, and optionally writes the pom's <excludes> list.

Run from the top of a checkout (a worktree) of the app:
  python3 .ci/excludes.py                 # report: how many compile, how many are left out
  python3 .ci/excludes.py --write         # also rewrite the <excludes> block in pom.xml
  python3 .ci/excludes.py --why com/garrolor/safe/util/DateUtils.java ...   # errors that left these out
  python3 .ci/excludes.py --list          # print every left-out file
Needs R: it runs `mvn generate-sources` first (use --no-gen to skip when res/ did not change).
Starts from an empty exclusion set and removes, round by round, every file javac reports an error in
(no -sourcepath: a file that uses a left-out file fails in the next round), until the rest compiles.
"""
import os, re, subprocess, sys, tempfile

args = sys.argv[1:]
write = '--write' in args
listall = '--list' in args
nogen = '--no-gen' in args
why = []
if '--why' in args:
    why = [a for a in args[args.index('--why') + 1:] if not a.startswith('--')]

top = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(top)
if not nogen:
    # stale app classes in target/classes would satisfy references to left-out files
    subprocess.run(['rm', '-rf', 'target/classes', 'target/generated-sources'])
    p = subprocess.run(['mvn', '-B', '-q', 'generate-sources', '-Dmaven.main.skip'], capture_output=True, text=True)
    if p.returncode != 0:
        print(p.stdout[-5000:], p.stderr[-3000:]); sys.exit(1)
cpfile = 'target/fixpoint-cp.txt'
if not os.path.exists(cpfile) or os.path.getmtime(cpfile) < os.path.getmtime('pom.xml'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile,
                    '-Dmdep.includeScope=compile'], capture_output=True, text=True)
cp = [c for c in open(cpfile).read().strip().split(':') if c and not c.endswith('.aar')]
cp = ['target/classes'] + cp
roots = ['src/main/java', 'stubs/src/main/java', 'target/generated-sources/r']
files = []
for r in roots:
    for d, _, fs in os.walk(r):
        files += [os.path.join(d, f) for f in fs if f.endswith('.java')]

def rel(f):
    for r in roots:
        if f.startswith(r + '/'):
            return f[len(r) + 1:]
    return f

excluded = {}
out = tempfile.mkdtemp(prefix='fixpoint')
lst = os.path.join(out, 'files.txt')
rnd = 0
while True:
    rnd += 1
    cur = [f for f in files if f not in excluded]
    open(lst, 'w').write('\n'.join(cur))
    p = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-proc:none', '-implicit:none',
                        '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-d', os.path.join(out, 'o'),
                        '-cp', ':'.join(cp), '@' + lst], capture_output=True, text=True)
    errs = {}
    for m in re.finditer(r'^(\S+\.java):\d+: error: .*?(?=^\S+\.java:\d+: |\Z)', p.stderr, re.M | re.S):
        errs.setdefault(m.group(1), []).append(m.group(0))
    if not errs:
        if p.returncode != 0:
            print('javac failed without a file to blame:\n' + p.stderr[-4000:]); sys.exit(1)
        break
    for f, e in errs.items():
        excluded[f] = (rnd, e)
subprocess.run(['rm', '-rf', out])
gen = [f for f in files if f.startswith('target/')]
app = [f for f in files if not f.startswith('target/')]
left = sorted(f for f in excluded if not f.startswith('target/'))
print('rounds %d; compile: %d of %d source files; left out: %d' % (rnd, len(app) - len(left), len(app), len(left)))
bad_gen = [f for f in excluded if f.startswith('target/')]
if bad_gen:
    print('generated files that fail:', bad_gen)
if listall:
    for f in left:
        print('  ' + f)
for w in why:
    hits = [f for f in excluded if f.endswith(w) or rel(f) == w]
    if not hits:
        print('== %s: compiles (or does not exist)' % w)
    for f in hits:
        rd, e = excluded[f]
        print('== %s (left out in round %d):' % (f, rd))
        for x in e[:40]:
            print(x.rstrip())
if write:
    pom = open('pom.xml').read()
    a = pom.index('<excludes>\n', pom.index('what does not compile yet'))
    b = pom.index('          </excludes>', a)
    body = ''.join('            <exclude>%s</exclude>\n' % rel(f) for f in sorted(left, key=rel))
    open('pom.xml', 'w').write(pom[:a + len('<excludes>\n')] + body + pom[b:])
    print('pom.xml excludes rewritten')
