#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that copy-dependencies put in target/aars: classes.jar and libs/*.jar into
   target/classes (test-only AARs into target/test-classes), res/ into target/aar-res/<aar>.
2. Rewrites aapt2-only syntax in those resources so that Debian's aapt (v1) reads them.
3. Links the app's resources with the libraries' into target/resources.ap_ and writes R.java,
   with a small R for every library package whose inner classes extend the app's.
4. Stages the sources that are in the build (all of src/main/java less the exclusion list of pom.xml)
   as links under target/staged/java, and writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.ralvalor.pdfeditorandriod'
MIN_SDK, TARGET_SDK = '24', '34'
FRAMEWORK_API = 29
# Framework attrs that library styleables name and that API 29 lacks: left out for aapt, put back into R
LATER_ATTRS = {'lStar': 0x01010647}
later_styleables = {}
# R packages of the app's own modules whose code the tree holds
MODULE_R_PACKAGES = ['com.ralvalor.pdfeditorandriod.libreoffice']
TEST_ONLY = ('androidx.test.', 'androidx.work.work-testing')
SKIP = re.compile(r'^(META-INF/MANIFEST\.MF|module-info\.class|META-INF/versions/.*|META-INF/.*\.(SF|RSA|DSA))$')


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/') or SKIP.match(n):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def unpack_aars():
    aars = os.path.join(T, 'aars')
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        dest = os.path.join(T, 'test-classes' if name.startswith(TEST_ONLY) else 'classes')
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            names = z.namelist()
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    extract_jar(z.read(n), dest)
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                rdir = os.path.join(T, 'aar-res', base)
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        out = os.path.join(rdir, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(z.read(n))
                res_dirs.append(os.path.join(rdir, 'res'))
            if not name.startswith(TEST_ONLY):
                packages.append(pkg)
            for n in names:
                if n.startswith('assets/') and not n.endswith('/'):
                    out = os.path.join(T, 'assets', n[len('assets/'):])
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(z.read(n))
    return res_dirs, sorted(set(packages))


def rewrite_resources(res_dir):
    """Rewrites aapt2-only syntax in one library's resources into aapt v1's."""
    macros = {}
    values = [os.path.join(d, f) for d in os.listdir(res_dir) if d.startswith('values')
              for f in os.listdir(os.path.join(res_dir, d))]
    for rel in values:
        text = open(os.path.join(res_dir, rel), encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
            macros[m.group(1)] = m.group(2).strip()
    inline = 0
    for d in os.listdir(res_dir):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) > FRAMEWORK_API:
            # Debian's framework-res.apk is API 29: resources for later versions can't link against it
            shutil.rmtree(os.path.join(res_dir, d))
            continue
        for f in os.listdir(os.path.join(res_dir, d)):
            path = os.path.join(res_dir, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            orig = text
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if d.startswith('values'):
                text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

                def styleable(m):
                    seen = set()

                    def attr(a):
                        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                        if name in seen:
                            return ''  # an attr repeated in one styleable
                        seen.add(name)
                        if name[8:] in LATER_ATTRS and name.startswith('android:'):
                            later_styleables.setdefault(m.group(1), set()).add(name[8:])
                            return ''
                        if name.startswith('android:'):
                            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                        return a.group(0)
                    return re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
                text = re.sub(r'<declare-styleable name="([^"]+)"[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')

                def extract(m):
                    nonlocal inline
                    inline += 1
                    name = '%s__inline_%d' % (f[:-4], inline)
                    body = m.group(2).strip()
                    if 'xmlns:android' not in body.split('>', 1)[0]:
                        body = re.sub(r'^<(\S+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
                    if 'aapt:' in body or 'xmlns:aapt' in body:
                        pass
                    os.makedirs(os.path.join(res_dir, 'drawable'), exist_ok=True)
                    with open(os.path.join(res_dir, 'drawable', name + '.xml'), 'w', encoding='utf-8') as o:
                        o.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
                    return '%s="@drawable/%s"' % (m.group(1), name)
                while '<aapt:attr' in text:
                    # innermost first
                    new = re.sub(r'<aapt:attr name="([^"]+)">((?:(?!<aapt:attr).)*?)</aapt:attr>',
                                 lambda m: '<!--%s-->' % extract(m), text, count=1, flags=re.S)
                    if new == text:
                        break
                    text = new
                # the extracted attributes become attributes of their parent element
                for _ in range(20):
                    new = re.sub(r'(<[\w.:]+)((?:\s+[\w:]+="[^"]*")*)(\s*>)\s*<!--([\w:]+="@drawable/[^"]+")-->',
                                 r'\1\2 \4\3', text)
                    if new == text:
                        break
                    text = new
            if text != orig:
                with open(path, 'w', encoding='utf-8') as o:
                    o.write(text)


def put_back_attr(text, name, attr, attr_id):
    """Inserts a framework attr into a styleable's sorted id array and renumbers its index fields."""
    m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(name), text)
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < attr_id)
    ids.insert(pos, attr_id)
    text = text[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + text[m.end(2):]

    def shift(f):
        k = int(f.group(2))
        return '%s%d;' % (f.group(1), k + 1 if k >= pos else k)
    text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % re.escape(name), shift, text)
    field = '        public static final int %s_android_%s = %d;\n' % (name, attr, pos)
    at = text.index('public static final int[] %s = {' % name)
    return text[:at] + field.lstrip() + '        ' + text[at:]


def write_library_r(gen, packages):
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    text = re.sub(r'public static final class (\w+)', r'public static class \1', text)
    for name, attrs in later_styleables.items():
        for attr in attrs:
            text = put_back_attr(text, name, attr, LATER_ATTRS[attr])
    with open(app_r, 'w', encoding='utf-8') as f:
        f.write(text)
    kinds = re.findall(r'public static class (\w+)', text)
    for pkg in packages:
        if pkg == APP_PACKAGE:
            continue
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        out = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))


def stage_sources(excluded):
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dest = os.path.join(T, 'staged', 'java')
    shutil.rmtree(dest, ignore_errors=True)
    patterns = [re.compile('^' + re.escape(p).replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$') for p in excluded]
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(p.match(rel) for p in patterns):
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(os.path.join(d, f), out)
    return dest


def main():
    excluded = [l.strip() for l in sys.argv[2].splitlines() if l.strip() and not l.strip().startswith('#')]
    framework = sys.argv[1]
    # classes and test-classes are wiped too: a stale class of a file now out of the build would
    # otherwise still resolve for the files that use it
    for d in ('classes', 'test-classes', 'aar-res', 'assets', 'generated-sources/aapt'):
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    res_dirs, packages = unpack_aars()
    for r in res_dirs:
        rewrite_resources(r)
    gen = os.path.join(T, 'generated-sources', 'aapt')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', MIN_SDK, '--target-sdk-version', TARGET_SDK,
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
           '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for r in res_dirs:
        cmd += ['-S', r]
    app_assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, os.path.join(T, 'assets'), dirs_exist_ok=True)
    if os.path.isdir(os.path.join(T, 'assets')):
        cmd += ['-A', os.path.join(T, 'assets')]
    subprocess.run(cmd, check=True)
    write_library_r(gen, packages + MODULE_R_PACKAGES)
    stage_sources(excluded)
    props = os.path.join(T, 'classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), os.path.join(T, 'resources.ap_'), APP_PACKAGE))


if __name__ == '__main__':
    main()
