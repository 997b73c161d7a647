#!/bin/bash
# Run by the maven-scripting-plugin step in the initialize phase (see pom.xml), which first writes
# <build-dir>/aars/aars.txt (one "groupId:artifactId:version:scope:/path/to/file.aar" per line) and
# <build-dir>/excluded.txt (the pom's build.excluded list), and afterwards puts each classes.jar on
# the class path.
#
#   android-prepare.sh <basedir> <build-dir> <app-package>
#
# 0. links every .kt/.java file of src/main/java and stubs/ that excluded.txt does not name (a name
#    ending in / names a folder) into <build-dir>/src-built, the one main source root
# 1. unzips every listed AAR into <build-dir>/aars/<groupId>/<artifactId>
# 2. copies each library's res/ to <build-dir>/aapt/res/<g>/<a>, patching what aapt v1 cannot parse
# 3. runs aapt v1 once: R.java for the app package and (--extra-packages) for every library
#    package whose R.txt is not empty, plus the binary resources apk Robolectric loads
# 4. writes com/android/tools/test_config.properties (what AGP writes for
#    unitTests.includeAndroidResources) into <build-dir>/test-classes
set -euo pipefail
base=$1 build=$2 pkg=$3
aars=$build/aars
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-prepare: needs 'aapt' and $fw (apt-get install aapt android-framework-res)" >&2; exit 1; }

# 0. stage the built sources
rm -rf "$build/src-built"
mkdir -p "$build/src-built"
(cd "$base" && find src/main/java stubs -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null || true) |
  awk 'NR == FNR { if ($0 != "") x[$0] = 1; next }
       { keep = !($0 in x); p = $0; while (keep && sub(/[^\/]*\/?$/, "", p) && p != "") if (p in x) keep = 0
         if (keep) print }' "$build/excluded.txt" - |
  while read -r f; do
    rel=${f#src/main/java/}; rel=${rel#stubs/}
    mkdir -p "$build/src-built/$(dirname "$rel")"
    ln -sf "$base/$f" "$build/src-built/$rel"
  done

# 1. unzip AARs (only when the .aar is newer than the last unzip)
while IFS=: read -r g a v scope f; do
  d=$aars/$g/$a
  mkdir -p "$d"
  if [ ! -f "$d/.unzipped" ] || [ "$f" -nt "$d/.unzipped" ]; then
    rm -rf "$d/res" "$d/classes.jar" "$d/libs"
    unzip -q -o "$f" -d "$d" -x 'jni/*' 'lint.jar' 'annotations.zip' 'public.txt' 'proguard.txt' 2>/dev/null || true
    [ -f "$d/classes.jar" ] || { echo "android-prepare: no classes.jar in $f" >&2; exit 1; }
    touch "$d/.unzipped"
  fi
done <"$aars/aars.txt"

# 2. library res dirs (patched copies) and packages that need an R class
out=$build/aapt
rm -rf "$out" "$build/generated-sources/r"
mkdir -p "$out/res" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
resargs=() pkgs=()
while IFS=: read -r g a v scope f; do
  lib=$g/$a d=$aars/$g/$a
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -name '*.*' | head -1)" ]; then
    mkdir -p "$out/res/$lib"
    cp -r "$d/res/." "$out/res/$lib/"
    resargs+=(-S "$out/res/$lib")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done < <(sort "$aars/aars.txt")

# Patch what aapt v1 cannot parse in the library copies (see RECIPE.md):
#  - aapt2-only shorthand <id name="x"/>                 -> <item name="x" type="id"/>
#  - android:lStar (API 31, unknown to Android 10's framework-res.apk) in androidx.core
{ grep -rlE '<id name=|android:lStar' "$out/res" || true; } | while read -r f; do
  sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g;
             s#<attr name="android:lStar"\s*/>##g; s#\s+android:lStar="[^"]*"##g' "$f"
done

extra=$(IFS=:; echo "${pkgs[*]}")
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
mkdir -p "$out/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets/"

# 3. one aapt run: app res first (highest priority), then the libraries
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${appres[@]}" "${resargs[@]}" -A "$out/assets" \
  -I "$fw" -J "$build/generated-sources/r" --extra-packages "$extra" \
  -F "$build/resources.ap_" >"$out/aapt.log" 2>&1 || { cat "$out/aapt.log" >&2; exit 1; }

# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar;
# with android:lStar dropped above that field would be missing (NoSuchFieldError at run time), so
# alias it to the library's own lStar attribute index (same meaning, app namespace).
for f in $(grep -rlE 'int ColorStateListItem_lStar ?=' "$build/generated-sources/r" || true); do
  grep -q 'ColorStateListItem_android_lStar' "$f" ||
    sed -i -E 's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$f"
done

# 4. Robolectric (binary resources mode) reads this from the test classpath
cp "$manifest" "$out/AndroidManifest.xml"
cat >"$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$out/AndroidManifest.xml
android_merged_assets=$out/assets
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
EOF
echo "android-prepare: $(echo "${resargs[@]}" | grep -o -- '-S' | wc -l) library res dirs, R for $pkg + ${#pkgs[@]} library packages"
