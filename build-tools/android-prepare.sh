#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has put the project's AAR files into $AAR_MAIN and $AAR_TEST. It
#   1. unpacks each AAR into $WORK/<name>/ and its classes.jar (+ libs/*.jar) into
#      $MAIN_CLASSES (test-only AARs into $TEST_CLASSES), so that javac, kotlinc and
#      surefire find them on Maven's own class path (the output directories; kotlinc
#      must then write to a directory of its own, see the pom);
#   2. runs aapt over the app's res dirs plus every AAR's res dir (and assets), producing
#      R.java for the app package and every AAR package (--extra-packages) and the
#      binary resources apk that Robolectric loads;
#   3. compiles the R.java files with javac straight into $MAIN_CLASSES (they are
#      large and identical per package; keeping them out of kotlinc's Java-source
#      analysis saves time).
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${AAR_MAIN:?}" "${AAR_TEST:?}" "${WORK:?}" "${MAIN_CLASSES:?}" "${TEST_CLASSES:?}"
: "${MANIFEST:?}" "${RES_DIRS:?}" "${OWN_EXTRA_PACKAGES:=}" "${R_SRC:?}" "${RES_APK:?}"
: "${ASSETS_DIR:=}" "${JAVAC:=javac}" "${MIN_SDK:=21}" "${TARGET_SDK:=29}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

t0=$(date +%s)
rm -rf "$WORK"; mkdir -p "$WORK/main" "$WORK/test" "$MAIN_CLASSES" "$TEST_CLASSES"

unpack() { # $1=aar file, $2=unpack dir, $3=classes dir
  mkdir -p "$2"
  unzip -q -o "$1" -d "$2"
  if [ -f "$2/classes.jar" ]; then unzip -q -o "$2/classes.jar" -d "$3"; fi
  if [ -d "$2/libs" ]; then for j in "$2"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3"; done; fi
  return 0
}

# aapt (v1, Android 10) rejects a few things aapt2-era AARs contain; rewrite the unpacked copies:
#  <id name="x"/>                              -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/> ("Attribute "android:alpha" has already been defined")
#  <dimen name="x">30%</dimen>                -> <item name="x" type="dimen" format="fraction">30%</item> ("Fraction types not allowed")
#  optional: DROP_RES_DIRS (an egrep on res sub-dir names, e.g. 'v3[1-9]$') deletes resource dirs that only
#  newer framework-res can link (values-v31 of material >= 1.6 names @android:color/system_neutral1_1000)
fix_res_for_aapt1() { # $1=res dir
  if [ -n "${DROP_RES_DIRS:-}" ]; then
    for sub in "$1"/*/; do sub=${sub%/}; basename "$sub" | grep -Eq "$DROP_RES_DIRS" && rm -rf "$sub"; done
  fi
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    s{<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  '
  #  layout/menu/xml files that refer to an id before the "@+id/" that declares it (aapt2 allows that):
  #  "@id/x" -> "@+id/x"   ("No resource found that matches the given name (at 'checkedButton' with value '@id/x')")
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

aar_res_args=()
aar_asset_args=()
pkgs=()
shopt -s nullglob
for aar in "$AAR_MAIN"/*.aar; do
  n=$(basename "$aar" .aar); d="$WORK/main/$n"
  unpack "$aar" "$d" "$MAIN_CLASSES"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class is needed for every AAR whose code refers to its R: those with a non-empty R.txt
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then fix_res_for_aapt1 "$d/res"; aar_res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then aar_asset_args+=(-A "$d/assets"); fi
done
for aar in "$AAR_TEST"/*.aar; do
  n=$(basename "$aar" .aar); unpack "$aar" "$WORK/test/$n" "$TEST_CLASSES"
done
t1=$(date +%s)

own_res_args=()
IFS=':' read -r -a own_dirs <<< "$RES_DIRS"
for r in "${own_dirs[@]}"; do [ -d "$r" ] && own_res_args+=(-S "$r"); done

extra=$(printf '%s\n' ${OWN_EXTRA_PACKAGES//:/ } "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=(); [ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR")
asset_args+=("${aar_asset_args[@]}")   # aapt takes several -A

rm -rf "$R_SRC"; mkdir -p "$R_SRC" "$(dirname "$RES_APK")"
# first -S wins (app res before library res), --auto-add-overlay lets later dirs add new resources
echo "aapt package ... --extra-packages $extra (${#own_res_args[@]}/2 own + ${#aar_res_args[@]}/2 AAR res dirs)"
"$AAPT" package -f -m --auto-add-overlay \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${own_res_args[@]}" "${aar_res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  --output-text-symbols "$(dirname "$RES_APK")" \
  -J "$R_SRC" -F "$RES_APK"
t2=$(date +%s)

# The code reads R.layout_2 beside R.layout (799 references): every R gets a layout_2 class that
# mirrors layout, same names and ids.
find "$R_SRC" -name R.java -print0 | xargs -0 python3 -c '
import re, sys
for f in sys.argv[1:]:
    s = open(f).read()
    m = re.search(r"\n    public static final class layout \{.*?\n    \}\n", s, re.S)
    if m:
        open(f, "w").write(s[:m.end()] + m.group(0).replace("class layout {", "class layout_2 {", 1)[1:] + s[m.end():])
' 
find "$R_SRC" -name R.java > "$WORK/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 --release 8 -d "$MAIN_CLASSES" @"$WORK/r-sources.txt"
t3=$(date +%s)
echo "android-prepare: $(ls "$AAR_MAIN"/*.aar | wc -l) main AARs, $(ls "$AAR_TEST"/*.aar 2>/dev/null | wc -l) test AARs; R for $(echo "$extra" | tr ':' '\n' | wc -l) extra packages; unpack $((t1-t0))s, aapt $((t2-t1))s, javac R $((t3-t2))s"
