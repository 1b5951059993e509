#!/usr/bin/env bash
# Runs at generate-sources: AARs were copied to target/aar-files by dependency:copy-dependencies.
# 1. puts every AAR's classes.jar contents into target/classes (so compile + surefire see them)
# 2. runs aapt: R.java for the app + every library package, and the resource APK
# 3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="$1"; TARGET="$2"
AAR="$TARGET/aar"
GEN="$TARGET/generated-sources/r"
CLASSES="$TARGET/classes"
TCONF="$TARGET/generated-test-resources/robolectric/com/android/tools"
APK="$TARGET/resources.ap_"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$GEN" "$CLASSES" "$TCONF"

# unzip each AAR copied by dependency:copy-dependencies (plexus-archiver has no 'aar' unarchiver)
for f in "$TARGET"/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$AAR/$n"; unzip -qo "$f" -d "$AAR/$n"
done
# test-only AARs: classes straight into target/test-classes (surefire's class path); no resources needed
mkdir -p "$TARGET/test-classes"
for f in "$TARGET"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); mkdir -p "$TARGET/aar-test/$n"; unzip -qo "$f" -d "$TARGET/aar-test/$n"
  unzip -qo "$TARGET/aar-test/$n/classes.jar" -d "$TARGET/test-classes"
done
rm -rf "$TARGET/test-classes/META-INF"
res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AAR"/*/; do
  d="${d%/}"
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$CLASSES"
  fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
rm -rf "$CLASSES/META-INF"   # AAR jar manifests/version files; the app's own resources are copied later
extra=$(IFS=:; echo "${pkgs[*]}")

asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi

rm -f "$APK"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${asset_args[@]}" \
  "${res_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

cat > "$TCONF/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=inc.star.videodownloader
P
