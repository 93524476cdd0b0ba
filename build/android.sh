#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by pom.xml at generate-sources):
# unpacks the AARs copied into target/aars, puts their classes on the class paths, pins the app's
# resources to the ids of the hand-written src/main/java/com/galnevel/app/R.java, and packages
# the resources with Debian's aapt (v1) into target/resources.ap_ with the libraries' R classes.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/app-res $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
cp -r src/main/res $t/app-res
libres=()
packages=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -qo "$aar" -d "$dir"
    out=$t/classes
    case $name in androidx.test.*) out=$t/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows only the older form of an id declaration.
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        libres+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# One <public> entry for each resource of R.java that the app's res/ defines; aapt v1 wants the
# layouts' new ids declared as values first.
python3 - src/main/java/com/galnevel/app/R.java $t/app-res > $t/app-res/values/public.xml <<'PY'
import os, re, sys
r_java, res = sys.argv[1], sys.argv[2]
defined = {}
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for file in os.listdir(os.path.join(res, folder)):
        text = open(os.path.join(res, folder, file), encoding='utf-8').read() if file.endswith('.xml') else ''
        if kind == 'values':
            for tag, name in re.findall(r'<(\w+)\s+name="([^"]+)"', text):
                defined[(tag, name.replace('.', '_'))] = name
            defined.update((('id', n), n) for n in re.findall(r'<item type="id" name="([^"]+)"', text))
        else:
            defined[(kind, file.split('.')[0])] = file.split('.')[0]
            defined.update((('id', n), n) for n in re.findall(r'@\+id/(\w+)', text))
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for kind, name in sorted(defined):
    if kind == 'id':
        print('    <item type="id" name="%s"/>' % name)
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
    if m and (kind, m.group(1)) in defined:
        print('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, defined[(kind, m.group(1))], int(m.group(2))))
print('</resources>')
PY

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S $t/app-res "${libres[@]}" "${assets[@]}" -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
# The app compiles against its own hand-written R.java.
rm -f $t/generated-sources/r/com/galnevel/app/R.java
